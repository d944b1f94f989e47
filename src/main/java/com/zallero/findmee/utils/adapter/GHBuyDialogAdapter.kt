/*
 * Binds each GHBuyDialogBean to one row of the buy list, filling the label, the checkbox state and
 * a gold-coin price line from the bean's three fields.
 */
package com.zallero.findmee.utils.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.zallero.findmee.utils.bean.GHBuyDialogBean

class GHBuyDialogAdapter : BaseQuickAdapter<GHBuyDialogBean, BaseViewHolder> {
    constructor(layoutResId: Int, data: MutableList<GHBuyDialogBean>?) : super(layoutResId, data)
    constructor(data: MutableList<GHBuyDialogBean>?) : super(data)
    constructor(layoutResId: Int) : super(layoutResId)


    override fun convert(helper: BaseViewHolder, item: GHBuyDialogBean) {
        helper.getView<TextView>(R.id.tv_type).text=item.type
        // Only a non-empty price is written, so for an empty money string the price view keeps
        // whatever text it already has.
        if (item.money.isNotEmpty()){
            helper.getView<TextView>(R.id.tv_money).text="所需金币：${item.money}金币"
        }
        // The checkbox only mirrors isCheck; a row's check changes when the bean list is rebuilt
        // and rebound.
        helper.getView<CheckBox>(R.id.cb).isChecked = item.isCheck
    }
}
