/*
 * Shows a product picker for one chosen user, with that user's name and avatar taken from the
 * launch Intent and the caller's own from AppConstants. The product groups are fetched once
 * through UserService, and each group becomes a tab whose tag is its index. Selecting a tab uses
 * that index to swap the group's price_list into the shared datas list behind ProducesAdapter and
 * to change the title and background image. A buy tap sends the item id with girlId to buyHouse.
 * Depending on the result code, buyHouse opens GHouseActivity with the returned house id and
 * closes this screen, or hands a payload to SendGiftUtil.
 */
package com.zallero.findmee.golden_house

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.design.widget.TabLayout
import com.zallero.findmee.R
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.constants.AppConstants
import com.bramemex.ziya.common.utils.GlideUtils
import com.zallero.findmee.douyin.entity.GHResult
import com.zallero.findmee.golden_house.adapter.ProducesAdapter
import com.zallero.findmee.golden_house.entry.HouseList
import com.zallero.findmee.golden_house.entry.HouseProduct
import com.bramemex.ziya.personal.service.UserService
import com.bramemex.ziya.utils.DimenUtil
import com.bramemex.ziya.utils.SendGiftUtil
import com.bramemex.ziya.utils.ToastUtil
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration
import com.mm.framework.widget.CircleImageView

class AddHouseActivity : MichatBaseActivity() {
    var products = ArrayList<HouseProduct.DataBean.PriceListBean>()
    /**
     * The adapter is built around this list instance, and changeProducts clears and refills it in
     * place before passing it back through replaceData.
     */
    var datas = ArrayList<HouseProduct.DataBean.PriceListBean>()

    lateinit var adapter: ProducesAdapter

    lateinit var iv: ImageView
    lateinit var tab: TabLayout
    lateinit var rc_product: RecyclerView
    lateinit var iv_back: View
    lateinit var iv_h_women: CircleImageView
    lateinit var iv_h_man: CircleImageView
    lateinit var tv_women_name: TextView
    lateinit var tv_man_name: TextView
    lateinit var tv_t: TextView

    /**
     * Set from the "girlId" extra in initView and sent with every buyHouse request; it stays empty
     * until initView runs.
     */
    var girlId: String = ""

