/*
 * Shows a dialog centered on screen at full width, with two image views wired in initView, which
 * looks them up in rootView by id. Clicking image2 hides the dialog and calls
 * UserIntentManager.navToFaceAuthActivity. Clicking iv_close only hides it. Both views get the
 * same press feedback through showScaleAnimation.
 */
package com.zallero.findmee.new_login.ui

import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.zallero.findmee.R
import com.zallero.findmee.base.BaseDialog
import com.bramemex.ziya.personal.UserIntentManager

class ObligedNotStartDialog : BaseDialog() {
    private var imageView: ImageView? = null
    private var ivClose: ImageView? = null

    /**
     * Centers the window, fills the screen width and wraps the height to content. A null argument
     * gets past the safe-call setters but then throws at the !! on return.
     */
    override fun getDialogLayoutParams(layoutParams: WindowManager.LayoutParams?): WindowManager.LayoutParams {
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        return layoutParams!!
    }


    override fun getAnimation(): Int {
        return R.style.base_dialog_animation
    }

    override fun initView() {
        imageView = rootView.findViewById(R.id.image2)
        imageView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                hideDialog()
                // The context comes from the clicked view, and the dialog is hidden before
                // navigating.
                UserIntentManager.navToFaceAuthActivity(view.context, "")
            }

        })
        // Shrinks the view to 0.8 on ACTION_DOWN and restores 1.0 on ACTION_UP. Any other action
        // leaves the scale as it is.
        imageView!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        showScaleAnimation(view, 0.8f)
                    }
                    MotionEvent.ACTION_UP -> {
                        showScaleAnimation(view, 1.0f)
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs and the click listener still fires on release.
                return false
            }
        })

        ivClose = rootView.findViewById(R.id.iv_close)
        ivClose!!.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                hideDialog()
            }

        })
        ivClose!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        showScaleAnimation(view, 0.8f)
                    }
                    MotionEvent.ACTION_UP -> {
                        showScaleAnimation(view, 1.0f)
                    }
                }
                return false
            }
        })
    }

    /**
     * A single-value ofFloat starts from the property's current value, so a release that comes
     * mid-shrink grows back from wherever the view is. Separate X and Y animators run for 200 ms
     * each.
     */
    private fun showScaleAnimation(view: View, scale: Float) {
        ObjectAnimator.ofFloat(view, "scaleX", scale)
            .setDuration(200)
            .start()
        ObjectAnimator.ofFloat(view, "scaleY", scale)
            .setDuration(200)
            .start()
    }


    override fun getLayoutRes(): Int {
        return R.layout.dialog_obliged_not_start
    }
}
