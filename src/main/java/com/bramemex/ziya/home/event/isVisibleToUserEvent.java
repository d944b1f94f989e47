/*
 * Carries one tab index, fixed by the constructor and read back through getPosition. It cannot be
 * changed afterwards.
 */
package com.bramemex.ziya.home.event;

/**
 * Posted by the home screen when a bottom tab comes into view; position is the tab as the
 * "location" extra names it (0 main, 1 trends, 2 rank, 3 messages, 4 me).
 */
public class isVisibleToUserEvent {

    private int position;

    public isVisibleToUserEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
