/*
 * Shows each string in the list as the text of the row's tv view, using the layout id the caller
 * passes to the constructor.
 */
package com.zallero.findmee.douyin.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R

class SVGirlAccostedAdapter : BaseQuickAdapter<String, BaseViewHolder>{
    constructor(layoutResId: Int) : super(layoutResId)

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.getView<TextView>(R.id.tv).text = item

    }
}
