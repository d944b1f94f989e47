/*
 * Shows a list of blocked users. Each BlackList.DataBean row gets a name, the block time followed
 * by a fixed suffix, and a round avatar loaded through GlideUtils. The remove button does nothing
 * to the list itself. It passes the row's ids to the RemoveClickLisenter that every constructor
 * requires, so the owner must remove the user and then refresh the data.
 */
package com.zallero.findmee.golden_house.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.bramemex.ziya.common.utils.GlideUtils
import com.zallero.findmee.golden_house.entry.BlackList
import com.mm.framework.widget.CircleImageView

class GHBlackAdapter : BaseQuickAdapter<BlackList.DataBean, BaseViewHolder> {
    var removeClickLisenter: RemoveClickLisenter

    constructor(
        layoutResId: Int,
        data: MutableList<BlackList.DataBean>?,
        removeClickLisenter: RemoveClickLisenter
    ) : super(layoutResId, data) {
        this.removeClickLisenter = removeClickLisenter
    }

    constructor(
        data: MutableList<BlackList.DataBean>?,
        removeClickLisenter: RemoveClickLisenter
    ) : super(data) {
        this.removeClickLisenter = removeClickLisenter
    }

    constructor(
        layoutResId: Int,
        removeClickLisenter: RemoveClickLisenter
    ) : super(layoutResId) {
        this.removeClickLisenter = removeClickLisenter
    }

    interface RemoveClickLisenter {
        /**
         * to_user_id comes from the item's to_user_id and black_user_id from the item's own id.
         */
        fun remoce(to_user_id: String,black_user_id:String)
    }

    override fun convert(helper: BaseViewHolder, item: BlackList.DataBean) {
        helper.getView<TextView>(R.id.tv_name).text = item.girl_name
        helper.getView<TextView>(R.id.tv_time).text = item.black_time+" 被关小黑屋"
        helper.getView<CircleImageView>(R.id.civ_head).let {
            GlideUtils.loadImageView(it.context, item.girl_head, it)
        }
        // convert runs again on every rebind and sets a new listener each time, so a recycled row
        // always reports the item it currently shows.
        helper.getView<TextView>(R.id.tv_remove).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                removeClickLisenter.remoce(item.to_user_id,item.id)
            }
        })
    }

}
