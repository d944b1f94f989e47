/*
 * Lists a user's short videos, one row per ListBean. Each approved row also holds a nested
 * RecyclerView of the accosts that video received. convert fills the common fields and then
 * branches on video_status: "1" shows the gift and accost counters and calls initList to build the
 * nested list, while any other value hides them and shows a review-state label. Taps on the cover
 * go to the ImgClickLisenter given at construction. Taps on nested rows open a chat through
 * ChatIntentManager, using the Activity also given at construction.
 */
package com.zallero.findmee.douyin.adapter

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.bramemex.ziya.app.MiChatApplication
import com.bramemex.ziya.chat.ChatIntentManager
import com.zallero.findmee.common.utils.GlideInstance
import com.bramemex.ziya.common.utils.GlideUtils
import com.zallero.findmee.douyin.entity.SvGirlList
import com.bramemex.ziya.home.params.OtherUserInfoReqParam
import com.bramemex.ziya.utils.DimenUtil
import com.bramemex.ziya.utils.GetUnReadListTopUtils
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration
import com.mm.framework.widget.CircleImageView

class SVGirlMainAdapter : BaseQuickAdapter<SvGirlList.DataBean.ListBean, BaseViewHolder> {

    var activity: Activity

    /**
     * Receives cover taps. The adapter only forwards the position and the user id and does nothing
     * else with the click.
     */
    var clickLisenter: ImgClickLisenter

    interface ImgClickLisenter {
        fun click(position: Int,user_id: String)
    }

    constructor(layoutResId: Int, clickLisenter: ImgClickLisenter,activity: Activity) : super(layoutResId){
        this.clickLisenter = clickLisenter
        this.activity = activity
    }

    /**
     * The item must be non-null, because item!! throws on a null row. Both branches set the
     * visibility of all six status views, so a recycled row never keeps the other branch's layout.
     */
    override fun convert(helper: BaseViewHolder, item: SvGirlList.DataBean.ListBean?) {
        val tv_nickname = helper.getView<TextView>(R.id.tv_nickname)
        tv_nickname.text = item!!.nickname
        val tv_content = helper.getView<TextView>(R.id.tv_content)
        tv_content.text = item.content
        val civ_head = helper.getView<CircleImageView>(R.id.civ_head)
        GlideUtils.loadImageView(civ_head.context, item.headpho, civ_head)
        val iv_sv = helper.getView<ImageView>(R.id.iv_sv)
        GlideUtils.loadImageView(iv_sv.context, item.img_url, iv_sv)
        iv_sv.setOnClickListener {
            // adapterPosition is read when the tap happens, so it gives the row's current position
            // rather than its position at bind time.
            clickLisenter.click(helper.adapterPosition,item.user_id)
        }
        val tv_date = helper.getView<TextView>(R.id.tv_date)
        tv_date.text = item.time
        val tv_statue = helper.getView<TextView>(R.id.tv_statue)
        val rc = helper.getView<RecyclerView>(R.id.rc)
        val iv_prise = helper.getView<ImageView>(R.id.iv_prise)
        val iv_accosted = helper.getView<ImageView>(R.id.iv_accosted)
        val tv_prise_count = helper.getView<TextView>(R.id.tv_prise_count)
        val tv_accosted_count = helper.getView<TextView>(R.id.tv_accosted_count)
        if ("1" == item.video_status){
            tv_statue.visibility = View.GONE
            rc.visibility = View.VISIBLE
            iv_prise.visibility = View.VISIBLE
            GlideInstance.with(iv_prise.context)
                .load(item.gift_img)
                .into(iv_prise)
            iv_accosted.visibility = View.VISIBLE
            tv_prise_count.visibility = View.VISIBLE
            tv_accosted_count.visibility = View.VISIBLE
            tv_accosted_count.text = "搭讪：${item.hello_text}"
            tv_prise_count.text = "喜欢你：${item.hello_gift}"
            initList(rc,item.hello_list)
        }else{
            tv_statue.visibility = View.VISIBLE
            rc.visibility = View.GONE
            iv_prise.visibility = View.GONE
            iv_accosted.visibility = View.GONE
            tv_prise_count.visibility = View.GONE
            tv_accosted_count.visibility = View.GONE
            // Only "0" counts as pending. Every other value that is not "1", including null, is
            // shown as a failed review.
            if ("0" == item.video_status){
                tv_statue.text = "审核中"
            }else tv_statue.text = "审核失败"
        }
    }

    /**
     * Builds a new layout manager and a new SVGirlMainItemAdapter on every bind, fills the adapter
     * with hello_list and marks load-more as complete.
     */
    private fun initList(rc: RecyclerView?, hello_list: MutableList<SvGirlList.DataBean.ListBean.HelloListBean>) {
        rc!!.layoutManager = LinearLayoutManager(rc.context,LinearLayoutManager.VERTICAL,false)
        val adapter = SVGirlMainItemAdapter(R.layout.sv_gril_item_item)
        // Every nested list shares this one decoration object. Removing it first stops a recycled
        // RecyclerView from getting it twice, which would draw doubled dividers.
        rc.removeItemDecoration(itemDecoration)
        itemDecoration.setDrawLastItem(false)
        rc.addItemDecoration(itemDecoration)
        rc.adapter = adapter
        adapter.replaceData(hello_list)
        adapter.loadMoreComplete()
        // i indexes hello_list, the same list passed to replaceData, so the tapped row's user_id
        // comes from it.
        adapter.setOnItemClickListener { adapter, view, i ->
            val user = OtherUserInfoReqParam()
            user.userid = hello_list[i].user_id
            GetUnReadListTopUtils.getInstance().getUnReadTop(user.userid,null)
            ChatIntentManager.navToMiChatActivity(activity, user)
        }
    }

    companion object {
        /**
         * One white 1dp divider shared by all instances. It is built when the companion is first
         * used, so MiChatApplication's context must already exist by then.
         */
        val itemDecoration = DividerDecoration(
            Color.parseColor("#ffffff"),
            DimenUtil.dp2px(MiChatApplication.getContext(), 1f),
            DimenUtil.dp2px(MiChatApplication.getContext(), 1f),
            DimenUtil.dp2px(MiChatApplication.getContext(), 1f)
        )
    }
}
