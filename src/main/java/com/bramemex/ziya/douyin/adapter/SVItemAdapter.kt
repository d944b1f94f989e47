/*
 * Binds one grid cell for each SVMyList.DataBean. It shows the praise count, loads the cover
 * through GlideLoadUtil with the stored activity, and sets a review-status badge from the item's
 * status string.
 */
package com.bramemex.ziya.douyin.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bramemex.ziya.R
import com.bramemex.ziya.douyin.entity.SVMyList
import com.bramemex.ziya.utils.rom.GlideLoadUtil
import com.mm.framework.widget.RoundButton
import java.lang.ref.WeakReference

/**
 * @description 作品 item adapter
 */
class SVItemAdapter : BaseQuickAdapter<SVMyList.DataBean, BaseViewHolder> {

    /**
     * Every constructor sets this before any binding happens.
     */
    lateinit var activity: Activity

    constructor(layoutResId: Int, data: MutableList<SVMyList.DataBean>?, activity: Activity) : super(layoutResId, data) {
        this.activity = activity
    }

    constructor(data: MutableList<SVMyList.DataBean>?, activity: Activity) : super(data) {
        this.activity = activity
    }

    constructor(layoutResId: Int, activity: Activity) : super(layoutResId) {
        this.activity = activity
    }


    override fun convert(helper: BaseViewHolder, item: SVMyList.DataBean) {
        val imageView = helper.getView<ImageView>(R.id.iv_photo)
        // The weak reference is read right away while imageView is still strongly held, so get()
        // returns that same view.
        val weakReference = WeakReference(imageView)
        helper.setText(R.id.tv_num, item.getPraise())

        GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(activity, item.getImg_url(), weakReference.get())

        val roundButton = helper.getView<RoundButton>(R.id.item_photo_status)
        // "0" shows 审核中 and "2" shows 未通过. "1" and every other value, including null, hide the
        // badge with INVISIBLE, which keeps its space in the layout.
        if ("0" == item.getStatus()) {
            //审核中
            roundButton.visibility = View.VISIBLE
            roundButton.text = "审核中"
        } else if ("1" == item.getStatus()) {
            // 审核成功
            roundButton.visibility = View.INVISIBLE
            roundButton.text = ""
        } else if ("2" == item.getStatus()) {
            //未通过
            roundButton.visibility = View.VISIBLE
            roundButton.text = "未通过"
        } else {
            roundButton.text = ""
            roundButton.visibility = View.INVISIBLE
        }

    }
}
