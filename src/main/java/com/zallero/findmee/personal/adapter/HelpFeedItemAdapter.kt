/*
 * Fills each question-answer row of a help section by setting the question and the answer on two
 * TextViews.
 */
package com.zallero.findmee.personal.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.zallero.findmee.personal.model.HelpFeedBean

class HelpFeedItemAdapter : BaseQuickAdapter<HelpFeedBean.DataBean.ListBean, BaseViewHolder>{

    /**
     * HelpFeedAdapter uses only this constructor. The other two pass only the data or only the
     * layout to the base adapter.
     */
    constructor(layoutResId: Int, data: List<HelpFeedBean.DataBean.ListBean>) : super(layoutResId, data)
    constructor(data: List<HelpFeedBean.DataBean.ListBean>) : super(data)
    constructor(layoutResId: Int) : super(layoutResId)

    override fun convert(helper: BaseViewHolder, item: HelpFeedBean.DataBean.ListBean) {
        helper.getView<TextView>(R.id.tv_q).text = item.question
        helper.getView<TextView>(R.id.tv_answer).text = item.answer
    }
}
