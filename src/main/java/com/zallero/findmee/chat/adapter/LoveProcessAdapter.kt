/*
 * Shows a flat list of strings, writing each item straight into the row's tv TextView with no
 * formatting or per-row state.
 */
package com.zallero.findmee.chat.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R

class LoveProcessAdapter(layoutResId: Int): BaseQuickAdapter<String,BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.getView<TextView>(R.id.tv).text = item
    }
}
