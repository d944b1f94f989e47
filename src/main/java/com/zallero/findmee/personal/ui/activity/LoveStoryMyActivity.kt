/*
 * Shows love-story entries from HallService.loveStorySelf in a two-column staggered grid, with
 * pull-to-refresh and paged loading. initView wires the views, column spacing, adapter,
 * click-through to LoveStoryDetailActivity and the load-more listener. initData and onRefresh both
 * go through firstPageData, which resets the page counter to 1 and replaces the list, while
 * onLoadMore advances the counter and appends. Both paths share pagenum and the adapter, and each
 * drops its result once the activity is finishing. The adapter draws each card and records its
 * cover bitmap's pixel size on the item, which the click handler then passes on.
 */
package com.zallero.findmee.personal.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.support.v4.widget.SwipeRefreshLayout
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.animation.GlideAnimation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.bramemex.ziya.app.MiChatApplication
import com.bramemex.ziya.chat.ui.widget.CircleImageView
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.zallero.findmee.common.utils.GlideInstance
import com.bramemex.ziya.common.utils.GlideUtils
import com.zallero.findmee.home.service.HallService
import com.zallero.findmee.personal.entity.LoveStoryMyBean
import com.bramemex.ziya.utils.DimenUtil
import com.bramemex.ziya.utils.LifeCycleUtil

/**
 * 我的情书
 */
