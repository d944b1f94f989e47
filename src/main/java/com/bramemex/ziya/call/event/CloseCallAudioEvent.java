/*
 * Event carrying one boolean given to the constructor, which CloseEvent returns unchanged.
 */
package com.bramemex.ziya.call.event;

/**
 * Module
 *
 * CloseCallAudioEvent
 *
 * 关闭通话事件通知事件
 *
 */

public class CloseCallAudioEvent {
    boolean IsClose;
    public CloseCallAudioEvent(boolean isClose){
        this.IsClose=isClose;
    }

    public boolean CloseEvent(){
        return IsClose;
    }

}
