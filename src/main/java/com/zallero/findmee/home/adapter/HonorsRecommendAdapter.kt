/*
 * Binds recommended users to list rows. Each row shows the user's avatar and nickname, and its
 * chat button opens a chat with that user. The three constructors differ only in which
 * BaseQuickAdapter constructor they call, and each one stores the activity that chat navigation
 * starts from.
 */
package com.zallero.findmee.home.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.bramemex.ziya.chat.ChatIntentManager
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.utils.GlideUtils
import com.zallero.findmee.home.entity.HonorsRecommend
import com.bramemex.ziya.home.params.OtherUserInfoReqParam
import com.bramemex.ziya.utils.GetUnReadListTopUtils

class HonorsRecommendAdapter : BaseQuickAdapter<HonorsRecommend.DataBean.UserListBean, BaseViewHolder> {
    /**
     * Every constructor assigns this activity, and each row's chat click passes it to
     * ChatIntentManager as the starting context.
     */
    var activit: MichatBaseActivity

    constructor(layoutResId: Int, data: List<HonorsRecommend.DataBean.UserListBean>?, activit: MichatBaseActivity) : super(layoutResId, data) {
        this.activit = activit

    }

    constructor(data: List<HonorsRecommend.DataBean.UserListBean>?, activit: MichatBaseActivity) : super(data) {
        this.activit = activit

    }

    constructor(layoutResId: Int, activit: MichatBaseActivity) : super(layoutResId) {
        this.activit = activit
    }

    /**
     * BaseQuickAdapter calls this for each row it binds. The listener is set again on every bind,
     * so a recycled row's button always captures the item it currently shows, not an earlier one.
     */
    override fun convert(helper: BaseViewHolder, item: HonorsRecommend.DataBean.UserListBean) {

        GlideUtils.loadImageView(helper.getView<ImageView>(R.id.iv_head).context, item.headpho, helper.getView(R.id.iv_head))
        helper.getView<TextView>(R.id.tv_nickname).text = item.nickname

        helper.getView<TextView>(R.id.tv_chat).setOnClickListener {
            // A fresh request param is built on each click. Its userid feeds both the unread-list
            // call and the chat navigation, so both get the same id.
            val param = OtherUserInfoReqParam()
            param.userid = item.user_id
            GetUnReadListTopUtils.getInstance().getUnReadTop(param.userid,null)
            ChatIntentManager.navToMiChatActivity(activit, param)


        }

    }

}
