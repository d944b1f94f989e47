/*
 * Shows a gift confirmation with a gold-coin amount, a label built from name and an image loaded
 * from url through GlideUtils; clicking the send view calls GHSendGiftLisenter and then closes the
 * dialog. The constructors only set up the layout, the click handler and the fields, and onCreate
 * writes the fields into the views when the dialog is first shown, so changing them after that
 * does not change the shown text.
 */
package com.zallero.findmee.utils.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.zallero.findmee.R
import com.bramemex.ziya.common.utils.GlideUtils

class GHGiftDialog :Dialog  {

    /**
     * lateinit: each constructor assigns it after attaching the click handler, which works because
     * the handler reads the field only when clicked.
     */
    lateinit var ghSendGiftLisenter:GHSendGiftLisenter
    var url:String
    var name:String
    var money:String

    interface GHSendGiftLisenter {
        fun send()
    }

    constructor(context: Context, name:String,money:String,url:String,ghSendGiftLisenter: GHSendGiftLisenter) : super(context) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)//去掉dialog默认的标题
        this.setContentView(R.layout.gh_gift_dialog)//为弹出框设定自定义的布局
        // send() runs first and dismiss() second, so one tap notifies the listener once and then
        // closes the dialog.
        findViewById<View>(R.id.ll_send).setOnClickListener {
            this.ghSendGiftLisenter.send()
            dismiss()
        }
        val dialogWindow = this.window
        dialogWindow?.setBackgroundDrawableResource(R.color.transparent0)
        this.ghSendGiftLisenter = ghSendGiftLisenter
        this.name = name
        this.money = money
        this.url = url
    }


    constructor(context: Context, themeResId: Int, name:String,money:String,url:String,ghSendGiftLisenter: GHSendGiftLisenter) : super(context, themeResId){
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)//去掉dialog默认的标题
        this.setContentView(R.layout.gh_gift_dialog)//为弹出框设定自定义的布局
        findViewById<View>(R.id.ll_send).setOnClickListener {
            this.ghSendGiftLisenter.send()
            dismiss()
        }
        val dialogWindow = this.window
        dialogWindow?.setBackgroundDrawableResource(R.color.transparent0)
        this.ghSendGiftLisenter = ghSendGiftLisenter
        this.name = name
        this.money = money
        this.url = url
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?, name:String,money:String,url:String,ghSendGiftLisenter: GHSendGiftLisenter) : super(context, cancelable, cancelListener){
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)//去掉dialog默认的标题
        this.setContentView(R.layout.gh_gift_dialog)//为弹出框设定自定义的布局
        findViewById<View>(R.id.ll_send).setOnClickListener {
            this.ghSendGiftLisenter.send()
            dismiss()
        }
        val dialogWindow = this.window
        dialogWindow?.setBackgroundDrawableResource(R.color.transparent0)
        this.ghSendGiftLisenter = ghSendGiftLisenter
        this.name = name
        this.money = money
        this.url = url
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Example: money "100" shows as "100 金币"; the string is used as given, with no number
        // check.
        findViewById<TextView>(R.id.tv_money).text="$money 金币"
        findViewById<TextView>(R.id.tv_name).text="赠送$name"
        // The image view's own context is passed to the loader together with the same view as its
        // target.
        GlideUtils.loadImageView(findViewById<ImageView>(R.id.iv).context,url,findViewById<ImageView>(R.id.iv))
    }
}
