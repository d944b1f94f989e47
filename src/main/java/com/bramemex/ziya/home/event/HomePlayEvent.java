/*
 * The only flag starts true and has no setter, so every instance reports stop.
 */
package com.bramemex.ziya.home.event;

/**
 * Tells the home list pages to stop a playing item.
 */
public class HomePlayEvent {

    private boolean isStop = true;

    public boolean isStop() {
        return isStop;
    }
}