class LoveStoryMyActivity : MichatBaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var recyclerview: RecyclerView
    private lateinit var refresh: SwipeRefreshLayout
    private lateinit var backIv: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var llEmpty: LinearLayout
    private lateinit var loveStoryMyAdapter: LoveStoryMyAdapter
    /**
     * Number of the page last requested, counting from 1: set to 1 by firstPageData, raised by
     * onLoadMore and lowered again when that request fails.
     */
    private var pagenum: Int = 1
    override fun getLayoutResId(): Int {
        return R.layout.activity_love_story_my
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        backIv = findViewById(R.id.back_iv)
        backIv.setOnClickListener {
            finish()
        }

        tvTitle = findViewById(R.id.tv_title)
        refresh = findViewById(R.id.refresh)
        recyclerview = findViewById(R.id.recyclerview)
        llEmpty = findViewById(R.id.ll_empty)
        recyclerview.isNestedScrollingEnabled = true

        var layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerview.layoutManager = layoutManager

        // 2.5 dp, 5 dp and 12 dp converted to pixels, used below as the inner column gap, the row
        // gap and the outer edge margin.
        val space_9 = DimenUtil.dp2px(MiChatApplication.getContext(), 2.5f)
        val space_18 = DimenUtil.dp2px(MiChatApplication.getContext(), 5f)
        val space_48 = DimenUtil.dp2px(MiChatApplication.getContext(), 12f)
        recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // outer edge of each column gets the wide margin, the gap between columns the narrow one
                val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                // With two spans, span 0 is the left column. Each inner side gets 2.5 dp, so the
                // gutter between columns is 2.5 + 2.5 = 5 dp, while the outer sides get 12 dp
                // each.
                if (params.spanIndex % 2 == 0) {
                    outRect.left = space_48
                    outRect.right = space_9
                } else {
                    outRect.left = space_9
                    outRect.right = space_48
                }
                outRect.bottom = space_18
            }
        })
        loveStoryMyAdapter = LoveStoryMyAdapter()
        recyclerview.adapter = loveStoryMyAdapter
        refresh.setOnRefreshListener(this)

        // Tints the refresh spinner with the app colour resource them_color.
        refresh.setColorSchemeColors(
            MiChatApplication.getContext().resources.getColor(R.color.them_color)
        )
        // Shows the spinner for the first load started from initData; the success and fail
        // callbacks in firstPageData hide it again.
        refresh.isRefreshing = true

        // Sends the clicked item's ids, status and cover size to the detail screen. imageWidth and
        // imageHeight are only filled once convert has received that card's bitmap, so until then
        // they carry whatever the bean already held.
        loveStoryMyAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                var intentDetail = Intent(this, LoveStoryDetailActivity::class.java)
                intentDetail.putExtra("user_id", loveStoryMyAdapter.data[position].l_userid)
                intentDetail.putExtra("id", loveStoryMyAdapter.data[position].id)
                intentDetail.putExtra("image_width", loveStoryMyAdapter.data[position].imageWidth)
                intentDetail.putExtra("image_height", loveStoryMyAdapter.data[position].imageHeight)
                intentDetail.putExtra("status", loveStoryMyAdapter.data[position].`is_use`)
                startActivity(intentDetail)
            }

        // The adapter calls onLoadMore when the list scrolls near its end; loadMoreComplete,
        // loadMoreEnd and loadMoreFail in the callbacks set what it does next.
        loveStoryMyAdapter.setOnLoadMoreListener(
            BaseQuickAdapter.RequestLoadMoreListener { onLoadMore() },
            recyclerview
        )
    }

    override fun initData() {
        super.initData()
        firstPageData()
    }

    override fun onRefresh() {
        firstPageData()
    }

    /**
     * Requests page 1 with a page size of 10; it serves both the first load and pull-to-refresh.
     */
    private fun firstPageData() {
        pagenum = 1
        HallService().loveStorySelf(pagenum, 10, object : ReqCallback<LoveStoryMyBean> {
            override fun onSuccess(responseBody: LoveStoryMyBean?) {
                // Stops the spinner before the finishing check, so it is cleared even when the
                // rest of the result is dropped.
                if (refresh.isRefreshing) {
                    refresh.isRefreshing = false
                }
                if (LifeCycleUtil.isFinishing(this@LoveStoryMyActivity)) {
                    return
                }
                // A non-empty page replaces the whole list and keeps load-more open. A null body,
                // null data or an empty list calls loadMoreEnd instead.
                if (responseBody != null && responseBody?.data != null && responseBody?.data!!.isNotEmpty()) {
                    loveStoryMyAdapter.replaceData(responseBody?.data!!)
                    loveStoryMyAdapter.loadMoreComplete()
                } else loveStoryMyAdapter.loadMoreEnd()
                // The empty view appears only when the server returns a list that is present but
                // empty. A null body or null data hides it, just as a non-empty list does.
                if (responseBody != null && responseBody?.data != null && responseBody?.data!!.isEmpty()) {
                    llEmpty.visibility = View.VISIBLE
                }else llEmpty.visibility = View.GONE
            }

            override fun onFail(errno: Int, msg: String) {
                if (refresh.isRefreshing) {
                    refresh.isRefreshing = false
                }
                if (LifeCycleUtil.isFinishing(this@LoveStoryMyActivity)) {
                    return
                }
                // On failure the list already shown stays as it is; the user only sees the network
                // error toast.
                showShortToast(MiChatApplication.getContext().resources.getString(R.string.net_error))
            }
        })
    }

    fun onLoadMore() {
        // The page number advances before the request and is rolled back on failure, so a
        // retry after loadMoreFail asks for the same page again.
        pagenum += 1
        HallService().loveStorySelf(pagenum, 10, object : ReqCallback<LoveStoryMyBean> {
            override fun onSuccess(responseBody: LoveStoryMyBean?) {
                if (LifeCycleUtil.isFinishing(this@LoveStoryMyActivity)) {
                    return
                }
                // A non-empty page is appended after the rows already loaded. A null or empty page
                // ends paging, so no further load-more requests follow.
                if (responseBody != null && responseBody?.data != null && responseBody?.data!!.isNotEmpty()) {
                    loveStoryMyAdapter.addData(responseBody?.data!!)
                    loveStoryMyAdapter.loadMoreComplete()
                } else loveStoryMyAdapter.loadMoreEnd()
            }

            override fun onFail(errno: Int, msg: String) {
                // The counter is rolled back before the finishing check, so it stays consistent
                // even when the result is ignored. For example, pagenum goes 2 → 3 for the
                // request, and a failure brings it back to 2.
                pagenum -= 1
                if (LifeCycleUtil.isFinishing(this@LoveStoryMyActivity)) {
                    return
                }
                loveStoryMyAdapter.loadMoreFail()
            }
        })
    }

    /**
     * Binds each LoveStoryMyBean.Data to an item_love_story_my card: cover photo, both avatars,
     * status label, text and both nicknames.
     */
    class LoveStoryMyAdapter :
        BaseQuickAdapter<LoveStoryMyBean.Data, BaseViewHolder>(R.layout.item_love_story_my) {
        override fun convert(helper: BaseViewHolder, item: LoveStoryMyBean.Data) {
            val ivPhoto = helper.getView<ImageView>(R.id.iv_photo)
            // Tags the recycled ImageView with the item it now shows, so a bitmap that arrives
            // late for an earlier item can be recognised and skipped.
            ivPhoto.setTag(R.id.iv_photo, item)
            // Only the first photo is loaded, as a Bitmap into a custom target rather than
            // straight into the view, so that its size can be read.
            GlideInstance.with(mContext)
                .load(item.photos[0])
                .asBitmap()
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {
                        // remember the image size so the detail page can lay it out
                        item.imageWidth = resource.width
                        item.imageHeight = resource.height
                        // Checks by reference: the bitmap is set only if the view has not since
                        // been rebound to another item.
                        if (ivPhoto.getTag(R.id.iv_photo) === item) {
                            helper.setImageBitmap(R.id.iv_photo, resource)
                        }
                    }
                })

            val headImg_left = item.l_headpho
            val imageView_left = helper.getView<CircleImageView>(R.id.iv_avatar_left)
            GlideUtils.loadImageView(mContext, headImg_left, imageView_left)

            val headImg_right = item.r_headpho
            val imageView_right = helper.getView<CircleImageView>(R.id.iv_avatar_right)
            GlideUtils.loadImageView(mContext, headImg_right, imageView_right)

            var tv_status = helper.getView<TextView>(R.id.tv_status)
            // Maps the is_use code to a coloured label: "0" is under review in orange, "1" adopted
            // in green and "2" not adopted in red. Any other value sets no text or colour here.
            when (item.`is_use`) {
                "0" -> {
                    tv_status.text = "审核中"
                    tv_status.setTextColor(Color.parseColor("#FF7800"))
                }
                "1" -> {
                    tv_status.text = "已采纳"
                    tv_status.setTextColor(Color.parseColor("#00CA64"))
                }
                "2" -> {
                    tv_status.text = "未采纳"
                    tv_status.setTextColor(Color.parseColor("#FF1B30"))
                }
            }
            // Fields with the l_ prefix fill the man's name view and the left avatar; fields with
            // the r_ prefix fill the lady's name view and the right avatar.
            helper.setText(R.id.tv_content, item.content)
            helper.setText(R.id.tv_name_man, item.l_nickname)
            helper.setText(R.id.tv_name_lady, item.r_nickname)
        }
    }


}
