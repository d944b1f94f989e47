/*
 * Binds each accost in a video's hello_list into a nested row: avatar, time, message and nickname,
 * plus a gift icon shown only when isGift is true. SVGirlMainAdapter creates one of these per
 * parent row and handles item clicks itself.
 */
package com.zallero.findmee.douyin.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.bramemex.ziya.common.utils.GlideUtils
import com.zallero.findmee.douyin.entity.SvGirlList
import com.mm.framework.widget.CircleImageView

class SVGirlMainItemAdapter : BaseQuickAdapter<SvGirlList.DataBean.ListBean.HelloListBean, BaseViewHolder>{
    constructor(layoutResId: Int) : super(layoutResId)

    /**
     * The item must be non-null. The GONE in the else branch matters because a recycled row would
     * otherwise still show an earlier item's gift icon.
     */
    override fun convert(helper: BaseViewHolder, item: SvGirlList.DataBean.ListBean.HelloListBean?) {
        val civ_head = helper.getView<CircleImageView>(R.id.civ_head)
        GlideUtils.loadImageView(civ_head.context,item!!.headpho,civ_head)
        val tv_date = helper.getView<TextView>(R.id.tv_date)
        tv_date.text = item.time
        val tv_content = helper.getView<TextView>(R.id.tv_content)
        tv_content.text = item.content
        val tv_nickname = helper.getView<TextView>(R.id.tv_nickname)
        tv_nickname.text = item.nickname
        val iv_praise = helper.getView<ImageView>(R.id.iv_praise)
        if (item.isGift){
            iv_praise.visibility = View.VISIBLE
            GlideUtils.loadImageView(iv_praise.context,item.gift_img,iv_praise)
        }else{
            iv_praise.visibility = View.GONE
        }
    }
}
