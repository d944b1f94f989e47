/*
 * Plays a closing animation for a full-screen image. On back press the image shrinks toward
 * mScaleX/mScaleY and slides to (mLeft, mTop) while the background fades out. The activity
 * finishes only when the image animation ends.
 */
package com.bramemex.ziya.chat.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bramemex.ziya.common.base.MichatBaseActivity;

public class ImagePreviewActivity extends MichatBaseActivity {
    private Drawable mBackground;

    private float mScaleX;
    private float mScaleY;
    private int mTop;
    private int mLeft;
    ImageView fullImage;

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void activityExitAnim(Runnable endAction) {

        // The pivot sits at the top-left corner, so scaling keeps that corner fixed and the
        // translation alone decides where the shrunken image lands.
        fullImage.setPivotX(0);
        fullImage.setPivotY(0);
        // Both animations last 500 ms with the same decelerating curve, so they end together.
        // withEndAction needs API 16, hence the TargetApi mark.
        fullImage.animate().scaleX(mScaleX).scaleY(mScaleY).translationX(mLeft).translationY(mTop)
                .withEndAction(endAction).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();

        ObjectAnimator anim = ObjectAnimator.ofInt(mBackground, "alpha", 0xFF, 0);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(500);
        anim.start();
    }

    @Override
    public void onBackPressed() {
        activityExitAnim(new Runnable() {
            @Override
            public void run() {
                finish();
                // Zero transition resources stop a default window animation from playing after the
                // custom one.
                overridePendingTransition(0, 0);
            }
        });
    }
}
