/*
 * Runs once per start call: an AnimatorSet plays the entry group, then the fade-out, and its end
 * listener reports to m_viewCallBack, which may be null. The gift view starts at alpha 0, so
 * nothing shows before start.
 */
package com.bramemex.ziya.chat.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Full-screen animation of one gift: the gift comes in from below when sent, from above when
 * received, grows in the middle and fades away; then m_viewCallBack gets EVENT_END.
 */
public class ChatGiftAnimation extends FrameLayout {

    public static final int EVENT_END = 1;

    public FastCallBack m_viewCallBack;
    private final ImageView mGiftView;

    public ChatGiftAnimation(Context context) {
        super(context);
        mGiftView = new ImageView(context);
        // A 160 dp square, centred; at density 2.0 that is 320 px.
        int size = (int) (160 * context.getResources().getDisplayMetrics().density);
        addView(mGiftView, new LayoutParams(size, size, Gravity.CENTER));
        mGiftView.setAlpha(0f);
    }

    public void setGiftResource(Bitmap bitmap) {
        mGiftView.setImageBitmap(bitmap);
    }

    public void start(boolean isSend) {
        // Reads the current height, so start must follow layout; with height 0 the gift enters
        // from the centre. Positive y is down: on a 1920-px view a sent gift starts 960 px below
        // centre, a received one 960 px above.
        float from = (isSend ? 1 : -1) * getHeight() / 2f;
        AnimatorSet enter = new AnimatorSet();
        enter.playTogether(
                ObjectAnimator.ofFloat(mGiftView, "translationY", from, 0f),
                ObjectAnimator.ofFloat(mGiftView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(mGiftView, "scaleX", 0.3f, 1.2f, 1f),
                ObjectAnimator.ofFloat(mGiftView, "scaleY", 0.3f, 1.2f, 1f));
        enter.setDuration(800);
        ObjectAnimator exit = ObjectAnimator.ofFloat(mGiftView, "alpha", 1f, 0f);
        exit.setDuration(500);
        // Timeline: 800 ms entry, a 1200 ms hold at full size, then a 500 ms fade, so EVENT_END
        // arrives 2.5 s after start.
        exit.setStartDelay(1200);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(enter, exit);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (m_viewCallBack != null) {
                    m_viewCallBack.callback(EVENT_END, null);
                }
            }
        });
        all.start();
    }
}
