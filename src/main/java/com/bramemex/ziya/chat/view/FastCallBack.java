/*
 * Implementers switch on eventModel; ob may be null, as ChatGiftAnimation passes it.
 */
package com.bramemex.ziya.chat.view;

/**
 * Callback of a view's events; eventModel tells which (ChatGiftAnimation: 1 = animation over).
 */
public interface FastCallBack {

    void callback(int eventModel, Object ob);
}
