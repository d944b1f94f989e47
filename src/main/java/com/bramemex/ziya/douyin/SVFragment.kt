/*
 * Shows a vertical, page-snapping list of short videos loaded page by page from UserService, plays
 * the video of the page that comes to rest, and lets the viewer send a gift or a vote to that
 * video's author. Loading runs through addData; its first successful answer after a start or a
 * refresh picks the opening page. A scroll that comes to rest calls onPageSelected, which stops
 * the previous video and starts the new one through playVideo. videoView and cover always refer to
 * the page now playing, and the lifecycle and EventBus handlers share them to pause or resume it.
 * A vote opens a count dialog and keeps that page's count labels, so the later vote event can
 * update them.
 */
package com.bramemex.ziya.douyin

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bramemex.ziya.R
import com.bramemex.ziya.app.MiChatApplication
import com.bramemex.ziya.chat.entity.GiftsListsInfo
import com.bramemex.ziya.chat.event.SendGiftsEvent
import com.bramemex.ziya.chat.ui.emoticons.SendGiftsViewPager
import com.bramemex.ziya.common.api.HttpApi
import com.bramemex.ziya.common.base.PaseJsonData
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.constants.AppConstants
import com.bramemex.ziya.common.widget.CustomPopWindow
import com.bramemex.ziya.douyin.adapter.SVFragmentAdapter
import com.bramemex.ziya.douyin.adapter.SVGirlAdapter
import com.bramemex.ziya.douyin.entity.SVList
import com.bramemex.ziya.home.event.RefreshOtherUserInfoEvent
import com.bramemex.ziya.home.service.GiftsService
import com.bramemex.ziya.home.ui.fragment.ChoosePraiseCountDialog
import com.bramemex.ziya.personal.service.UserService
import com.bramemex.ziya.utils.DimenUtil
import com.bramemex.ziya.utils.LifeCycleUtil
import com.bramemex.ziya.utils.SPUtil
import java.text.MessageFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A full-screen feed of short videos, one page per video, paged up and down. param1 is the feed
 * type ("girl" for one user's own videos, otherwise a tab type of the video list), param2 the
 * position to open at, param3 the user whose videos are shown, param4 the page to load first.
 * The page on screen plays; gifts and votes go to the video's author.
 */
class SVFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * All four values travel in the arguments bundle, so they survive re-creation of the
         * fragment; onCreate reads them back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String, param3: String, param4: Int) =
            SVFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                    putString("param3", param3)
                    putInt("param4", param4)
                }
            }
    }

    lateinit var adapter: BaseQuickAdapter<SVList.DataBean, BaseViewHolder>
    lateinit var rf: SwipeRefreshLayout
    lateinit var rc: RecyclerView
    lateinit var callVideoFloat: LinearLayout
    /**
     * The video and cover of the page now playing; both are null before the first page is selected
     * and after releaseVideo.
     */
    var videoView: VideoView? = null
    var cover: ImageView? = null
    var views: View? = null
    /**
     * The last page that loaded with data; the load-more listener asks for the one after it.
     */
    var mPage: Int = 1
    var layoutManager: LinearLayoutManager? = null
    var type: String = "new"
    var position: String = "0"
    var userId: String = ""
    /**
     * Only the very first positioning of a girl feed uses the position argument; later reloads
     * start at 0.
     */
    private var isFirst: Boolean = true
    /**
     * Index of the page now playing, or -1 while none is selected. Any value below 0 also makes
     * the next successful load replace the list and select a page.
     */
    private var currentItem: Int = -1
    /**
     * Count labels of the page on which a vote was last started; showPraise fills them in and the
     * vote event updates them.
     */
    var tvCountView: TextView? = null
    var tvTotalCountView: TextView? = null
    private var sendGiftWindow: CustomPopWindow? = null
    private var giftsListInfo: GiftsListsInfo? = null
    private var sendGiftsViewPager: SendGiftsViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard keeps a repeated onCreate on the same instance from registering twice, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            type = it.getString("param1") ?: "new"
            position = it.getString("param2") ?: "0"
            userId = it.getString("param3") ?: ""
            val num = it.getInt("param4")
            // A page of 0 or less keeps the default of 1; getInt returns 0 when the key is
            // missing.
            if (num > 0) mPage = num
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is built and the first load sent only once per fragment instance. On later
        // calls the kept view is detached from its old parent first, because a view can have only
        // one parent.
        if (views == null) {
            views = inflater.inflate(R.layout.fragment_sv, container, false)
            initView()
            addData(mPage)
        } else {
            (views?.parent as ViewGroup?)?.removeView(views)
        }
        return views
    }

    private fun initView() {
        rf = views!!.findViewById<SwipeRefreshLayout>(R.id.rf)!!
        rc = views!!.findViewById<RecyclerView>(R.id.rc)!!
        callVideoFloat = views!!.findViewById<LinearLayout>(R.id.callVideoFloat)!!
        sendGiftsViewPager = SendGiftsViewPager(activity, activity?.supportFragmentManager)
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rc.layoutManager = layoutManager
        // Snaps each scroll to one full page, so a page at rest is completely visible and
        // findFirstCompletelyVisibleItemPosition can find it.
        PagerSnapHelper().attachToRecyclerView(rc)
        // Girl feeds use SVGirlAdapter, whose listener has no toBack; other feeds get a listener
        // whose toBack closes the activity.
        if (type == "girl") {
            adapter = SVGirlAdapter(R.layout.fragment_sv_item, null, activity!!, object : SVGirlAdapter.SendGiftLisener {
                override fun sendGift(userid: String) {
                    loadGiftData(userid)
                }

                override fun sendPraise(userid: String, gift: SVList.DataBean.GiftBean, videoId: String, tvCount: TextView, tvTotalCount: TextView) {
                    showPraise(userid, gift, videoId, tvCount, tvTotalCount)
                }
            })
        } else {
            adapter = SVFragmentAdapter(R.layout.fragment_sv_item, type, activity!!, object : SVFragmentAdapter.SendGiftLisener {
                override fun toBack() {
                    activity?.finish()
                }

                override fun sendGift(userid: String) {
                    loadGiftData(userid)
                }

                override fun sendPraise(userid: String, gift: SVList.DataBean.GiftBean, videoId: String, tvCount: TextView, tvTotalCount: TextView) {
                    showPraise(userid, gift, videoId, tvCount, tvTotalCount)
                }
            })
        }
        rc.adapter = adapter
        rf.setOnRefreshListener(this)
        rf.setColorSchemeColors(ContextCompat.getColor(MiChatApplication.getContext(), R.color.colorPrimary))
        // Asks for the page after the last one loaded; mPage changes only when that page arrives
        // with data.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            addData(mPage + 1)
        }, rc)
        rc.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only once a scroll comes to rest, and only when the page at rest differs
                // from the one playing, so a small drag that snaps back leaves the video running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = layoutManager!!.findFirstCompletelyVisibleItemPosition()
                    if (position != RecyclerView.NO_POSITION && position != currentItem) {
                        onPageSelected(position)
                    }
                }
            }
        })
    }

    private fun addData(page: Int) {
        UserService().getSVMainList(userId, type, page, object : ReqCallback<SVList> {
            override fun onSuccess(result: SVList) {
                // The answer may arrive after the fragment has left its activity; in that case
                // nothing is touched.
                if (!isAdded || LifeCycleUtil.isFinishing(activity)) return
                if (rf.isRefreshing) {
                    rf.isRefreshing = false
                }
                val data = result.data
                // An empty page ends load-more. After a refresh, it also leaves the old list in
                // place with no page selected.
                if (data.size == 0) {
                    adapter.loadMoreEnd()
                    return
                }
                // mPage advances only on a non-empty page, so an empty or failed load asks for the
                // same page next time.
                mPage = page
                // A list is replaced rather than appended for page 1 or while no page is selected.
                // A refresh resets currentItem to -1, so its answer replaces the list, and a first
                // load at a later page from param4 also starts a fresh list.
                if (page == 1 || currentItem < 0) {
                    adapter.replaceData(data)
                } else {
                    adapter.addData(data)
                }
                adapter.loadMoreComplete()
                if (currentItem < 0) {
                    // A girl feed opens at the video that was tapped in her list.
                    var start = 0
                    if (isFirst && type == "girl") {
                        // Clamped to the pages just received: a position of 7 with 5 videos opens
                        // at 4, and a non-numeric position opens at 0.
                        start = (position.toIntOrNull() ?: 0).coerceIn(0, data.size - 1)
                    }
                    isFirst = false
                    // The selection is posted so that it runs after the scroll has been handed to
                    // the layout; if the page's view is still missing, playVideo does nothing.
                    rc.scrollToPosition(start)
                    rc.post { onPageSelected(start) }
                }
            }

            override fun onFail(error: Int, errstring: String?) {
                if (!isAdded || LifeCycleUtil.isFinishing(activity)) return
                // Lets the adapter offer the load again; mPage is unchanged, so the retry asks for
                // the same page.
                adapter.loadMoreFail()
                if (rf.isRefreshing) {
                    rf.isRefreshing = false
                }
            }
        })
    }

    /**
     * Clears the selection so that the answer to page 1 replaces the list and selects its first
     * page; the old video keeps playing until that answer arrives.
     */
    override fun onRefresh() {
        mPage = 1
        currentItem = -1
        addData(1)
    }

    private fun onPageSelected(position: Int) {
        // A position beyond the loaded data is ignored, and the current video keeps playing.
        if (position >= adapter.data.size) return
        // The previous video stops before the new page is taken, so only one video plays at a
        // time.
        releaseVideo()
        currentItem = position
        val item = adapter.data[position]
        if (type != "girl") {
            // In feeds with many authors, the author of this page becomes the current other user:
            // the id is stored and announced through RefreshOtherUserInfoEvent. A girl feed shows
            // only one user's videos and skips this.
            MiChatApplication.getContext().setDate("other_id", item.userid)
            EventBus.getDefault().post(RefreshOtherUserInfoEvent(null, item.userid))
        }
        playVideo(position)
    }

    private fun playVideo(position: Int) {
        // If the page has no view yet, nothing plays and videoView stays null, as releaseVideo
        // left it.
        val itemView = layoutManager?.findViewByPosition(position) ?: return
        videoView = itemView.findViewById(R.id.vv)
        cover = itemView.findViewById(R.id.iv)
        // Once prepared, the video loops and the cover fades out over 200 ms to uncover it.
        videoView?.setOnPreparedListener { mp ->
            mp.isLooping = true
            cover?.animate()?.alpha(0f)?.setDuration(200)?.start()
        }
        // A tap toggles between play and pause, and playback restarts only while the fragment is
        // visible to the user.
        videoView?.setOnClickListener {
            videoView?.let {
                if (it.isPlaying) {
                    it.pause()
                    cover?.animate()?.alpha(1f)?.start()
                } else if (userVisibleHint) {
                    it.start()
                    cover?.animate()?.alpha(0f)?.start()
                }
            }
        }
        // Starts only while the fragment is visible to the user; otherwise onResume or a PlayEvent
        // starts it later under the same check.
        if (!videoView!!.isPlaying && userVisibleHint) {
            videoView?.start()
        }
    }

    /**
     * Stops the video and shows its cover again before the references are dropped, so the page
     * looks unplayed if it is scrolled back into view.
     */
    private fun releaseVideo() {
        videoView?.stopPlayback()
        cover?.animate()?.alpha(1f)?.start()
        videoView = null
        cover = null
    }

    /**
     * Copies the video's gift into the GiftBean form the dialog takes, with image becoming url.
     * The count labels are kept so the vote event handler can update them.
     */
    private fun showPraise(userid: String, gift: SVList.DataBean.GiftBean, videoId: String, tvCount: TextView, tvTotalCount: TextView) {
        val bean = GiftsListsInfo.GiftBean()
        bean.id = gift.id
        bean.name = gift.name
        bean.price = gift.price
        bean.url = gift.image
        tvCountView = tvCount
        tvTotalCountView = tvTotalCount
        val dialog = ChoosePraiseCountDialog(userid, videoId, bean, context, activity)
        dialog.show(activity?.supportFragmentManager)
    }

    private fun loadGiftData(otherId: String) {
        // A gift list saved in preferences, under the list address plus the call gift mode, is
        // used first; the list is fetched only when that text parses to null.
        val cached = SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, "")
        giftsListInfo = GiftsListsInfo.PaseJsonData(cached)
        if (giftsListInfo != null) {
            showGift(otherId)
            return
        }
        GiftsService().getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, otherId, object : ReqCallback<GiftsListsInfo> {
            override fun onSuccess(result: GiftsListsInfo) {
                if (!isAdded || LifeCycleUtil.isFinishing(activity)) return
                giftsListInfo = result
                // Each floating-window entry in the answer adds an icon to the float column; this
                // happens only for a fetched list, not for a cached one.
                result.floating_window?.forEach { addFloatView(it.img, it.url) }
                showGift(otherId)
            }

            // A failed fetch shows nothing.
            override fun onFail(error: Int, message: String?) {}
        })
    }

    private fun showGift(otherId: String) {
        // The pager gets gift data only when there is a receiver and a list; the window opens
        // either way.
        if (otherId != "" && giftsListInfo != null) {
            sendGiftsViewPager?.addData(giftsListInfo, otherId, AppConstants.IMMODE_TYPE_VIDEO)
        }
        // Window height from the screen width: four columns across the width less 32 dp, three
        // rows of them, plus 61 dp. Example at density 3: (1080 - 96) / 4 * 3 + 183 = 921.
        val giftHeight = (DimenUtil.getScreenWidth(activity) - DimenUtil.dp2px(activity, 32f)) / 4 * 3 +
                DimenUtil.dp2px(activity, 61f)
        sendGiftWindow = CustomPopWindow.PopupWindowBuilder(activity)
            .size(DimenUtil.getScreenWidth(activity), giftHeight)
            .setView(sendGiftsViewPager)
            .enableBackgroundDark(false)
            .setBgDarkAlpha(0.7f)
            .setOnDissmissListener(PopupWindow.OnDismissListener { })
            .create()
            .showAtLocation(rc, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Adds a 70 dp square icon with 8 dp below it to the float column; a tap passes its jump link
     * to parseWebViewTag.
     */
    private fun addFloatView(imgUrl: String, jump: String) {
        val img = ImageView(activity)
        val lp = LinearLayout.LayoutParams(DimenUtil.dp2px(activity, 70f), DimenUtil.dp2px(activity, 70f))
        lp.setMargins(0, 0, 0, DimenUtil.dp2px(activity, 8f))
        img.layoutParams = lp
        img.setOnClickListener { PaseJsonData.parseWebViewTag(jump, activity) }
        callVideoFloat.addView(img)
        Glide.with(this).load(imgUrl).into(img)
    }

    /**
     * Pausing brings the cover back, and the references are kept so onResume can continue the same
     * video.
     */
    override fun onPause() {
        super.onPause()
        videoView?.let {
            if (it.isPlaying) {
                it.pause()
                cover?.animate()?.alpha(1f)?.start()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        videoView?.let {
            if (!it.isPlaying && userVisibleHint) {
                it.start()
            }
        }
    }

    override fun onDestroy() {
        // Matches the registration in onCreate, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this)
        videoView?.stopPlayback()
        sendGiftWindow?.dissmiss()
        super.onDestroy()
    }

    /**
     * A vote (animation type -1) adds its count to the video on screen and to its author's total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(giftAnimation: SendGiftsEvent.GiftsAnimation) {
        // Only a selected page still within the data is updated. Example: praise "10", total "250"
        // and count "3" give "13" and "253"; a missing or non-numeric value counts as 0.
        if (giftAnimation.animationType == -1 && currentItem >= 0 && currentItem < adapter.data.size) {
            val dataBean = adapter.data[currentItem]
            val count = giftAnimation.count.toIntOrNull() ?: 0
            dataBean.praise = ((dataBean.praise?.toIntOrNull() ?: 0) + count).toString()
            dataBean.total_video_praise = ((dataBean.total_video_praise?.toIntOrNull() ?: 0) + count).toString()
            tvCountView?.text = dataBean.praise
            // The new total is filled into the {0} slot of the label pattern.
            tvTotalCountView?.text = MessageFormat.format("已获得{0}票", dataBean.total_video_praise)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(stopEvent: SendGiftsEvent.StopEvent) {
        videoView?.let {
            if (it.isPlaying) it.pause()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(playEvent: SendGiftsEvent.PlayEvent) {
        videoView?.let {
            if (!it.isPlaying && userVisibleHint) it.start()
        }
    }
}
