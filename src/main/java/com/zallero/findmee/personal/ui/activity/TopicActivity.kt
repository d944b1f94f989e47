/*
 * Shows a paged list of topics with pull-to-refresh and load-more, fetched through HallService ten
 * at a time. initView wires the list, adapter and refresh control, and initData then loads the
 * first page, which replaces the rows; reaching the list end asks for the next page and appends
 * it. The companion fields are shared by every instance: topicIds holds ids whose rows may carry a
 * "new" badge, and tapping a row removes its id before opening TopicDetailActivity.
 */
package com.zallero.findmee.personal.ui.activity

import android.content.Intent
import android.view.View
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v4.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zallero.findmee.R
import com.bramemex.ziya.app.MiChatApplication
import com.zallero.findmee.common.base.MichatBaseViewBindingActivity
import com.zallero.findmee.common.base.MichatBaseViewBindingAdapter
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.utils.GlideUtils
import com.zallero.findmee.databinding.ActivityTopicBinding
import com.zallero.findmee.databinding.ItemTopicListBinding
import com.zallero.findmee.home.service.HallService
import com.zallero.findmee.personal.entity.TopicListBean
import com.zallero.findmee.personal.event.ChangeTopicEvent
import com.bramemex.ziya.utils.LifeCycleUtil
import org.greenrobot.eventbus.EventBus
import java.util.LinkedList

class TopicActivity : MichatBaseViewBindingActivity<ActivityTopicBinding>(),
    SwipeRefreshLayout.OnRefreshListener {
    private lateinit var refresh: SwipeRefreshLayout
    private lateinit var titleLayout: ConstraintLayout
    private lateinit var recyclerview: RecyclerView
    private lateinit var adapter: TopicAdapter
    private var pagenum = 1

    /**
     * Backing list handed to the adapter at creation; a first-page load clears and refills it.
     */
    private lateinit var commentList:MutableList<TopicListBean.Data>

    /**
     * Lives in the companion, so it outlasts any single activity and is read by the nested
     * adapter; new starts at -1 and is set to 0 once topicIds empties through taps.
     */
    companion object{
        val topicIds = LinkedList<String>()
        var new = -1
    }

    override fun initView() {
        super.initView()
        titleLayout = findViewById<ConstraintLayout>(R.id.title_layout)
        titleLayout.setOnClickListener {
            finish()
        }
        recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerview.setNestedScrollingEnabled(false)
        recyclerview.setLayoutManager(LinearLayoutManager(this))
        commentList = ArrayList<TopicListBean.Data>()
        adapter = TopicAdapter(commentList)
        adapter.setOnLoadMoreListener({
            onLoadMore()
        }, recyclerview)
        recyclerview.setAdapter(adapter)
        refresh = findViewById<SwipeRefreshLayout>(R.id.refresh)
        refresh.setOnRefreshListener(this)
        // The spinner is shown before initData starts the first request, and both callbacks of
        // that request turn it off.
        refresh.setRefreshing(true)
    }

    override fun initData() {
        super.initData()
        firstPageData()
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun onRefresh() {
       firstPageData()
    }

    private fun firstPageData() {
       // Resetting here means load-more after a refresh asks for page 2, even if the user had
       // earlier scrolled to page 5.
       pagenum = 1
        HallService().topicList(pagenum, 10,object :ReqCallback<TopicListBean>{
            override fun onSuccess(response: TopicListBean?) {
                // The spinner is stopped before the finishing check, so it is cleared even when
                // the result is then dropped.
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false)
                }
                if (LifeCycleUtil.isFinishing(this@TopicActivity)) {
                    return
                }
                // A null or empty first page keeps the current rows and marks load-more as ended,
                // so no further pages are requested until the next refresh.
                if (response != null && response.data != null && response.data.isNotEmpty()) {
                    commentList.clear()
                    commentList.addAll(response.data)
                    adapter.replaceData(commentList)
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd()
                }
            }

            override fun onFail(errCode: Int, errInfo: String) {
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false)
                }
                if (LifeCycleUtil.isFinishing(this@TopicActivity)) {
                    return
                }
                // A failed first page only shows a toast; rows stay as they were and pagenum stays
                // 1.
                showShortToast(MiChatApplication.getContext().getResources().getString(R.string.net_error))
            }
        })
    }

    fun onLoadMore() {
        // Paging is 1-based with page size 10; page 1 covers items 1 to 10 and page 2 covers 11 to
        // 20. The counter is bumped before the request and lowered again on failure, so a failed
        // page is asked for again.
        pagenum++
        HallService().topicList(pagenum, 10,object :ReqCallback<TopicListBean>{
            override fun onSuccess(response: TopicListBean?) {
                if (LifeCycleUtil.isFinishing(this@TopicActivity)) {
                    return
                }
                // A non-empty page is appended after the current rows; an empty one ends paging.
                if (response != null && response.data != null && response.data.isNotEmpty()) {
                    adapter.addData(response.data)
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd()
                }
            }

            override fun onFail(errCode: Int, errInfo: String) {
                if (LifeCycleUtil.isFinishing(this@TopicActivity)) {
                    return
                }
                pagenum--
                adapter.loadMoreFail()
            }

        })

    }

    /**
     * Binds one topic row: icon, title, count text, the "new" badge and the tap action.
     */
    class TopicAdapter(data: MutableList<TopicListBean.Data>) :
        MichatBaseViewBindingAdapter<TopicListBean.Data, ItemTopicListBinding>(
            data
        ) {

        override fun convert(
            helper: VBViewHolder<ItemTopicListBinding>,
            item: TopicListBean.Data
        ) {
            val binding = helper.binding
            GlideUtils.loadImageView(
                mContext,
                item.icon,
                binding!!.ivIcon
            )
            binding.tvDes.text = item.title
            binding.tvNumber.text = item.sham
            // The badge needs both the item's own new flag and its id still being in the shared
            // topicIds list.
            binding.tvNew.visibility = if (item.isNew() && topicIds.contains(item.id)) View.VISIBLE else View.GONE
            binding.llItem.setOnClickListener {
                // Hiding the badge here changes only this view; the rule on the line above keeps
                // it hidden on rebind once the id is gone.
                binding.tvNew.visibility = View.GONE
                if(topicIds.isNotEmpty()) {
                    topicIds.remove(item.id)
                    // Only the tap that removes the last id sets new to 0 and posts
                    // ChangeTopicEvent; taps after that find the list empty and skip this.
                    if(topicIds.isEmpty()) {
                        new = 0
                        EventBus.getDefault().post(ChangeTopicEvent())
                    }
                }
                // The detail screen gets the id under "topicId" and the title under "topicTag".
                mContext.startActivity(Intent(mContext,TopicDetailActivity::class.java)
                    .apply {
                        this.putExtra("topicId",item.id)
                        this.putExtra("topicTag",item.title)
                    })
            }

        }

    }

}
