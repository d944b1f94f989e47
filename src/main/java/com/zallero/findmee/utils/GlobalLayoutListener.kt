/*
 * Detects the soft keyboard by comparing the view's height with the bottom of the visible window
 * frame on every layout pass. It registers itself in the constructor and reports only changes of
 * state, using isShow, so repeated layouts with the same result make no callbacks.
 */
package com.zallero.findmee.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 *    desc   : 用户软键盘状态的监听类
 */
class GlobalLayoutListener(
    private val view: View,
    private var listener: OnKeyBoardStatusListener?
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Starts false, so a first layout with the frame bottom equal to the height reports nothing.
     */
    private var isShow = false

    init {
        // Registering in init means building the object starts the callbacks. removeListener must
        // be called to detach it and let go of the listener.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /**
     * 解绑
     */
    fun removeListener() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        listener = null
    }

    override fun onGlobalLayout() {
        // The keyboard counts as hidden only when the frame bottom equals the view height exactly.
        // For example, a height of 2000 with a frame bottom of 1200 reports onShow(800).
        val maxHeight = view.height
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val navigationHeight = rect.bottom
        // Any mismatch, including one not caused by the keyboard, counts as shown.
        if (navigationHeight == maxHeight) {
            // 隐藏软件盘
            if (!isShow) {
                return
            }
            isShow = false
            listener?.onHide()
        } else {
            // 弹出软键盘
            if (isShow) {
                return
            }
            isShow = true
            listener?.onShow(maxHeight - navigationHeight)
        }
    }

    /**
     * 状态码回调
     */
    interface OnKeyBoardStatusListener {
        /**
         * 键盘打开
         * @param height 软键盘的高度
         */
        fun onShow(height: Int)

        /**
         * 隐藏键盘
         */
        fun onHide()
    }
}
