/*
 * Declares one callback that receives an integer mode from whoever invokes it.
 */
package com.bramemex.ziya.chat.event;

public interface HeadsetCallback {
    void setMode(int mode);
}
