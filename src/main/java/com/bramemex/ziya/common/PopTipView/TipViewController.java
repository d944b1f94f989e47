/*
 * Holds one dismiss handler; each setViewDismissHandler call replaces the one before, and passing
 * null clears it.
 */
package com.bramemex.ziya.common.PopTipView;

/**
 * Controls a floating tip view; the dismiss handler is told when the tip goes away.
 */
public class TipViewController {

    public interface ViewDismissHandler {
        void onViewDismiss();
    }

    private ViewDismissHandler mViewDismissHandler;

    public void setViewDismissHandler(ViewDismissHandler viewDismissHandler) {
        mViewDismissHandler = viewDismissHandler;
    }
}
