/*
 * Shows a title-less dialog whose confirm-button label depends on type, and which reports a tap on
 * that button through DetermineLisenter before closing. Each constructor inflates the layout,
 * wires the confirm button, and stores type and the listener. onCreate runs on first show and
 * fills in the content text and the button label. For that reason, type has to be final before
 * show() for the right label to appear.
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

class GHPastTimeDialog  : Dialog  {

    /**
     * Read only inside the confirm button's click handler. Every constructor assigns it before any
     * click can happen.
     */
    lateinit var determineLisenter: DetermineLisenter
    /**
     * The default of 1 is always replaced by the constructor argument. onCreate checks only for
     * the value 1, so every other number takes the else branch.
     */
    var type =1


    interface DetermineLisenter {
        fun determine()
    }

    constructor(context: Context, themeResId: Int, type: Int,determineLisenter: DetermineLisenter) : super(
        context,
        themeResId
    ) {
        // A feature request is accepted only before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.gh_past_time)
        findViewById<View>(R.id.tv_commit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The listener is called first and the dialog is dismissed afterwards, so the
                // callback runs while the dialog is still showing.
                this@GHPastTimeDialog.determineLisenter.determine()
                this@GHPastTimeDialog.dismiss()
            }
        })
        // window is nullable, so the background is set only when a window exists.
        window?.setBackgroundDrawableResource(R.color.transparent0)
        this.type = type
        this.determineLisenter =determineLisenter
    }

    constructor(context: Context, type: Int,determineLisenter: DetermineLisenter) : super(context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.gh_past_time)
        findViewById<View>(R.id.tv_commit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@GHPastTimeDialog.determineLisenter.determine()
                this@GHPastTimeDialog.dismiss()
            }
        })
        window?.setBackgroundDrawableResource(R.color.transparent0)
        this.type = type
        this.determineLisenter =determineLisenter
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?, type: Int,determineLisenter: DetermineLisenter) : super(
        context,
        cancelable,
        cancelListener
    ) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.gh_past_time)
        findViewById<View>(R.id.tv_commit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@GHPastTimeDialog.determineLisenter.determine()
                this@GHPastTimeDialog.dismiss()
            }
        })
        window?.setBackgroundDrawableResource(R.color.transparent0)
        this.type = type
        this.determineLisenter =determineLisenter
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With type 1 the button asks the user to remind him to renew. With type 2 (or 0, or any
        // other value) the button offers to renew now.
        if (type ==1){
            findViewById<TextView>(R.id.tv_content).text = "给他请安，每天可获得元宝奖励哦"
            findViewById<TextView>(R.id.tv_commit).text = "提醒他续费"
        }else{
            // The content text is identical in both branches, and only the button label varies
            // with type.
            findViewById<TextView>(R.id.tv_content).text = "给他请安，每天可获得元宝奖励哦"
            findViewById<TextView>(R.id.tv_commit).text = "立即续费"
        }

    }


}
