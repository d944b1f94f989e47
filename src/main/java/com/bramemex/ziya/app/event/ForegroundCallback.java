/*
 * One-method callback that gets a flag for moving from background to front.
 */
package com.bramemex.ziya.app.event;

/**
 * 程序回调到前台
 */

public interface ForegroundCallback {

    void getForegroundCallback(boolean fromBackToFront);

}
