/*
 * Callback that reports an outcome case with a message, and shows or hides progress text.
 */
package com.bramemex.ziya.app.event;

public interface HeadCompareCallback {

    void optionBack(int aCase, String message);

    void setProgress(String message);

    void hideProgress();
}
