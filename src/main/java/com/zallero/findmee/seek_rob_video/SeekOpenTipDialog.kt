/*
 * Shows a fixed-size dialog that the user cannot dismiss by cancelling, with a participant count
 * rendered from HTML and deny and open buttons. The count comes from vie_play_count, which
 * initView reads once to build the text. If overlays are not allowed, the open button shows a
 * permission hint. Otherwise it starts SeekChooseActivity, sets two user status flags to "true"
 * and closes the dialog. Every close goes through hideDialog, which then asks AppDialogShowHelper
 * for the next window using windowBean's next_step and next_req_time.
 */
package com.zallero.findmee.seek_rob_video

import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.View
import android.support.v7.app.AppCompatActivity
import com.zallero.findmee.common.base.MichatBaseViewBindingDialog
import com.zallero.findmee.databinding.DialogSeekOpenTipBinding
import com.bramemex.ziya.personal.service.SettingService
import com.zallero.findmee.seek_rob_video.activity.SeekChooseActivity
import com.zallero.findmee.common.event.UploadAppStatusEvent
import com.zallero.findmee.utils.AppDialogShowHelper
import com.bramemex.ziya.utils.AppUtil
import com.bramemex.ziya.utils.ClickUtil
import com.bramemex.ziya.utils.DimenUtil

class SeekOpenTipDialog : MichatBaseViewBindingDialog<DialogSeekOpenTipBinding>() {
    private var vie_play_count = "123"

    override fun getLayoutRes(): Int {
        return 0
    }

    override fun getDialogLayoutParamsWidth(): Int {
        return DimenUtil.dp2px(context, 295f)
    }

    override fun getDialogLayoutParamsHeight(): Int {
        return DimenUtil.dp2px(context, 226f)
    }

    override fun getAnimation(): Int {
        return 0
    }

    override fun isCancelable(): Boolean {
        return false
    }

    /**
     * Must be called before initView runs, because the text is built only there.
     */
    fun setViewPlayCount(vie_play_count: String) {
        this.vie_play_count = vie_play_count
    }

    override fun initView() {
        val viewBinding = binding
        var content = "已有<a><big><strong>" + vie_play_count + "</a></big></strong>人正在参与求聊"
        // The two-argument Html.fromHtml exists only from API 24 (N), so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewBinding.tvNum.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        } else {
            viewBinding.tvNum.text = Html.fromHtml(content)
        }
        viewBinding.tvDeny.setOnClickListener { v: View? -> hideDialog() }
        viewBinding.tvOpen.setOnClickListener { v: View? ->
            if (ClickUtil.isFastClick()) return@setOnClickListener
            // Without overlay permission the dialog stays open and neither status flag is written.
            if (!AppUtil.canDrawOverlays()) {
                SeekChooseActivity.Companion.showFloatWindowHintDialog(
                    activity as AppCompatActivity, "请求悬浮窗权限", false, true, false
                )
            } else {
                startActivity(Intent(context, SeekChooseActivity::class.java))
                SettingService().setUserStatus(UploadAppStatusEvent.Key.vie_chat_status.name, "true")
                SettingService().setUserStatus(UploadAppStatusEvent.Key.vie_chat_status_step1.name, "true")
                hideDialog()
            }
        }
        setCancelable(false)
    }

    override fun hideDialog() {
        super.hideDialog()
        // Throws if the dialog has no AppCompatActivity host or windowBean is null.
        AppDialogShowHelper.Companion.getWindows(
            (activity as AppCompatActivity?)!!,
            AppDialogShowHelper.Companion.windowBean!!.next_step,
            AppDialogShowHelper.Companion.windowBean!!.next_req_time
        )
    }
}
