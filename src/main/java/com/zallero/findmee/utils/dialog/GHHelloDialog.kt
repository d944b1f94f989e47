/*
 * Shows a title-less dialog with a greeting image, a close button and a send-gift button. Each
 * constructor inflates the layout, registers the dialog itself as the click handler for both
 * buttons, and stores the listener and the image value. onCreate runs on first show and passes
 * greetingImg with the ImageView to GlideUtils.loadImageView. onClick routes by view id: close
 * only dismisses, while send-gift calls the listener first and then dismisses.
 */
package com.zallero.findmee.utils.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import com.zallero.findmee.R
import com.bramemex.ziya.common.utils.GlideUtils

class GHHelloDialog : Dialog ,View.OnClickListener{


    /**
     * Passed unchanged to GlideUtils.loadImageView and read only in onCreate, so it must be set
     * before the first show.
     */
    var greetingImg : String //问候的图片
    /**
     * A non-null var without lateinit, so every constructor must assign it. It is called only from
     * the send-gift branch of onClick.
     */
    var ghHelloDialogLisenter: GHHelloDialogLisenter

    interface GHHelloDialogLisenter {
        fun sendGift()
    }
    constructor(context: Context, ghHelloDialogLisenter: GHHelloDialogLisenter,greetingImg :String) : super(
        context
    ) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.gh_hello_dialog)
        // Both buttons share this dialog as their listener, and onClick tells them apart by view
        // id.
        findViewById<View>(R.id.iv_close).setOnClickListener(this)
        findViewById<View>(R.id.iv_send_gift).setOnClickListener(this)

        window?.setBackgroundDrawableResource(R.color.transparent0)
        this.ghHelloDialogLisenter = ghHelloDialogLisenter
        this.greetingImg = greetingImg
    }

    constructor(context: Context, themeResId: Int, ghHelloDialogLisenter: GHHelloDialogLisenter,greetingImg :String) : super(
        context,
        themeResId
    ) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.gh_hello_dialog)
        findViewById<View>(R.id.iv_close).setOnClickListener(this)
        findViewById<View>(R.id.iv_send_gift).setOnClickListener(this)
        window?.setBackgroundDrawableResource(R.color.transparent0)
        this.ghHelloDialogLisenter = ghHelloDialogLisenter
        this.greetingImg = greetingImg
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?,
        ghHelloDialogLisenter: GHHelloDialogLisenter,
        greetingImg :String
    ) : super(context, cancelable, cancelListener) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.gh_hello_dialog)
        findViewById<View>(R.id.iv_close).setOnClickListener(this)
        findViewById<View>(R.id.iv_send_gift).setOnClickListener(this)

        window?.setBackgroundDrawableResource(R.color.transparent0)
        this.ghHelloDialogLisenter = ghHelloDialogLisenter
        this.greetingImg = greetingImg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val iv = findViewById<ImageView>(R.id.iv)
        // The image load starts only when the dialog is first shown, not when it is constructed.
        GlideUtils.loadImageView(iv.context, greetingImg, iv)
    }

    override fun onClick(view: View) {
        // Views with ids other than the two buttons fall into the empty else branch and are
        // ignored.
        when (view.getId()) {
            R.id.iv_close -> dismiss()
            R.id.iv_send_gift -> {
                // The listener runs before dismiss, while the dialog is still showing.
                ghHelloDialogLisenter.sendGift()
                dismiss()
            }
            else -> {}
        }
    }


}
