/*
 * Everything is set up in init. The title feature is removed before setContentView, as Android
 * requires, and the window background is made transparent so that only the layout's own shape
 * shows. Any type other than 1 gives the shut-in text, and determine runs before dismiss.
 */
package com.zallero.findmee.utils.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import com.zallero.findmee.R

/**
 * Golden-house confirm: type 1 lets a woman out of the black house, type 2 shuts her in. Confirming
 * calls determine() and dismisses; cancel only dismisses.
 */
class GHTipsDialog(context: Context, type: Int, var tipsClickLisenter: TipsClickLisenter) : Dialog(context) {

    interface TipsClickLisenter {
        fun determine()
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.gh_tips_dialog)
        window?.setBackgroundDrawableResource(R.color.transparent0)
        findViewById<TextView>(R.id.tv_content).text =
            if (type == 1) "确定把她放出小黑屋吗？" else "确定把她关进小黑屋吗？关进后金屋将不再显示"
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_determine).setOnClickListener {
            tipsClickLisenter.determine()
            dismiss()
        }
    }
}
