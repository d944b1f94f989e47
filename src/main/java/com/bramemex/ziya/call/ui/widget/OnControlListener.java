/*
 * Callback contract through which call-screen controls report one OperationType per press.
 */
package com.bramemex.ziya.call.ui.widget;

import com.bramemex.ziya.call.entity.OperationType;

/**
 * Hears the buttons of the call screens: each press is reported as the operation it stands for.
 */
public interface OnControlListener {
    void onControl(OperationType operationType);
}
