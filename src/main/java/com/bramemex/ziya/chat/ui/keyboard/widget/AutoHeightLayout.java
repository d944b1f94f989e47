/*
 * Detects the soft keyboard on every global layout pass by comparing the root view's height with
 * the bottom of the visible window frame. The listener is registered while the view is attached
 * and removed when it is detached. The state moves between popped and closed: OnSoftPop runs on
 * entering the popped state or on a new height, and OnSoftClose runs on leaving it. OnSoftPop
 * passes a height on to the subclass only when it differs from mSoftKeyboardHeight.
 */
package com.bramemex.ziya.chat.ui.keyboard.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Watches the window for the soft keyboard: when it comes up, OnSoftPop gets its height (and
 * onSoftKeyboardHeightChanged a new height), when it goes, OnSoftClose is called. Subclasses size
 * their panels to that height.
 */
public abstract class AutoHeightLayout extends RelativeLayout {

    protected Context mContext;
    /**
     * Last height handed to onSoftKeyboardHeightChanged; OnSoftPop compares against it so the same
     * height is not sent twice.
     */
    protected int mSoftKeyboardHeight;
    private boolean mIsSoftKeyboardPop = false;
    /**
     * Keeps the listener from calling OnSoftPop on every layout pass while the keyboard stays at
     * the same height.
     */
    private int mLastKeyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindowVisibleDisplayFrame(r);
            int screenHeight = getRootView().getHeight();
            // Example: a root view 1920 px high with the visible frame ending at 1100 gives 820
            // px, more than 480, so the keyboard counts as up.
            int keyboardHeight = screenHeight - r.bottom;
            // More than a quarter of the screen hidden below the visible frame is the keyboard;
            // less is the navigation bar.
            if (screenHeight > 0 && keyboardHeight > screenHeight / 4) {
                if (!mIsSoftKeyboardPop || keyboardHeight != mLastKeyboardHeight) {
                    mIsSoftKeyboardPop = true;
                    mLastKeyboardHeight = keyboardHeight;
                    OnSoftPop(keyboardHeight);
                }
            } else if (mIsSoftKeyboardPop) {
                mIsSoftKeyboardPop = false;
                OnSoftClose();
            }
        }
    };

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
        super.onDetachedFromWindow();
    }

    public boolean isSoftKeyboardPop() {
        return mIsSoftKeyboardPop;
    }

    /**
     * The panel room is now {@code height} high (the soft keyboard's, or a panel's own).
     */
    public void OnSoftPop(int height) {
        if (height != mSoftKeyboardHeight) {
            mSoftKeyboardHeight = height;
            onSoftKeyboardHeightChanged(height);
        }
    }

    public void OnSoftClose() {
    }

    public abstract void onSoftKeyboardHeightChanged(int height);
}
