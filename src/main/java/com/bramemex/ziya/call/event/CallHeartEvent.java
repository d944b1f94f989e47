/*
 * Event carrying one boolean, fixed in the constructor and read back through isOK.
 */
package com.bramemex.ziya.call.event;

/**
 * Module:
 *
 * CallHeartEvent
 *
 * 保持心跳控制
 *
 */

public class CallHeartEvent {

    boolean isOK=false;

    public CallHeartEvent(boolean isok){
        this.isOK=isok;
    }

    public boolean isOK(){
        return isOK;
    }
}
