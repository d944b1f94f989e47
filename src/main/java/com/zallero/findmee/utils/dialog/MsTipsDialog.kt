/*
 * A title-less dialog built from the ms_tips_dialog layout on a transparent window background. All
 * three constructors run the same setup and differ only in which Dialog superclass constructor
 * they call. Tapping tv forwards to the caller's ClickLisener.clicks() and leaves the dialog open.
 * Tapping tv_ok only dismisses it.
 */
package com.zallero.findmee.utils.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import com.zallero.findmee.R

class MsTipsDialog : Dialog {
    /**
     * Every constructor assigns this, and only the tv handler reads it. That handler runs on a
     * tap, after construction, so the field is already set even though it is assigned last.
     */
    lateinit var clickLisener: ClickLisener

    constructor(context: Context, clickLisener: ClickLisener) : super(context) {
        // Android requires the window feature to be requested before setContentView. Reversing the
        // two calls makes requestWindowFeature throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ms_tips_dialog)
        window?.setBackgroundDrawableResource(R.color.transparent0)
        findViewById<View>(R.id.tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // This handler does not dismiss the dialog. The caller's clicks() must close it if
                // that is wanted.
                this@MsTipsDialog.clickLisener.clicks()
            }
        })
        findViewById<View>(R.id.tv_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })
        this.clickLisener = clickLisener
    }

    constructor(
        context: Context,
        themeResId: Int,
        clickLisener: ClickLisener
    ) : super(context, themeResId) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ms_tips_dialog)
        window?.setBackgroundDrawableResource(R.color.transparent0)
        findViewById<View>(R.id.tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@MsTipsDialog.clickLisener.clicks()
            }
        })
        findViewById<View>(R.id.tv_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })
        this.clickLisener = clickLisener
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?,
        clickLisener: ClickLisener
    ) : super(context, cancelable, cancelListener) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ms_tips_dialog)
        window?.setBackgroundDrawableResource(R.color.transparent0)
        findViewById<View>(R.id.tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@MsTipsDialog.clickLisener.clicks()
            }
        })
        findViewById<View>(R.id.tv_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })
        this.clickLisener = clickLisener
    }

    interface ClickLisener {
        fun clicks()
    }
}
