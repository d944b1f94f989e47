/*
 * onCreateView drops the title bar, inflates VB into the container through inflateBinding and then
 * calls initView, so binding is set before the subclass uses it. onStart clears the window
 * background and applies the subclass's gravity, width, height, dim and animation in one
 * attributes update.
 */
package com.zallero.findmee.common.base

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.viewbinding.ViewBinding

/**
 * Dialog whose content is the view binding VB: the subclass fills it in initView; the window takes
 * the given gravity, size, dim and animation.
 */
abstract class MichatBaseViewBindingDialog<VB : ViewBinding> : DialogFragment() {
    lateinit var binding: VB

    abstract fun getLayoutRes(): Int

    abstract fun getAnimation(): Int

    abstract fun initView()

    open fun getDialogGravity(): Int = Gravity.CENTER

    open fun getDimAmount(): Float = 0.5f

    open fun getDialogLayoutParamsWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    open fun getDialogLayoutParamsHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A window feature has to be requested before content is added, so this call comes before
        // inflation. The dialog is null when the fragment is not shown as a dialog, and the call
        // is then skipped.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = inflateBinding(javaClass, MichatBaseViewBindingDialog::class.java, 0, inflater, container)
        initView()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        // A transparent window background leaves only the binding's own drawing visible.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window.attributes
        params.gravity = getDialogGravity()
        params.width = getDialogLayoutParamsWidth()
        params.height = getDialogLayoutParamsHeight()
        params.dimAmount = getDimAmount()
        params.windowAnimations = getAnimation()
        window.attributes = params
    }

    open fun hideDialog() {
        dismissAllowingStateLoss()
    }
}
