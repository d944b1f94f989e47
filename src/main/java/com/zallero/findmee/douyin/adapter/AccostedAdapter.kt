/*
 * Binds each accost record into one row of a BaseQuickAdapter list: avatar, time, message,
 * nickname, a picture and an optional gift icon, all read from a single ListBean. The adapter
 * keeps no state of its own. The caller supplies the row layout id, and every view lookup needs
 * that layout to contain civ_head, tv_date, tv_content, tv_nickname, iv_img and iv_praise.
 */
package com.zallero.findmee.douyin.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.bramemex.ziya.common.utils.GlideUtils
import com.zallero.findmee.douyin.entity.Accosted
import com.mm.framework.widget.CircleImageView

class AccostedAdapter : BaseQuickAdapter<Accosted.DataBean.ListBean, BaseViewHolder>{
    constructor(layoutResId: Int) : super(layoutResId)

    /**
     * The item must be non-null, because item!! throws NullPointerException on a null row.
     */
    override fun convert(helper: BaseViewHolder, item: Accosted.DataBean.ListBean?) {
        val civ_head = helper.getView<CircleImageView>(R.id.civ_head)
        GlideUtils.loadImageView(civ_head.context,item!!.headpho,civ_head)
        val tv_date = helper.getView<TextView>(R.id.tv_date)
        tv_date.text = item.time
        val tv_content = helper.getView<TextView>(R.id.tv_content)
        tv_content.text = item.content
        val tv_nickname = helper.getView<TextView>(R.id.tv_nickname)
        tv_nickname.text = item.nickname
        val img = helper.getView<ImageView>(R.id.iv_img)
        GlideUtils.loadImageView(img.context,item.img_url,img)
        // The gift image is loaded only when gift_img is non-empty; an empty string clears
        // iv_praise.
        if (item.gift_img.length > 0) {
            val gift_img = helper.getView<ImageView>(R.id.iv_praise)
            GlideUtils.loadImageView(gift_img.context, item.gift_img, gift_img)
        } else {
            // Rows are recycled, so without this clear a reused row could keep showing the gift
            // image of an earlier item.
            Glide.clear(helper.getView<ImageView>(R.id.iv_praise))
        }
    }
}
