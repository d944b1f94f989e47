/*
 * Plays a short pulse on a view: scaleX and scaleY each go from 1 to 1.5 and back to 1 over 800
 * ms. They run in one AnimatorSet with a decelerating interpolator, around the view's default
 * pivot, which is its centre.
 */
package com.zallero.findmee.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.support.v4.view.animation.LinearOutSlowInInterpolator

class NearbyAnimationUtil {
    companion object {

        /**
         * 变大再变回来
         */
        fun sendAnimation(view : View){
            val screenWidth = ScreenUtil.getScreenWidth() / 2
            val screenHeight = ScreenUtil.getScreenHeight() / 2
            val y = view.top
            val mh = view.height / 2

            val x = view.left
            val mw = view.width / 2

            //变大
            val animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.5f, 1f)
            animator1.duration=800
            val animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.5f, 1f)
            animator2.duration=800
            val set = AnimatorSet()
            // Running both axes together keeps the view's proportions throughout the pulse.
            set.playTogether(animator1, animator2)
            // An interpolator set on the AnimatorSet is applied to both child animators.
            set.interpolator = LinearOutSlowInInterpolator()
            set.start()
            // The listener is added after start() but still gets onAnimationEnd, because the set
            // ends 800 ms later. Its handler only calls the superclass.
            set.addListener(object :AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
        }
    }
}
