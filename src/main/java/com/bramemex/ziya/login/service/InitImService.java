/*
 * Has one static entry point meant to be called early. It only forces the MessageEvent singleton
 * to be created.
 */
package com.bramemex.ziya.login.service;

import android.content.Context;

import com.bramemex.ziya.impush.imevent.MessageEvent;

/**
 * Sets up the IM side at application start: the message listener is registered before any login,
 * so no message that arrives after login is missed.
 */
public class InitImService {

    public static void start(Context context) {
        // The returned instance is ignored. Only the side effects of creating it matter here.
        MessageEvent.getInstance();
    }
}
