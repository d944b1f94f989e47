/*
 * Shows a title-less dialog that states the daily reward amount and has one button that reports
 * the tap and then closes. Each of the three constructors inflates the layout, wires the button
 * and stores the callback and the amount. onCreate runs when the dialog is first shown and writes
 * money into the label, so money has to be set before show() is called.
 */
package com.zallero.findmee.utils.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.zallero.findmee.R

class GHGreetingDialog : Dialog {
    /**
     * Inserted unchanged into the label text. It is read only in onCreate, so this class does not
     * redraw the label if the value changes after the first show.
     */
    var money : String //每天可领取金额
    /**
     * Read only inside the button's click handler. Every constructor assigns it, so it is set
     * before any click can reach that handler.
     */
    lateinit var greetingClick: GreetingClick

    interface GreetingClick {
        fun greeting()
    }


    constructor(context: Context,greetingClick: GreetingClick,money: String) : super(context) {
        // Has to run before setContentView, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.gh_greeting_dialog)
        findViewById<View>(R.id.iv_bt).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The callback runs before dismiss, so the listener still sees the dialog
                        // as showing.
                        this@GHGreetingDialog.greetingClick.greeting()
                        this@GHGreetingDialog.dismiss()
                    }
                })
        // window is nullable, so the background resource is applied only when a window exists.
        window?.setBackgroundDrawableResource(R.color.transparent0)
        this.greetingClick =greetingClick
        this.money = money
    }

        constructor(context: Context, themeResId: Int,greetingClick: GreetingClick,money: String) : super(context, themeResId) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.gh_greeting_dialog)
        findViewById<View>(R.id.iv_bt).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        this@GHGreetingDialog.greetingClick.greeting()
                        this@GHGreetingDialog.dismiss()
                    }
                })
        window?.setBackgroundDrawableResource(R.color.transparent0)
        this.greetingClick =greetingClick
        this.money = money
    }

        constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?,greetingClick: GreetingClick,money: String) : super(context, cancelable, cancelListener) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.gh_greeting_dialog)
        findViewById<View>(R.id.iv_bt).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        this@GHGreetingDialog.greetingClick.greeting()
                        this@GHGreetingDialog.dismiss()
                    }
                })
        window?.setBackgroundDrawableResource(R.color.transparent0)
        this.greetingClick =greetingClick
        this.money = money
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var tv_money =findViewById<TextView>(R.id.tv_money)
        // With money "5", the label is the fixed prefix, then 5, then a space and the fixed
        // suffix.
        tv_money.text = "给他请安，每天可获得" +money+" 元宝奖励"

    }


}
