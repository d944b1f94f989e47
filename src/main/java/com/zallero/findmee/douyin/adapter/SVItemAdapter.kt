/*
 * Renders the current user's own video grid. Each DataBean fills a like count, a gift count with
 * its gift icon, a cover image and a review-status badge. The cover is loaded through
 * GlideLoadUtil with the Activity held from construction, while the gift icon uses GlideUtils with
 * the view's context. The three constructors differ only in whether they take a layout id and
 * initial data, and each one stores the Activity.
 */
package com.zallero.findmee.douyin.adapter

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.zallero.findmee.common.utils.GlideUtils
import com.zallero.findmee.douyin.entity.SVMyList
import com.zallero.findmee.utils.rom.GlideLoadUtil
import java.lang.ref.WeakReference

class SVItemAdapter : BaseQuickAdapter<SVMyList.DataBean, BaseViewHolder> {

    /**
     * Set by every constructor and passed to the cover loader on each bind.
     */
    var activity: Activity

    constructor(layoutResId: Int,data: MutableList<SVMyList.DataBean>?, activity: Activity) : super(layoutResId,data){
       this.activity = activity
    }

    constructor(data: MutableList<SVMyList.DataBean>?, activity: Activity) : super(data){
        this.activity = activity
    }

    constructor(layoutResId: Int, activity: Activity) : super(layoutResId){
        this.activity = activity
    }

    override fun convert(helper: BaseViewHolder, item: SVMyList.DataBean) {
        val imageView = helper.getView<ImageView>(R.id.iv_photo)
        val photoview = WeakReference<ImageView>(imageView)
        helper.setText(R.id.tv_num,item.praise)
        helper.setText(R.id.tv_love_count,item.praise_xhn)
        val iv_love = helper.getView<ImageView>(R.id.iv_love)
        GlideUtils.loadImageView(iv_love.context,item.gift_img,iv_love)
        GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(activity,item.img_url,photoview.get())
        val view = helper.getView<TextView>(R.id.item_photo_status)
        // Status mapping: "0" shows a yellow pending badge, "2" shows a red rejected badge, and
        // "1" or any other value hides the badge. INVISIBLE keeps the badge's space reserved, and
        // clearing the text stops a recycled cell from showing an old label.
        if ("0" == item.status) {
            view.visibility = View.VISIBLE
            view.text = "审核中"
            view.setTextColor(Color.parseColor("#ffd71d"))
        } else if ("1" == item.status) {
            view.visibility = View.INVISIBLE
            view.text = ""
        } else if ("2" == item.status) {
            view.visibility = View.VISIBLE
            view.text = "未通过"
            view.setTextColor(Color.parseColor("#ff476a"))
        } else {
            view.text = ""
            view.visibility = View.INVISIBLE
        }
    }
}
