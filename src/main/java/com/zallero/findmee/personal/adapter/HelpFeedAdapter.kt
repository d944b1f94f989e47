/*
 * Binds each expandable help section in a list: it sets the section title and fills a nested
 * vertical list with the section's question-answer rows. Tapping the header flips the item's
 * isOpen flag and sets the list's visibility and the arrow icon to match.
 */
package com.zallero.findmee.personal.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.zallero.findmee.personal.model.HelpFeedBean

class HelpFeedAdapter : BaseQuickAdapter<HelpFeedBean.DataBean, BaseViewHolder> {
  constructor(layoutResId: Int, data: List<HelpFeedBean.DataBean>) : super(layoutResId, data)

  override fun convert(helper: BaseViewHolder, item: HelpFeedBean.DataBean) {
    helper.getView<TextView>(R.id.tv_name).text = item.title
    val rc: RecyclerView = helper.getView(R.id.rc)
    val ivRight: ImageView = helper.getView(R.id.iv_right)
    helper.getView<View>(R.id.item_top_view)
      .setOnClickListener {
          // The flag lives on the item, not the view, so the state survives when rows are
          // recycled.
          if (item.isOpen){
              item.isOpen = false
              rc.visibility = View.GONE
              ivRight.setImageResource(R.mipmap.h_right)
          }else{
              item.isOpen = true
              rc.visibility = View.VISIBLE
              ivRight.setImageResource(R.mipmap.h_down)
          }
      }

      // 默认进行第一次的展示
      if (item.isOpen){
          // This step is needed because a recycled view may still show the previous item's
          // visibility and icon.
          rc.visibility = View.VISIBLE
          ivRight.setImageResource(R.mipmap.h_down)
      }else{
          rc.visibility = View.GONE
          ivRight.setImageResource(R.mipmap.h_right)
      }

     rc.layoutManager = LinearLayoutManager(rc.context)
    // A new layout manager and child adapter are built on every bind, even for collapsed sections.
    rc.adapter = HelpFeedItemAdapter(R.layout.help_feed_item_item,item.list)
  }
}
