/*
 * Binds one media entry of a HouseItem post into a single cell by loading its url with GlideUtils.
 * The layout passed in must contain an ImageView with id iv.
 */
package com.zallero.findmee.golden_house.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.bramemex.ziya.common.utils.GlideUtils
import com.zallero.findmee.golden_house.entry.HouseItem

class HouseDynamicItemAdapter(layoutResId: Int) :
    BaseQuickAdapter<HouseItem.DataBean.MediaBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: HouseItem.DataBean.MediaBean?) {
        helper.getView<ImageView>(R.id.iv).let {
            GlideUtils.loadImageView(it.context, item!!.url, it)
        }
    }
}
