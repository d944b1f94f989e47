/*
 * Immutable event carrying one flag, set at construction and read through isClose.
 */
package com.bramemex.ziya.home.event;

public class CloseHomeEvent {

    boolean IsClose;

    public CloseHomeEvent(boolean isClose) {
        IsClose = isClose;
    }

    public boolean isClose() {
        return IsClose;
    }
}
