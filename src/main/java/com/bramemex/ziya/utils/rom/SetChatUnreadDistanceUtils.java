/*
 * Holds one shared adapter and date-label view for the whole app through a lazily made singleton.
 * init starts a new chat by replacing the adapter and forgetting the last label.
 */
package com.bramemex.ziya.utils.rom;

import android.view.View;

/**
 * Keeps the chat list of the open chat (init, null when it closes) and the date label bound last
 * (set), so the chat can tell how far the unread messages reach.
 */
public class SetChatUnreadDistanceUtils {
    private static SetChatUnreadDistanceUtils instance;
    private Object adapter;
    private View lastDateView;

    public static synchronized SetChatUnreadDistanceUtils getInstace() {
        if (instance == null) {
            instance = new SetChatUnreadDistanceUtils();
        }
        return instance;
    }

    public void init(Object adapter) {
        this.adapter = adapter;
        lastDateView = null;
    }

    /**
     * A label is only kept while an adapter is set, so after init(null) every call is ignored and
     * the label stays null.
     */
    public void set(View dateView) {
        if (adapter != null) {
            lastDateView = dateView;
        }
    }
}
