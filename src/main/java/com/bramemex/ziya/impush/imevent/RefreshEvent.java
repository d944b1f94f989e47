/*
 * A process-wide java.util.Observable reached through getInstance. Observers register on it and
 * are told when notifyObservers follows setChanged. Creation uses double-checked locking.
 */
package com.bramemex.ziya.impush.imevent;

import java.util.Observable;

/**
 * Observable that tells its observers (IMEventService) about IM data refreshes.
 */
public class RefreshEvent extends Observable {
    /**
     * volatile lets another thread see a fully built instance once the field is set.
     */
    private static volatile RefreshEvent instance;

    private RefreshEvent() {
    }

    public static RefreshEvent getInstance() {
        // The second null check inside the lock stops two racing threads from each creating an
        // instance.
        if (instance == null) {
            synchronized (RefreshEvent.class) {
                if (instance == null) {
                    instance = new RefreshEvent();
                }
            }
        }
        return instance;
    }
}
