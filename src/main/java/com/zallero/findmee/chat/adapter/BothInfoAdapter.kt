/*
 * Binds each LoveProcessData entry into a timeline row with a date, several text lines and an icon
 * chosen by the item's status string. When showType is 1, the connecting line image is hidden only
 * on the row whose adapter position equals allCount minus one, so the caller must set allCount
 * before rows bind. The status also decides which of the secondary text views stay visible.
 */
package com.zallero.findmee.chat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.support.v4.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.zallero.findmee.chat.bean.LoveProcessData

class BothInfoAdapter(layoutResId: Int,private val showType: Int): BaseQuickAdapter<LoveProcessData,BaseViewHolder>(layoutResId) {

    /**
     * Expected total row count. With the default 0, the check targets position -1, so no row hides
     * its line.
     */
    var allCount: Int = 0
    override fun convert(helper: BaseViewHolder, item: LoveProcessData?) {
        val iv_line = helper.getView<ImageView>(R.id.iv_line)
        val iv_type = helper.getView<ImageView>(R.id.iv_type)
        val tv_time = helper.getView<TextView>(R.id.tv_time)
        val tv_text_1_1 = helper.getView<TextView>(R.id.tv_text_1_1)
        val tv_text_1_2 = helper.getView<TextView>(R.id.tv_text_1_2)
        val tv_text_1_3 = helper.getView<TextView>(R.id.tv_text_1_3)
        val tv_text_2_1 = helper.getView<TextView>(R.id.tv_text_2_1)
        val tv_text_3_1 = helper.getView<TextView>(R.id.tv_text_3_1)

        if(showType == 1){
            // For example, allCount = 5 hides the line only at position 4, and every other row
            // shows it.
            if(helper.adapterPosition == allCount - 1){
                iv_line.visibility = View.INVISIBLE
            }else{
                iv_line.visibility = View.VISIBLE
            }
        }

        // A null item leaves the texts and visibilities from the recycled view's previous binding
        // unchanged.
        if(null != item){
            tv_time.text = item.date
            tv_text_1_1.text = item.text
            // The decline text is always assigned, but whether it shows depends on the status
            // branch below.
            tv_text_1_2.text = item.decline
            // An empty after string collapses tv_text_2_1 with GONE, so it takes no layout space.
            if("" != item.after){
                tv_text_2_1.visibility = View.VISIBLE
                tv_text_2_1.text = item.after
            }else{
                tv_text_2_1.visibility = View.GONE
            }
            tv_text_3_1.text = item.relation
            // Status "0" hides both 1_2 and 1_3, "1" shows only 1_3, and "2" shows both. Any other
            // value leaves the visibilities and icon from the previous binding.
            when (item.status) {
                "0" -> {
                    tv_text_1_2.visibility = View.GONE
                    tv_text_1_3.visibility = View.GONE
                    iv_type.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.love_process_heard_icon))
                }
                "1" -> {
                    tv_text_1_2.visibility = View.GONE
                    tv_text_1_3.visibility = View.VISIBLE
                    iv_type.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.love_process_up_icon))
                }
                "2" -> {
                    tv_text_1_2.visibility = View.VISIBLE
                    tv_text_1_3.visibility = View.VISIBLE
                    iv_type.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.love_process_down_icon))
                }
            }
        }
    }
}
