/*
 * Binds recommend entries into list rows, each showing a nickname and an avatar, and passes a tap
 * on the row's recommend control to the listener given at construction. Every constructor forwards
 * to BaseQuickAdapter and stores that listener, and convert then runs for each bound row. Which of
 * the two recommend controls is shown depends on AppConstants.SELF_SEX as read at bind time, so a
 * change to it only affects rows bound afterwards.
 */
package com.zallero.findmee.golden_house.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.bramemex.ziya.common.constants.AppConstants
import com.bramemex.ziya.common.utils.GlideUtils
import com.zallero.findmee.golden_house.entry.HouseList

class HouseRecommentAdapter  : BaseQuickAdapter<HouseList.DataBean.RecommendBean, BaseViewHolder> {

    /**
     * Set by every constructor. Both click handlers in convert call it with the row's position and
     * its item.
     */
    var recommentLinsenter: RecommentLinsenter

    constructor(
        layoutResId: Int,
        data: MutableList<HouseList.DataBean.RecommendBean>?,
        recommentLinsenter: RecommentLinsenter
    ) : super(layoutResId, data) {
        this.recommentLinsenter = recommentLinsenter
    }

    constructor(
        data: MutableList<HouseList.DataBean.RecommendBean>?,
        recommentLinsenter: RecommentLinsenter
    ) : super(data) {
        this.recommentLinsenter = recommentLinsenter
    }

    constructor(layoutResId: Int, recommentLinsenter: RecommentLinsenter) : super(layoutResId) {
        this.recommentLinsenter = recommentLinsenter
    }


    /**
     * The avatar is loaded through GlideUtils using the ImageView's own context.
     */
    override fun convert(helper: BaseViewHolder, item: HouseList.DataBean.RecommendBean) {
        helper.getView<TextView>(R.id.tv_name).text = item.nickname
        helper.getView<ImageView>(R.id.civ_head).let {
            GlideUtils.loadImageView(
                it.context,
                item.headpho,
                it
            )
        }

        // The image control is shown only when SELF_SEX equals "1", and any other value takes the
        // else branch. Each branch sets the visibility of both views because holders are recycled
        // and may still hold the other branch's state.
        if (AppConstants.SELF_SEX == "1") {
           helper.getView<TextView>(R.id.tv_recomment).visibility = View.GONE
           helper.getView<ImageView>(R.id.iv_recomment).visibility = View.VISIBLE
           helper.getView<ImageView>(R.id.iv_recomment).setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so it reflects
                // any later inserts or removals. It can be RecyclerView.NO_POSITION (-1) if the
                // row is no longer attached.
                this.recommentLinsenter?.recomment(helper.adapterPosition, item)
            }

        } else {
            helper.getView<TextView>(R.id.tv_recomment).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.iv_recomment).visibility = View.GONE

            helper.getView<TextView>(R.id.tv_recomment).setOnClickListener {
                this.recommentLinsenter?.recomment(helper.adapterPosition, item)
            }
        }


    }


    /**
     * Implemented by the caller. It receives the tapped row's position and the whole
     * RecommendBean, not just an id.
     */
    interface RecommentLinsenter {
        fun recomment(position: Int, girlId: HouseList.DataBean.RecommendBean)
    }
}
