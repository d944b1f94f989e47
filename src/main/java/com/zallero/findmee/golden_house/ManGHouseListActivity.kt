/*
 * Shows a screen with a banner, a list of the user's houses and a list of recommendations, all
 * filled from one paged request. initView binds the views and sets up both RecyclerViews with
 * their adapters. It routes item clicks by AppConstants.SELF_SEX, then calls addData. addData's
 * success callback passes the response to initMData, which updates each view. The change button
 * moves page_recommend forward and sets isChange, so later responses refresh the recommendations
 * and banner without appending the house list again.
 */
package com.zallero.findmee.golden_house

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kelin.banner.view.BannerView
import com.zallero.findmee.R
import com.bramemex.ziya.chat.ChatIntentManager
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.constants.AppConstants
import com.zallero.findmee.golden_house.adapter.HouseRecommentAdapter
import com.zallero.findmee.golden_house.adapter.HousesAdapter
import com.zallero.findmee.golden_house.entry.GHouseEntry
import com.zallero.findmee.golden_house.entry.HouseList
import com.bramemex.ziya.home.params.OtherUserInfoReqParam
import com.bramemex.ziya.personal.service.SettingService
import com.bramemex.ziya.personal.service.UserService
import com.bramemex.ziya.utils.DimenUtil
import com.bramemex.ziya.utils.GetUnReadListTopUtils
import com.bramemex.ziya.utils.ToastUtil
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration

