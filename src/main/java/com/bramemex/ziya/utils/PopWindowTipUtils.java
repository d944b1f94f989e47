/*
 * Shows a strip at the top of the screen with the latest received message and its sender, added as
 * an overlay through WindowManager. All state is static: one view, its window manager, the message
 * texts and one countdown timer. showPopupWindow stores the texts, restarts the timer and, only if
 * nothing is shown yet, inflates the view through setUpView and adds it; hidePopupWindow removes
 * it and stops the timer. The timer posts hides to the UI thread, and a touch or the back key on
 * the view hides it as well.
 */
package com.bramemex.ziya.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.chat.ui.emoticons.QqEmoticonsUtil;
import com.bramemex.ziya.common.share.ThreadManager;

import java.util.Timer;
import java.util.TimerTask;

public class PopWindowTipUtils {

    /**
     * log标志
     */
    private static final String LOG_TAG = "PopWindowTipUtils";

    /**
     * 悬浮窗View的实例
     */
    private static View mView = null;

    /**
     * 用于添加或移除悬浮窗的WindowManager
     */
    private static WindowManager mWindowManager = null;

    /**
     * 悬浮窗的上下文Context
     */
    private static Context mContext = null;

    /**
     * 悬浮窗当前是否已显示
     */
    public static Boolean isShown = false;

    /**
     * Latest message text, sender label and user id; showPopupWindow and setViewContxt overwrite
     * them, while setUpView and the touch handler read them.
     */
    private static String current_time = "";
    private static String current_recv_msg = "";
    private static String m_userId = "";
    private static String m_senderStr = "";

    private static Timer CallTimer = null;

    private static View view = null;


    /**
     * Countdown length in timer ticks; startTimer and stopTimer reset showTimeout to this value.
     */
    public static int SHOW_TIMEOUT = 5;
    private static int showTimeout = SHOW_TIMEOUT;

    /**
     * The message data is stored and the countdown restarted even when the popup is already
     * visible, but then the method returns before touching the view, so the shown labels keep
     * their old text until setViewContxt rewrites them.
     */
    public static void showPopupWindow(Context context, String recv_msg, final String senderStr, final String userId) {

        current_recv_msg = recv_msg;
        m_senderStr = senderStr;
        m_userId = userId;
        startTimer();
        if (isShown) {
            Log.i(LOG_TAG, "return cause already shown");
            return;
        }
        isShown = true;
        Log.i(LOG_TAG, "showPopupWindow");

        // 获取应用的Context
        mContext = context.getApplicationContext();

        // 获取WindowManager
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mView = setUpView(context);

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // These assignments replace the constructor's window type and flags: the window ends up
        // toast-type with only FLAG_LAYOUT_IN_SCREEN, so FLAG_FULLSCREEN no longer applies.
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        // 设置悬浮窗的长得宽
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, 65dp tall, pinned to the top of the screen.
        params.height = DimenUtil.dp2px(MiChatApplication.getContext(),65);
        params.gravity = Gravity.TOP;
        mWindowManager.addView(mView, params);
        Log.i(LOG_TAG, "add view");
    }

    public static void hidePopupWindow() {
        Log.i(LOG_TAG, "hide " + isShown + ", " + mView);
        if (isShown && null != mView) {
            Log.i(LOG_TAG, "hidePopupWindow");
            // Runs on the UI thread only; the timer posts its calls there.
            mWindowManager.removeView(mView);
            isShown = false;
            stopTimer();
        }
    }

    public static boolean isShow() {
        return isShown;
    }

    /**
     * Rewrites the labels of the last inflated view, if there is one; an empty sender name falls
     * back to the user id, e.g. sender "" and id "42" shows "42 :".
     */
    public static void setViewContxt(final String current_rec_msg, final String senderStr, final String userId) {
        m_senderStr = senderStr;
        current_recv_msg = current_rec_msg;
        m_userId = userId;
        if(view!=null){
            TextView msg = (TextView) view.findViewById(R.id.recv_msg);
            TextView nickname = (TextView) view.findViewById(R.id.nick_name);

            QqEmoticonsUtil.spannableEmoticonFilter(msg,current_recv_msg);
            if (m_senderStr != null && m_userId != null) {
                if (m_senderStr.equals("")) {
                    nickname.setText(m_userId + " :");
                } else {
                    nickname.setText(m_senderStr + " :");
                }
            }
        }
    }

    private static View setUpView(Context context){

        Log.i(LOG_TAG, "setUp view current_time = " + current_time + " current_recv_msg =" + current_recv_msg);

        // The inflated view is kept in a static field so that setViewContxt can later find its
        // labels.
        view = LayoutInflater.from(context).inflate(R.layout.pop_window_tip, null);
        TextView msg = (TextView) view.findViewById(R.id.recv_msg);
        TextView nickname = (TextView) view.findViewById(R.id.nick_name);
        QqEmoticonsUtil.spannableEmoticonFilter(msg,current_recv_msg);
        if (m_senderStr != null) {
            if (m_senderStr.equals("")) {
                nickname.setText(m_userId + " :");
            } else {
                nickname.setText(m_senderStr + " :");
            }
        }

        final View popupWindowView = view.findViewById(R.id.popup_window);

        // Every touch hides the popup; a touch that falls inside the rectangle of the popup_window
        // area also opens the chat for the stored user id. Returning false leaves the event
        // unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i(LOG_TAG, "onTouch");
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                popupWindowView.getGlobalVisibleRect(rect);

                if (rect.contains(x, y)) {
                    hidePopupWindow();
                    ChatIntentManager.navPopToHomeAcitivy(m_userId);
                    Log.i(LOG_TAG, "关闭 m_userId = " + m_userId);
                } else {
                    hidePopupWindow();
                }
                Log.i(LOG_TAG, "onTouch : " + x + ", " + y + ", rect: " + rect);
                return false;
            }
        });


        // The back key hides the popup and is consumed; other keys pass through.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // 回退
                        hidePopupWindow();
                        return true;
                }

                return false;
            }
        });
        return view;
    }

    /**
     * Replaces any running timer and restarts the count at SHOW_TIMEOUT. The task first runs after
     * 100 ms and then every 1000 ms, each run subtracting one, so from 5 the count reaches 0 on
     * the fifth run, at about 4.1 s, and a hide is posted. A hide is also posted on earlier runs
     * while the app is not in the background.
     */
    public static void startTimer() {

        stopTimer();
        CallTimer = new Timer();
        showTimeout = SHOW_TIMEOUT;
        CallTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                showTimeout--;
                if(!ProcessUtil.isBackground(mContext)&&showTimeout>0){
                    ThreadManager.runOnUiThread(PopWindowTipUtils::hidePopupWindow);
                }

                if (showTimeout <= 0) {
                    ThreadManager.runOnUiThread(PopWindowTipUtils::hidePopupWindow);
                }
                Log.i(LOG_TAG, "显示剩余时间 = " + showTimeout);
            }
        }, 100, 1000);
    }

    /**
     * Also resets the count, so the next startTimer begins again from SHOW_TIMEOUT;
     * hidePopupWindow calls this after removing the view.
     */
    public static void stopTimer(){
        if(CallTimer!=null){
            CallTimer.cancel();
            CallTimer = null;
            showTimeout = SHOW_TIMEOUT;
        }
    }
}
