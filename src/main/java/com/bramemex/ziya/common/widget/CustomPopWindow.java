/*
 * PopupWindowBuilder fills the private fields, and create() builds the PopupWindow. showAtLocation
 * may fade the host Activity's window, and dissmiss undoes the fade and tells the caller's
 * listener. A call to dissmiss and the popup closing by itself both end in dissmiss, because build
 * installs it as the PopupWindow's own listener. create() must run before showAtLocation.
 */
package com.bramemex.ziya.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built in one chain: content view, size, dimmed background behind it and a dismiss
 * listener. The dim is taken away again when the window closes.
 */
public class CustomPopWindow {
    private Context mContext;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private View mContentView;
    private boolean isBackgroundDark;
    private float mBackgroundDarkAlpha = 0.7f;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;
    /**
     * Holds the host window only while its fade is applied, so the fade is undone once.
     */
    private Window mWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private CustomPopWindow build() {
        // The true argument makes the popup focusable, so it receives keys such as Back.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, true);
        // A background, even a fully transparent one, together with outside-touchable lets a touch
        // outside close the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dissmiss();
            }
        });
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // The fade needs an Activity window; with any other Context the popup shows without it.
        if (isBackgroundDark && mContext instanceof Activity) {
            mWindow = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            // Lowers the whole Activity window's opacity, 0.7 by default, while the popup stays
            // fully opaque in its own window.
            params.alpha = mBackgroundDarkAlpha;
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mWindow.setAttributes(params);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Closes the window (once) and tells the dismiss listener.
     */
    public void dissmiss() {
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = 1.0f;
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mWindow.setAttributes(params);
            mWindow = null;
        }
        // Dismissing a showing popup fires the listener from build, which re-enters this method.
        // On that second pass mWindow is null and isShowing is false, so it falls through to the
        // caller's listener.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return;
        }
        if (mOnDismissListener != null) {
            // Cleared before the call, so the listener runs at most once for this object.
            PopupWindow.OnDismissListener listener = mOnDismissListener;
            mOnDismissListener = null;
            listener.onDismiss();
        }
    }

    public static class PopupWindowBuilder {
        private CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.isBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBackgroundDarkAlpha = darkValue;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDissmissListener) {
            mCustomPopWindow.mOnDismissListener = onDissmissListener;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
