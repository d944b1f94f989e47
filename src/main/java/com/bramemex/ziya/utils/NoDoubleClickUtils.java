/*
 * isDoubleClick returns true when the same view id is passed again within 500 ms of its previous
 * call; a different id only starts tracking that id.
 */
package com.bramemex.ziya.utils;

import com.mm.framework.klog.KLog;

public class NoDoubleClickUtils {
    private static final int SPACE_TIME = 500;
    private static long lastClickTime = 0;
    private static int VIEWID = 0;

    public static void initLastClickTime() {
        lastClickTime = 0;
    }

    public synchronized static boolean isDoubleClick(int viewId) {
        boolean isDoubleClick = false;
        if (VIEWID == viewId) {
            KLog.d("相同控件点击");
            long currentTime = System.currentTimeMillis();
            long timeD = currentTime - lastClickTime;
            if (timeD <= SPACE_TIME) {
                isDoubleClick = true;
                KLog.d("相同控件点击两次");
            }
            // The time is updated even on a detected double click, so taps 300 ms apart on one
            // view each count as double after the first.
            lastClickTime = currentTime;
        } else {
            KLog.d("不同控件点击");
            VIEWID = viewId;
            lastClickTime = System.currentTimeMillis();
        }
        return isDoubleClick;
    }
}
