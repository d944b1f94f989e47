/*
 * Shows a paged list of LoveProcessData records for the user whose id arrives in the "userid"
 * intent extra, fetched ten at a time from UserService.getLoveProcess into a BothInfoAdapter. The
 * first load and pull-to-refresh go through onRefresh, which resets pagenum to 1, while the
 * adapter's load-more callback goes through onLoadMore, which increments it. Both paths share
 * getLoveProcess and one callback that reads pagenum to decide whether to replace or append the
 * list and how to recover on failure. An empty placeholder shows whenever the adapter holds no
 * items.
 */
package com.zallero.findmee.chat.ui.activity

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v4.widget.SwipeRefreshLayout

import com.zallero.findmee.R
import com.bramemex.ziya.animal.giftanimal.GiftAnimalUtils
import com.bramemex.ziya.app.MiChatApplication
import com.zallero.findmee.base.BaseActivity
import com.zallero.findmee.chat.adapter.BothInfoAdapter
import com.zallero.findmee.chat.bean.LoveProcessBean
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.personal.UserIntentManager
import com.bramemex.ziya.personal.service.UserService

class LoveProcessActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var mRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerview: RecyclerView
    private lateinit var bothInfoAdapter: BothInfoAdapter

    lateinit var ivBack: ImageView
    lateinit var tvTitle: TextView
    lateinit var llEmpty: LinearLayout
    /**
     * The 1-based page being requested; the callback reads its value when the response arrives,
     * not when the request was sent.
     */
    var pagenum =1
    private lateinit var userid: String

    override fun layoutRes(): Int {
        return R.layout.activity_love_process
    }

    override fun initV() {
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        llEmpty = findViewById(R.id.ll_empty)
        mRefreshLayout = findViewById(R.id.refresh)
        recyclerview = findViewById(R.id.recyclerview)
        ivBack.setOnClickListener { finish() }

        // The !! throws if the extra is missing, so callers must always pass "userid".
        userid=intent.getStringExtra("userid")!!
        tvTitle.text ="恋爱亲密历程"

        tvTitle.setOnClickListener {
            UserIntentManager.navToWebViewActivity(
                "",
                "",
                "",
                this
            )

        }


        bothInfoAdapter =BothInfoAdapter(R.layout.item_both_info,1)
        // The adapter calls this when the list scrolls to its end, bound to recyclerview.
        bothInfoAdapter.setOnLoadMoreListener( {

                onLoadMore()


        }, recyclerview)
        recyclerview.layoutManager= LinearLayoutManager(this)
        recyclerview.adapter = bothInfoAdapter

        //设置刷新监听
        mRefreshLayout.setOnRefreshListener(this)
        //自动刷新
        mRefreshLayout.isRefreshing = true;
        //设置颜色
        mRefreshLayout.setColorSchemeColors(MiChatApplication.getContext().resources.getColor(R.color.them_color))

        // Setting isRefreshing only shows the spinner and does not notify the listener, so the
        // first page is requested here directly.
        onRefresh()

    }


    fun onLoadMore() {
        // Advances the page before the request; a failed load-more lowers pagenum again, so a
        // retry asks for the same page.
        pagenum++
        getLoveProcess()
    }


    /**
     * 刷新
     */
    override fun onRefresh() {
        pagenum = 1
        getLoveProcess()

    }

    private fun getLoveProcess() {
        val userService = UserService()
        // Asks for page pagenum with a page size of 10.
        userService.getLoveProcess(userid,pagenum,10, object : ReqCallback<LoveProcessBean> {
            override fun onSuccess(data: LoveProcessBean?) {

                Log.e(GiftAnimalUtils.TAG, "onSuccess: $data")

                data?.let {
                    var count =it.count
                    // Every successful response overwrites allCount, whichever page it came from.
                    bothInfoAdapter.allCount = count
                }


                //修改刷新状态
                if (mRefreshLayout.isRefreshing) {
                    mRefreshLayout.isRefreshing = false
                }
                //修改加载状态
                if (bothInfoAdapter.isLoading) {

                    // An empty page ends paging with loadMoreEnd; for example, page 3 returning 0
                    // items stops further load-more calls, while a null response just completes.
                    if(data != null){
                        if(data.data?.size == 0){
                            //没有更多了
                            bothInfoAdapter.loadMoreEnd()

                        }else{
                            //成功获取更多数据
                            bothInfoAdapter.loadMoreComplete()

                        }
                    }else{
                        //成功获取更多数据
                        bothInfoAdapter.loadMoreComplete()

                    }


                }

                // Page 1 replaces the whole list, which clears stale rows on refresh, and later
                // pages append.
                if (pagenum != 1) {

                    data?.let {
                        it.data?.let { it1 -> bothInfoAdapter.addData(it1) }
                    }


                } else {

                    data?.let {
                        it.data?.let { it1 -> bothInfoAdapter.setNewData(it1) }
                    }


                }

                // Checks the adapter's whole list rather than this page, so an empty page 2 after
                // ten rows on page 1 keeps the placeholder hidden.
                if (bothInfoAdapter.data.size != 0) {
                    llEmpty.visibility = View.GONE
                } else {
                    llEmpty.visibility = View.VISIBLE

                }

            }

            override fun onFail(error: Int, message: String) {
                Log.e(GiftAnimalUtils.TAG, "onFail: $message")

                // A failed later page leaves the list and refresh spinner alone, and only the
                // first page's failure stops the spinner and shows a network toast.
                if (pagenum != 1) {
                    //失败
                    pagenum--
                    bothInfoAdapter.loadMoreFail()
                } else {
                    //修改刷新状态
                    if (mRefreshLayout.isRefreshing) {
                        mRefreshLayout.isRefreshing = false
                    }
                    showShortToast(MiChatApplication.getContext().resources.getString(R.string.net_error))


                }

            }

        })
    }

}
