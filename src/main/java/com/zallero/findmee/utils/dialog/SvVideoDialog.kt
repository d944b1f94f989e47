/*
 * A two-choice dialog offering video or voice, each with an optional price label. The constructors
 * only store the listener and inflate nothing. The caller must call exactly one setContent
 * overload, once, before showing the dialog. A tap on either icon notifies the listener and then
 * dismisses.
 */
package com.zallero.findmee.utils.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.widget.TextView
import com.zallero.findmee.R

class SvVideoDialog : Dialog, View.OnClickListener {
    /**
     * Kotlin requires this property to be assigned in every constructor. onClick reads it only
     * after setContent has wired the icons.
     */
    var svVideoClickLisenter: SvVideoClickLisenter

    constructor(context: Context, svVideoClickLisenter: SvVideoClickLisenter) : super(context) {
        this.svVideoClickLisenter = svVideoClickLisenter
    }

    constructor(
        context: Context,
        themeResId: Int,
        svVideoClickLisenter: SvVideoClickLisenter
    ) : super(context, themeResId) {
        this.svVideoClickLisenter = svVideoClickLisenter
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?,
        svVideoClickLisenter: SvVideoClickLisenter
    ) : super(context, cancelable, cancelListener) {
        this.svVideoClickLisenter = svVideoClickLisenter
    }

    /**
     * This variant hides both price labels.
     */
    fun setContent() {
        // requestWindowFeature throws once content has been set, so a second setContent call on
        // the same dialog fails here.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sv_video_dialog)
        findViewById<View>(R.id.iv_video).setOnClickListener(this)
        findViewById<View>(R.id.iv_voice).setOnClickListener(this)
        findViewById<View>(R.id.voice_price_tv).setVisibility(View.GONE)
        findViewById<View>(R.id.video_price_tv).setVisibility(View.GONE)
        window?.setBackgroundDrawableResource(R.color.transparent0)
    }

    fun setContent(videoPrice: String?, voicePrice: String?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sv_video_dialog)
        findViewById<View>(R.id.iv_video).setOnClickListener(this)
        findViewById<View>(R.id.iv_voice).setOnClickListener(this)
        // Null or empty hides the label. For example, "" hides it, and "20" shows it with the text
        // 20.
        if (voicePrice == null || voicePrice.length == 0) {
            findViewById<View>(R.id.voice_price_tv).setVisibility(View.GONE)
        } else {
            findViewById<View>(R.id.voice_price_tv).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.voice_price_tv).setText(voicePrice)
        }
        if (videoPrice == null || videoPrice.length == 0) {
            findViewById<View>(R.id.video_price_tv).setVisibility(View.GONE)
        } else {
            findViewById<View>(R.id.video_price_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.video_price_tv).text = videoPrice
        }
        window?.setBackgroundDrawableResource(R.color.transparent0)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, so neither branch matches and nothing happens.
        when (v?.id) {
            R.id.iv_video -> {
                // The listener is notified before the dialog closes, and the same happens for
                // voice.
                svVideoClickLisenter.videoClick()
                dismiss()
            }
            R.id.iv_voice -> {
                svVideoClickLisenter.voiceClick()
                dismiss()
            }

        }
    }

    interface SvVideoClickLisenter {
        fun videoClick()
        fun voiceClick()
    }
}
