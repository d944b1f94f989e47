/*
 * Holds one process-wide integer, the position of the last played voice row, where -1 means
 * nothing has played. getInstance creates the single instance lazily under the class lock. Every
 * caller reads and writes the same value.
 */
package com.bramemex.ziya.chat.adapter;

/**
 * Remembers which voice row played last, so a second tap on the same row stops it and a tap on
 * another row switches playback there.
 */
public class ViewHolderController {

    private static ViewHolderController instance;

    private int mLastPlayPosition = -1;

    private ViewHolderController() {
    }

    public static synchronized ViewHolderController getInstance() {
        if (instance == null) {
            instance = new ViewHolderController();
        }
        return instance;
    }

    public int getLastPlayPosition() {
        return mLastPlayPosition;
    }

    public void setLastPlayPosition(int position) {
        mLastPlayPosition = position;
    }
}
