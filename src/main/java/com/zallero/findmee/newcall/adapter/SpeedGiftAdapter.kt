/*
 * Binds each gift item to a list row by putting its name in tv_gift and loading its image into
 * iv_gift through GlideUtils. The constructors pass their arguments straight to BaseQuickAdapter.
 */
package com.zallero.findmee.newcall.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.bramemex.ziya.common.utils.GlideUtils
import com.zallero.findmee.speed_call.entity.SpeedInfo

class SpeedGiftAdapter :
    BaseQuickAdapter<SpeedInfo.DataBean.GiftBean, BaseViewHolder> {

    constructor(
        layoutResId: Int,
        data: MutableList<SpeedInfo.DataBean.GiftBean>?
    ) : super(layoutResId, data)

    constructor(data: MutableList<SpeedInfo.DataBean.GiftBean>?) : super(data)

    constructor(layoutResId: Int) : super(layoutResId)

    /**
     * Views are looked up by id in each row, so any layout used with this adapter must contain
     * both iv_gift and tv_gift, or getView has nothing to return.
     */
    override fun convert(helper: BaseViewHolder, item: SpeedInfo.DataBean.GiftBean) {
        val iv_gift = helper.getView<ImageView>(R.id.iv_gift)
        val tv_gift = helper.getView<TextView>(R.id.tv_gift)


        tv_gift.text = item.name;
        GlideUtils.loadImageView(iv_gift.context, item.image, iv_gift)

    }

}