    companion object {
        /**
         * The extra keys written here must match the keys initView reads back, or the screen gets
         * no id, name or avatar.
         */
        fun start(context: Context, recommendBean: HouseList.DataBean.RecommendBean) {
            context.startActivity(Intent(context,AddHouseActivity::class.java).apply {
                putExtra("girlId",recommendBean.user_id)
                putExtra("nickname",recommendBean.nickname)
                putExtra("head",recommendBean.headpho)
            })
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_add_house
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        iv = findViewById(R.id.iv)
        tab = findViewById(R.id.tab)
        rc_product = findViewById(R.id.rc_product)
        iv_back = findViewById(R.id.iv_back)
        iv_h_women = findViewById(R.id.iv_h_women)
        iv_h_man = findViewById(R.id.iv_h_man)
        tv_women_name = findViewById(R.id.tv_women_name)
        tv_man_name = findViewById(R.id.tv_man_name)
        tv_t = findViewById(R.id.tv_t)
        girlId = intent.getStringExtra("girlId")
        val nickname = intent.getStringExtra("nickname")
        val head = intent.getStringExtra("head")
        tv_women_name.text = nickname
        GlideUtils.loadImageView(this, head, iv_h_women)
        tv_man_name.text = AppConstants.SELF_NICKNAME
        GlideUtils.loadImageView(this, AppConstants.SELF_HEAD_URL, iv_h_man)
        // Started after the header views are filled, so the network result only has to populate
        // the list, the tabs and the background.
        addData()


        iv_back.setOnClickListener {
            finish()
        }
    }

    private fun addData() {
        UserService.getInstance().getProducts(object : ReqCallback<HouseProduct> {
            override fun onSuccess(data: HouseProduct) {
                // Only errno 0 builds the screen; any other code shows the server's content text
                // and leaves the list and tabs empty.
                if (data.errno == 0) {
                    initMData(data)
                } else {
                    ToastUtil.showShortToastCenter(data.content)
                }

            }

            override fun onFail(error: Int, message: String?) {
            }

        })
    }

    private fun initMData(data: HouseProduct) {
        // initList runs first because it creates adapter, which the tab listener set up by initTab
        // reaches through changeProducts.
        initList(data)
        initTab(data)
        // Guards the empty case: with no groups there is no background image to load.
        if (data.data.size > 0) {
            GlideUtils.loadImageView(this,data.data[0].house_bg,iv)
        }
    }

    private fun initList(data: HouseProduct) {
        rc_product.layoutManager = LinearLayoutManager(this)
        if (data.data.size > 0) {
            // The first group's prices are filled in here because the tab listener is attached
            // only after the tabs exist, so no selection event fills the list for the first tab.
            datas.addAll(data.data[0].price_list)
        }
        adapter = ProducesAdapter(R.layout.gh_products_item, datas, object : ProducesAdapter.BuyLisenter {
            override fun buy(prosition: Int, proId: String) {
                buyHouse(proId)
            }

        })
        val decoration = DividerDecoration(Color.parseColor("#0008000C"), DimenUtil.dp2px(this, 2f), DimenUtil.dp2px(this, 8f), DimenUtil.dp2px(this, 8f))
        decoration.setDrawLastItem(false)
        rc_product.addItemDecoration(decoration)
        rc_product.adapter = adapter
    }

    private fun buyHouse(proId: String) {
        UserService.getInstance().buyHouse("", proId, girlId, object : ReqCallback<GHResult> {
            override fun onSuccess(data: GHResult) {
                ToastUtil.showShortToastCenter(data.content)
                // errno 0 opens the new house with the returned house_id and closes this screen so
                // back does not return to the purchase list. errno 104 passes data.data.quick_pay
                // to analysisGiftData instead, and any other code only shows the toast above.
                if(data.errno==0){
                  GHouseActivity.start(this@AddHouseActivity,data.house_id,girlId,HouseList.DataBean.ListBean())
                  finish()
                }else if(data.errno==104){
                    SendGiftUtil().analysisGiftData(this@AddHouseActivity,data.data.quick_pay,0)
                }
            }

            override fun onFail(error: Int, message: String?) {
                message?.let {
                    // A failure with code 104 uses message itself as the payload for
                    // analysisGiftData. Other failures with a message show it as a toast, and a
                    // null message is ignored.
                    if(error==104){
                        SendGiftUtil().analysisGiftData(this@AddHouseActivity,message,0)
                    }else{
                        ToastUtil.showShortToastCenter(message)
                    }
                }
            }

        })
    }

    private fun initTab(data: HouseProduct) {
        var titles: ArrayList<String> = ArrayList<String>()
        for (pro in data.data) {
            titles.add(pro.name)
        }
        val size = titles.size
        // Each tab's tag is its index into data.data. For example, the third group gets tag 2,
        // which onTabSelected reads back to pick titles[2], data.data[2] and its house_bg.
        for (index in 0 until size step 1) {
            tab.addTab(tab.newTab().setText(titles[index]).setTag(index))
        }
        // Because TabLayout already selected the first tab while it was being added, this listener
        // first fires only when the user picks a different tab.
        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.tag as Int
                changeProducts(position, data)
                tv_t.text = titles[position]
                GlideUtils.loadImageView(this@AddHouseActivity,data.data[position].house_bg,iv)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun changeProducts(position: Int, data: HouseProduct) {
        // Worked case: with three groups and position 4, no branch matches and the list stays
        // empty, so the adapter shows no items.
        datas.clear()
        val size = data.data.size
        // Each tab shows the price list of the group at its position.
        if (position == 0 && size > 0) {
            datas.addAll(data.data[0].price_list)
        } else if (position == 1 && size > 1) {
            datas.addAll(data.data[1].price_list)
        } else if (position == 2 && size > 2) {
            datas.addAll(data.data[2].price_list)
        } else if (position > 2 && size > position) {
            datas.addAll(data.data[position].price_list)
        }
        adapter.replaceData(datas)
        adapter.loadMoreComplete()
    }
}
