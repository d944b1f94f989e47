/*
 * One sequence per start call: an AnimatorSet runs the entry move and fade-in, then a
 * ValueAnimator that rewrites the count text, then the fade-out, and the listener hears of the
 * end. Count, side and picture are fixed in the constructor; only the listener can be set later,
 * and it may stay null.
 */
package com.bramemex.ziya.chat.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full-screen animation of several gifts at once: the gift comes in (from below when sent, from
 * above when received) and its count runs up to the number given, then it fades away and the
 * listener is told.
 */
public class GiftAnimationView extends FrameLayout {

    public interface AnimationListener {
        void onAnimationEnd();
    }

    /** Longest time of the count running up, however many gifts. */
    private static final long MAX_COUNT_MS = 2500;

    private final int mCount;
    private final boolean mIsSend;
    private final LinearLayout mContent;
    private final TextView mCountView;
    private AnimationListener mAnimationListener;

    public GiftAnimationView(Context context, Bitmap bitmap, int count, boolean isSend) {
        super(context);
        // Clamped to at least 1 so the counter's range 1..mCount never runs backward; a count of 0
        // or below shows x1.
        mCount = Math.max(1, count);
        mIsSend = isSend;
        float density = context.getResources().getDisplayMetrics().density;
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.HORIZONTAL);
        mContent.setGravity(Gravity.CENTER_VERTICAL);
        ImageView gift = new ImageView(context);
        gift.setImageBitmap(bitmap);
        int size = (int) (120 * density);
        mContent.addView(gift, new LinearLayout.LayoutParams(size, size));
        mCountView = new TextView(context);
        mCountView.setTextSize(32);
        mCountView.setTextColor(Color.parseColor("#FFCE21"));
        mCountView.setText("x1");
        mContent.addView(mCountView);
        addView(mContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Hidden until start fades it in.
        mContent.setAlpha(0f);
    }

    public void setAnimationListener(AnimationListener listener) {
        mAnimationListener = listener;
    }

    public void start() {
        // Depends on the laid-out height, so before layout the content starts at the centre. Sent
        // gifts start half the height below centre, received ones half above.
        float from = (mIsSend ? 1 : -1) * getHeight() / 2f;
        AnimatorSet enter = new AnimatorSet();
        enter.playTogether(
                ObjectAnimator.ofFloat(mContent, "translationY", from, 0f),
                ObjectAnimator.ofFloat(mContent, "alpha", 0f, 1f));
        enter.setDuration(600);
        ValueAnimator counter = ValueAnimator.ofInt(1, mCount);
        // 100 ms per gift up to MAX_COUNT_MS: 10 gifts count for 1000 ms, 99 gifts for 2500 ms,
        // and the long multiply keeps a huge count from overflowing int. With 10 gifts the whole
        // run is 600 + 1000 + 800 + 500 = 2900 ms.
        counter.setDuration(Math.min(MAX_COUNT_MS, mCount * 100L));
        counter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is the Integer from ofInt, so the text reads x1, x2 and so on
                // up to x followed by mCount.
                mCountView.setText("x" + animation.getAnimatedValue());
            }
        });
        ObjectAnimator exit = ObjectAnimator.ofFloat(mContent, "alpha", 1f, 0f);
        exit.setDuration(500);
        exit.setStartDelay(800);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(enter, counter, exit);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimationListener != null) {
                    mAnimationListener.onAnimationEnd();
                }
            }
        });
        all.start();
    }
}