class ManGHouseListActivity : MichatBaseActivity() {
    lateinit var banner: BannerView
    lateinit var rc_house: android.support.v7.widget.RecyclerView
    lateinit var rc_people: android.support.v7.widget.RecyclerView
    lateinit var iv_black: View
    lateinit var iv_back: View
    lateinit var tv_change: View
    /**
     * Only tv_change sets this, and nothing resets it, so after the first change every later
     * response skips initHouses.
     */
    var isChange = false
    lateinit var tv_none: TextView
    override fun getLayoutResId(): Int {
        return R.layout.activity_man_ghouse_list
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        banner = findViewById(R.id.banner)
        rc_house = findViewById(R.id.rc_house)
        rc_people = findViewById(R.id.rc_people)
        iv_black = findViewById(R.id.iv_black)
        iv_back = findViewById(R.id.iv_back)
        tv_change = findViewById(R.id.tv_change)
        tv_none = findViewById(R.id.tv_none)

        rc_house.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The lateinit adapters must be assigned before addData runs below, because initMData
        // reads both of them from the network callback.
        adapter = HousesAdapter(R.layout.houses_item)
        // The color is fully transparent, so this decoration only adds spacing between house rows.
        var decoration = DividerDecoration(
            Color.parseColor("#00ffffff"),
            DimenUtil.dp2px(this, 4f), DimenUtil.dp2px(this, 8f), DimenUtil.dp2px(this, 8f)
        )
        decoration.setDrawLastItem(false)
        rc_house.addItemDecoration(decoration)
        rc_house.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
                // The cast assumes HousesAdapter holds only ListBean items, which initHouses is
                // the only code here to add.
                var bean = adapter.data[i] as HouseList.DataBean.ListBean
                // When SELF_SEX is "1", the house screen gets to_user_id. Otherwise the other
                // screen gets user_id, so each side opens with a different id from the same bean.
                if (AppConstants.SELF_SEX == "1") {
                    GHouseActivity.start(this@ManGHouseListActivity, bean.id, bean.to_user_id, bean)
                } else {
                    GHouseGirlActivity.start(this@ManGHouseListActivity, bean.id, bean.user_id, bean)
                }
            }
        })

        rc_people.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapterRecomment =
            HouseRecommentAdapter(R.layout.houses_recommend_item, object : HouseRecommentAdapter.RecommentLinsenter {
                override fun recomment(
                    position: Int,
                    girlId: HouseList.DataBean.RecommendBean
                ) {
                    // The same SELF_SEX check splits recommendation taps. A value of "1" opens
                    // AddHouseActivity with the whole bean, and any other value opens a chat with
                    // that bean's user_id.
                    if (AppConstants.SELF_SEX == "1") {
                        AddHouseActivity.start(this@ManGHouseListActivity, girlId)

                    } else {
                        var mParm = OtherUserInfoReqParam()
                        mParm.userid = girlId.user_id
                        // getUnReadTop is called with a null callback, and navigation does not
                        // wait for it.
                        GetUnReadListTopUtils.getInstance().getUnReadTop(mParm.userid, null)
                        ChatIntentManager.navToMiChatActivity(
                            this@ManGHouseListActivity,
                            mParm,
                            "default_msg"
                        )
                    }
                }
            })
        rc_people.adapter = adapterRecomment

        addData()

        iv_black.setOnClickListener {
            GHBlackActivity.start(this)
        }
        iv_back.setOnClickListener { finish() }
        tv_change.setOnClickListener {
            isChange = true
            // Only page_recommend advances, while page stays 1. For example, the first tap sends
            // page_recommend 2 with page 1.
            page_recommend++
            addData()
        }
    }

    var page_recommend = 1
    var page = 1;
    /**
     * The list request and getMyPam are started one after the other without waiting. Only the list
     * response is handled in this method.
     */
    private fun addData() {
        UserService.getInstance().getGHouseList(page_recommend, page, object : ReqCallback<HouseList> {
            override fun onSuccess(data: HouseList?) {
                // A null body shows a generic failure toast. A non-zero errno shows the server's
                // content text instead of updating any view.
                if (data == null) {
                    ToastUtil.showShortToastCenter("加载失败")
                    return
                }
                if (data.errno != 0) {
                    ToastUtil.showShortToastCenter(data.content)
                } else {

                    initMData(data)
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter("网络不可用，请稍后再试")
            }

        })
        var service = SettingService()
        service.getMyPam(object : MyPamCallback() {

        })
    }

    private fun initMData(houseList: HouseList) {
        // The blacklist entry is visible only when black_count is positive and is hidden for zero.
        if (houseList.data.black_count > 0) {
            iv_black.visibility = View.VISIBLE
        } else {
            iv_black.visibility = View.GONE
        }
        // An empty banner list leaves the previously set entries in place.
        if (houseList.data.banner.size > 0) {
            initBanner(houseList.data.banner)
        }
        if (!isChange)
            initHouses(houseList.data.list)
        // replaceData swaps the whole list, so each recommendation page replaces the previous one.
        // An empty page keeps the old items.
        if (houseList.data.recommend.size > 0) {
            adapterRecomment.replaceData(houseList.data.recommend)
            adapterRecomment.loadMoreComplete()
        }
    }

    lateinit var adapter: HousesAdapter
    lateinit var adapterRecomment: HouseRecommentAdapter
    private fun initHouses(list: List<HouseList.DataBean.ListBean>) {
        // addData appends rather than replaces, so calling this twice would duplicate rows. The
        // isChange check in initMData is what keeps it to the first load. An empty list shows
        // tv_none with a message chosen by SELF_SEX.
        if (!list.isEmpty()) {
            adapter.addData(list)
            adapter!!.loadMoreComplete()
        } else {
            tv_none.visibility = View.VISIBLE
            if (AppConstants.SELF_SEX == "1") tv_none.text = "你还没有金屋藏娇哦~快去寻找你的对象吧" else tv_none.text =
                "你还没有被金屋独宠哦~快去寻找你的对象吧"
        }
    }


    private fun initBanner(banners: List<HouseList.DataBean.BannerBean>) {
        var list = java.util.ArrayList<GHouseEntry>()
        for (i in banners) {
            // Each banner becomes a GHouseEntry built from its image and an empty string, in the
            // server's order.
            list.add(GHouseEntry(i.img, ""))
        }
        banner.setEntries(list)
    }

    companion object {
        /**
         * Builds a plain explicit intent with no extras, since the screen loads everything itself
         * starting from page 1.
         */
        fun start(context: Context) {
            val starter = Intent(context, ManGHouseListActivity::class.java)
            context.startActivity(starter)
        }
    }
}
