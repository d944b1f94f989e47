/*
 * Binds price-list entries into rows showing the product name, a discounted price and the original
 * price in coins, plus a buy button. Tapping the button sends the row position and the item's id
 * to the listener given at construction.
 */
package com.zallero.findmee.golden_house.adapter

import android.graphics.Paint
import android.widget.Button
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.zallero.findmee.golden_house.entry.HouseProduct

class ProducesAdapter : BaseQuickAdapter<HouseProduct.DataBean.PriceListBean, BaseViewHolder> {

    /**
     * Set by every constructor and called only from the buy button's click handler.
     */
    var buyLisenter: BuyLisenter

    constructor(
        layoutResId: Int,
        data: MutableList<HouseProduct.DataBean.PriceListBean>?,
        buyLisenter: BuyLisenter
    ) : super(layoutResId, data) {
        this.buyLisenter = buyLisenter
    }

    constructor(data: MutableList<HouseProduct.DataBean.PriceListBean>?,buyLisenter: BuyLisenter) : super(data) {
        this.buyLisenter = buyLisenter
    }

    constructor(layoutResId: Int,buyLisenter: BuyLisenter) : super(layoutResId) {
        this.buyLisenter = buyLisenter
    }

    override fun convert(
        helper: BaseViewHolder,
        item: HouseProduct.DataBean.PriceListBean) {
        helper.getView<TextView>(R.id.tv_type).text=item.name
        // Prices are placed into fixed text, so a price of 88 is shown as 优惠价：88金币.
        helper.getView<TextView>(R.id.tv_price).text="优惠价：${item.price}金币"
        // The next line sets this view's paint flags to exactly STRIKE_THRU_TEXT_FLAG on every
        // bind, so recycled rows always show the old price struck through.
        helper.getView<TextView>(R.id.tv_old_price).text="原价：${item.old_price}金币"
        (helper.getView<TextView>(R.id.tv_old_price)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)

        // adapterPosition is read at tap time. Only the item's id is passed on, not the whole
        // bean.
        helper.getView<Button>(R.id.bt_buy).setOnClickListener {
            buyLisenter?.buy(helper.adapterPosition,item.id)
        }
    }

    /**
     * prosition is the row's adapter position, and proId is the id string of the PriceListBean.
     */
    interface BuyLisenter {
        fun buy(prosition: Int,proId: String)
    }

}
