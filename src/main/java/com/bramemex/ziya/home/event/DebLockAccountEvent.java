/*
 * Event carrying a single success flag, fixed at construction and read by isOK.
 */
package com.bramemex.ziya.home.event;

public class DebLockAccountEvent {
    boolean isOK;

    public DebLockAccountEvent(boolean isOK) {
        this.isOK = isOK;
    }

    public boolean isOK() {
        return isOK;
    }
}
