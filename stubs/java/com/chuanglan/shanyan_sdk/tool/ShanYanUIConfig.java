// Stand-in for the Shanyan one-key login SDK's ShanYanUIConfig: the look of the login page (kept, not shown: the stand-in has no page).
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {
    public final Drawable logoImg;
    public final Drawable navReturnImg;
    public final String logBtnText;
    public final int logBtnTextColor;
    public final Drawable logBtnImg;
    public final int logBtnOffsetY;
    public final int logBtnTextSize;
    public final int logBtnHeight;
    public final List<View> customViews;
    public final List<ShanYanCustomInterface> customViewListeners;

    private ShanYanUIConfig(Builder b) {
        logoImg = b.logoImg;
        navReturnImg = b.navReturnImg;
        logBtnText = b.logBtnText;
        logBtnTextColor = b.logBtnTextColor;
        logBtnImg = b.logBtnImg;
        logBtnOffsetY = b.logBtnOffsetY;
        logBtnTextSize = b.logBtnTextSize;
        logBtnHeight = b.logBtnHeight;
        customViews = b.customViews;
        customViewListeners = b.customViewListeners;
    }

    public static class Builder {
        private Drawable logoImg;
        private Drawable navReturnImg;
        private String logBtnText;
        private int logBtnTextColor;
        private Drawable logBtnImg;
        private int logBtnOffsetY;
        private int logBtnTextSize;
        private int logBtnHeight;
        private final List<View> customViews = new ArrayList<>();
        private final List<ShanYanCustomInterface> customViewListeners = new ArrayList<>();

        public Builder setLogoImgPath(Drawable drawable) {
            logoImg = drawable;
            return this;
        }

        public Builder setNavReturnImgPath(Drawable drawable) {
            navReturnImg = drawable;
            return this;
        }

        public Builder setLogBtnText(String text) {
            logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnImgPath(Drawable drawable) {
            logBtnImg = drawable;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            logBtnTextSize = size;
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            logBtnHeight = height;
            return this;
        }

        /**
         * finishOnClick and inTitleBar are ignored and the listener is never called here; the real
         * SDK uses them to close the page on a click and to place the view in the title bar.
         */
        public Builder addCustomView(View view, boolean finishOnClick, boolean inTitleBar, ShanYanCustomInterface listener) {
            customViews.add(view);
            customViewListeners.add(listener);
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
