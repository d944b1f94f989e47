/*
 * A vertically paged video feed: pages of video rows are fetched through UserService into
 * SVFragmentAdapter2, and a pager listener on MyLayoutManager2 starts the row that becomes
 * selected and stops the row that leaves. The bound row's VideoView, cover image, play button and
 * barrage view are kept in shared fields (videoView, ivv, ivvPlay, barrage_view). playVideo and
 * releaseVideo overwrite these fields, and the lifecycle callbacks and EventBus subscribers then
 * pause or resume through them. Gift, praise and greeting actions raised by the adapter open a
 * gift popup, a count dialog or a preset greeting list. Their results come back as events that
 * update the current row's counters or push a barrage line. Arguments set by newInstance are read
 * in onCreate, before onCreateView builds the view and requests the first page.
 */
package com.zallero.findmee.seek_rob_video.fragment

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.VideoView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zallero.findmee.R
import com.zallero.findmee.animal.giftanimal.GiftAnimalUtils
import com.zallero.findmee.app.MiChatApplication
import com.zallero.findmee.chat.entity.GiftsListsInfo
import com.zallero.findmee.chat.event.BarrageEvent
import com.zallero.findmee.chat.event.SendGiftsEvent
import com.zallero.findmee.chat.ui.emoticons.SendGiftsViewPager
import com.zallero.findmee.chat.view.ChatGiftAnimation
import com.zallero.findmee.common.api.HttpApi
import com.zallero.findmee.common.base.PaseJsonData
import com.zallero.findmee.common.callback.ReqCallback
import com.zallero.findmee.common.constants.AppConstants
import com.zallero.findmee.common.utils.GlideInstance
import com.zallero.findmee.common.widget.CustomPopWindow
import com.zallero.findmee.douyin.MyLayoutManager2
import com.zallero.findmee.douyin.OnViewPagerListener
import com.zallero.findmee.douyin.adapter.SVGirlAccostedAdapter
import com.zallero.findmee.douyin.entity.SResult
import com.zallero.findmee.douyin.entity.SVList
import com.zallero.findmee.douyin.view.BarrageView
import com.zallero.findmee.home.event.RefreshOtherUserInfoEvent
import com.zallero.findmee.home.service.GiftsService
import com.zallero.findmee.home.ui.fragment.ChoosePraiseCountDialog
import com.zallero.findmee.personal.service.UserService
import com.zallero.findmee.seek_rob_video.adapter.SVFragmentAdapter2
import com.zallero.findmee.utils.DimenUtil
import com.zallero.findmee.utils.LifeCycleUtil
import com.zallero.findmee.utils.SPUtil
import com.zallero.findmee.utils.ToastUtil
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bundle keys written by newInstance and read back in onCreate: list type, starting overall index
 * (kept as a string), user id and starting page.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
private const val ARG_PARAM3 = "param3"
private const val ARG_PARAM4 = "param4"

/**
 * 视频界面
 */
class SVFragment2 : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onAttach only when the host context implements OnFragmentInteractionListener, and
     * cleared in onDetach, so it is null outside attachment.
     */
    private var listener: OnFragmentInteractionListener? = null
    lateinit var rf: SwipeRefreshLayout
    lateinit var rc: RecyclerView
    lateinit var rc_accosted: RecyclerView
    lateinit var iv_accosted: View
    /**
     * The inflated root is kept across onCreateView calls so the list and its loaded pages survive
     * a view re-creation instead of being fetched again.
     */
    var views: View? = null
    /**
     * Nullable because it is only built when activity is non-null at initView time.
     */
    var layoutManager: MyLayoutManager2? = null
    lateinit var adapter: SVFragmentAdapter2
    /**
     * Last page requested. Load-more increments it, onRefresh resets it to 1, and a failed
     * load-more decrements it.
     */
    var mPage: Int = 1
    /**
     * The value "girl" enables the initial scroll to position, backward paging through
     * addStartData, and skips the other-user refresh in onPageSelected.
     */
    var type = "new"
    /**
     * Parsed with toInt in addData, so a non-numeric value throws NumberFormatException there.
     */
    var position = "0"
    var userId = ""
    /**
     * Gift catalog, taken from cached preferences or fetched from the network, and handed to the
     * gift pager before showGift opens the popup.
     */
    private var giftsListInfo: GiftsListsInfo? = null
    /**
     * Points at the VideoView of whichever row playVideo or releaseVideo bound last; pause, resume
     * and event handlers all act on this one view.
     */
    var videoView: VideoView? = null
    val listNew = ArrayList<SVList.DataBean>()
    val listTop = ArrayList<SVList.DataBean>()
    lateinit var ivv: ImageView
    lateinit var ivvPlay: ImageView
    private var sendGiftsViewPager: SendGiftsViewPager? = null
    private var sendGiftWindow: CustomPopWindow? = null
    /**
     * Text views of the row that opened the praise dialog, kept so the praise GiftsAnimation event
     * can rewrite them.
     */
    var tvCountView: TextView? = null
    var tvTotalCountView: TextView? = null
    var chatGiftAnimation: ChatGiftAnimation? = null
    lateinit var pagerListener: OnViewPagerListener
    /**
     * Adapter position last reported by onPageSelected; the praise event adds its count to the
     * bean at this position.
     */
    private var currentItem = 0
    var barrage_view: BarrageView? = null
    /**
     * Cleared once the initial scroll to the opening position succeeds, so later pages never
     * scroll the list again.
     */
    private var isFrist = true
    var isPlaying = true
    /**
     * Set by PlayEvent and cleared by StopEvent; it lets onResume restart playback even when
     * SeekRobChatFragment.isShowVideo is false.
     */
    var isPlayVideo = false
    lateinit var callVideoFloat: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this@SVFragment2)) {
            EventBus.getDefault().register(this@SVFragment2)
        }
        arguments?.let {
            type = it.getString(ARG_PARAM1)
            position = it.getString(ARG_PARAM2)
            userId = it.getString(ARG_PARAM3)
            val page = it.getInt(ARG_PARAM4)
            // getInt returns 0 for a missing key, so an absent or non-positive page keeps the
            // default of 1.
            if (page > 0) {
                mPage = page
            }
        }

    }

    /**
     * The first call inflates, binds views and requests mPage. Later calls reuse the cached root,
     * which must first leave its previous parent because a View that already has a parent cannot
     * be added to another container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (views == null) {
            views = inflater.inflate(R.layout.fragment_sv, container, false)
            initView()
            addData(mPage)
        } else {
            views?.parent?.let { (it as ViewGroup).removeView(views) }
        }
        return views
    }

    /**
     * Only pauses playback and the barrage; the root view stays cached for reuse by onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        videoView?.let {
            if (it.isPlaying) {
                it.pause()
                barrage_view?.endAnimator()
            }
        }
    }

    /**
     * Requests one page. Page 1 replaces the adapter contents, as on refresh; later pages are
     * appended, and an empty page ends load-more. Both callbacks return early once the fragment is
     * detached, and both stop the refresh spinner.
     */
    private fun addData(page: Int) {
        UserService().getSVMainList(
            userId,
            type,
            page,
            object : ReqCallback<SVList>() {
                override fun onSuccess(data: SVList) {
                    if (!LifeCycleUtil.isAttach(this@SVFragment2)) return
                    if (rf.isRefreshing) {
                        rf.isRefreshing = false
                    }
                    if (data.data.size == 0) {
                        adapter.loadMoreEnd()
                    } else {

                        if (page == 1) {
                            adapter.replaceData(data.data)
                        } else {
                            adapter.addData(data.data)
                        }

                        if (isFrist && type == "girl") {
                            var scrollPosition = 0
                            if (page > 1) {
                                // With a page size of 10, opening at overall index 23 on page 3
                                // gives 23 - 2*10 = 3, the row inside the loaded page. The offset
                                // is relative to the start of the fetched page.
                                scrollPosition =
                                    position.toInt() - (page - 1) * data.page_size.toInt()
                            } else {
                                scrollPosition = position.toInt()
                            }
                            // The check is against this page's data, and the scroll target adds
                            // the rows loaded before this page.
                            if (scrollPosition in data.data.indices) {
                                isFrist = false
                                // Example: after appending a page of 10 rows the adapter holds 30
                                // rows; with scrollPosition 3 the target is 30 - 10 + 3 = 23.
                                rc.scrollToPosition(adapter.data.size - data.data.size + scrollPosition)
                                // Flags the bean at the landing row with girlPlay.
                                data.data[scrollPosition].girlPlay = true
                            }
                        }
                        adapter.loadMoreComplete()
                    }
                }

                override fun onFail(error: Int, message: String?) {
                    if (!LifeCycleUtil.isAttach(this@SVFragment2)) return
                    // The mPage == page check leaves the counter alone when a newer request
                    // already moved it; for example, a failed page 3 sets mPage back to 2 only if
                    // mPage is still 3.
                    if (page > 1 && mPage == page) mPage = page - 1
                    adapter.loadMoreFail()
                    if (rf.isRefreshing) {
                        rf.isRefreshing = false
                    }
                }
            })
    }

    /**
     * Fetches an earlier page and inserts it at index 0, ahead of the rows already loaded. Unlike
     * addData, it does not touch the refresh spinner, and on failure it shows a toast with the
     * error code and message.
     */
    private fun addStartData(page: Int) {
        UserService().getSVMainList(
            userId,
            type,
            page,
            object : ReqCallback<SVList>() {
                override fun onSuccess(data: SVList) {
                    if (!LifeCycleUtil.isAttach(this@SVFragment2)) return
                    if (data.data.size == 0) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.addData(0, data.data)
                        adapter.loadMoreComplete()
                    }
                }

                override fun onFail(error: Int, message: String?) {
                    if (!LifeCycleUtil.isAttach(this@SVFragment2)) return
                    ToastUtil.showShortToastCenter("error" + error + "," + message)
                }
            })
    }


    /**
     * Runs once, right after inflation, and expects views to be set. If activity is null,
     * layoutManager stays null, the RecyclerView gets no layout manager, and no pager listener is
     * attached.
     */
    private fun initView() {
        rf = views!!.findViewById(R.id.rf) as SwipeRefreshLayout
        rc = views!!.findViewById(R.id.rc) as RecyclerView
        rc_accosted = views!!.findViewById(R.id.rc_accosted) as RecyclerView
        iv_accosted = views!!.findViewById(R.id.iv_accosted) as View
        callVideoFloat = views!!.findViewById(R.id.callVideoFloat) as LinearLayout
        sendGiftsViewPager = SendGiftsViewPager(activity, activity?.supportFragmentManager)
        chatGiftAnimation = ChatGiftAnimation(activity)
        layoutManager = activity?.let { MyLayoutManager2(it, OrientationHelper.VERTICAL, false) }
        rc.layoutManager = layoutManager
        adapter = SVFragmentAdapter2(
            R.layout.fragment_sv_item2,
            type,
            requireActivity(),
            object : SVFragmentAdapter2.SendGiftLisener {
                override fun toBack() {
                    activity?.finish()
                }

                override fun accosted(videoId: String, other_id: String) {
                    showAccosted(videoId, other_id)
                }

                // Copies the row's gift fields into a GiftsListsInfo.GiftBean for the count
                // dialog, and keeps the row's count views so the later praise event can update
                // them.
                override fun sendPraise(
                    userid: String,
                    gift: SVList.DataBean.GiftBean,
                    videoId: String,
                    tvCount: TextView,
                    tvTotalCount: TextView
                ) {
                    val gifBean = GiftsListsInfo.GiftBean()
                    gifBean.price = gift.price_xhn
                    gifBean.url = gift.image_xhn
                    gifBean.name = gift.name_xhn
                    gifBean.id = gift.gift_id_xhn
                    tvCountView = tvCount
                    tvTotalCountView = tvTotalCount
                    val praiseCountDialog = ChoosePraiseCountDialog(userid, videoId, gifBean, context, activity)
                    praiseCountDialog.show(activity?.supportFragmentManager)

                }

                // Gift sending first loads the catalog, from cache or network, and then opens the
                // popup.
                override fun sendGift(userid: String) {
                    loadGiftData(userid)
                }

            })
        rc.adapter = adapter
        rf.setOnRefreshListener(this)
        rf.setColorSchemeColors(requireActivity().resources.getColor(R.color.them_color))
        initListener()
        // Passing rc ties load-more to this RecyclerView's scrolling.
        adapter.setOnLoadMoreListener(
            BaseQuickAdapter.RequestLoadMoreListener {
                // The page counter is advanced before the request and is rolled back on
                // failure, so a retry asks for the same page.
                mPage++
                addData(mPage)
            },
            rc
        )

        initAccostItemDecoration()

    }

    /**
     * Shows the greeting list and the overlay. Tapping the overlay hides both; tapping a line
     * hides both and sends that line. Each call installs a fresh layout manager and adapter, and
     * the item listener captures this call's videoId and otherId.
     */
    private fun showAccosted(videoId: String, otherId: String) {
        rc_accosted.visibility = View.VISIBLE
        iv_accosted.visibility = View.VISIBLE
        iv_accosted.setOnClickListener {
            rc_accosted.visibility = View.GONE
            it.visibility = View.GONE
        }

        // Fixed set of six preset greeting lines; the tapped index selects the text sent to the
        // server.
        val accostedList = arrayListOf(
            "你笑起来的样子最为动人",
            "貌似天仙，美不胜收",
            "看你真是一种享受呀",
            "你的穿衣打扮真有品味",
            "你的身材真棒，可以去当模特了",
            "回眸一笑百媚生，六宫粉黛无颜色"
        )
        rc_accosted.layoutManager = LinearLayoutManager(activity)
        val accostedAdapter = SVGirlAccostedAdapter(R.layout.sv_gril_accosted_item)
        rc_accosted.adapter = accostedAdapter
        accostedAdapter.replaceData(accostedList)
        accostedAdapter.setOnItemClickListener { adapter, view, position ->
            rc_accosted.visibility = View.GONE
            iv_accosted.visibility = View.GONE
            accosted(videoId, otherId, accostedList[position])
        }

    }

    /**
     * A fully transparent colour gives spacing between greeting items without a visible line, and
     * the last item gets no divider. This runs once from initView, since each call would add
     * another decoration.
     */
    private fun initAccostItemDecoration() {
        val decoration =
            DividerDecoration(
                Color.parseColor("#00ffffff"), DimenUtil.dp2px(
                    activity,
                    10F
                ), DimenUtil.dp2px(activity, 1F), DimenUtil.dp2px(activity, 1F)
            )
        decoration.setDrawLastItem(false)
        rc_accosted.addItemDecoration(decoration)
    }

    /**
     * On errno 0, the line is shown as a toast and posted as a BarrageEvent with the user's own
     * head URL. OnEventBus(BarrageEvent) then adds it to the bound barrage view. Any other errno
     * shows the server's content text.
     */
    private fun accosted(videoId: String, otherId: String, line: String) {
        UserService.getInstance().svAccosted(videoId, otherId, line, object : ReqCallback<SResult>() {
            override fun onSuccess(data: SResult?) {
                if (!LifeCycleUtil.isAttach(this@SVFragment2)) return
                if (data!!.errno == 0) {
                    ToastUtil.showLongToastTop(line)
                    var helloBean = SVList.DataBean.HelloListBean(line, AppConstants.SELF_HEAD_URL)
                    var bargingEvent = BarrageEvent(helloBean)
                    EventBus.getDefault().post(bargingEvent)
                } else {
                    ToastUtil.showShortToastCenter(data.content)
                }
            }

            override fun onFail(error: Int, message: String?) {
                if (!LifeCycleUtil.isAttach(this@SVFragment2)) return
                ToastUtil.showShortToastCenter(message)
            }
        })
    }

    /**
     * Page 1 makes addData replace the list, and its success or failure callback stops the
     * spinner.
     */
    override fun onRefresh() {
        mPage = 1
        addData(mPage)
    }

    /**
     * Popup height is three quarters of one cell width plus fixed margins. For example, on a
     * 1080px wide screen at density 3: (1080 - 96) / 4 * 3 = 738, plus 183 and 90, gives 1011px.
     * The popup spans the full screen width and is anchored to the bottom of rc.
     */
    private fun showGift(userid: String) {
        val giftHeight =
            (DimenUtil.getScreenWidth(activity) - DimenUtil.dp2px(activity, 32f)) / 4 * 3 + DimenUtil.dp2px(
                activity, 61f
            ) + DimenUtil.dp2px(activity, 30f)
        sendGiftWindow =
            CustomPopWindow.PopupWindowBuilder(activity).size(
                DimenUtil.getScreenWidth(activity),
                giftHeight
            )
                .setView(sendGiftsViewPager)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.7f)
                .setOnDissmissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        // nothing to do on dismiss
                    }
                })
                .create()
                .showAtLocation(rc, Gravity.BOTTOM, 0, 0)
        // The pager only gets data when a user id is given and the catalog is already loaded.
        if (userid != "") {
            if (giftsListInfo != null && sendGiftsViewPager != null) {
                sendGiftsViewPager!!.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_VIDEO)
            }
        }
    }

    private fun initListener() {
        pagerListener = object : OnViewPagerListener {
            // Records the position, and for non-girl lists stores the row's user id in app-wide
            // data and posts RefreshOtherUserInfoEvent for it.
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                currentItem = position

                if (type != "girl") {
                    MiChatApplication.getContext().setDate("other_id",(adapter.data.get(position) as SVList.DataBean).userid)
                    EventBus.getDefault()
                        .post(RefreshOtherUserInfoEvent(null, (adapter.data.get(position) as SVList.DataBean).userid))
                }
                playVideo(position)
                // Example: when the top row came from page 3, page 2 is fetched and prepended, so
                // the user can keep swiping upward.
                if (type == "girl" && position == 0 && ((adapter.data.get(position) as SVList.DataBean).page).toInt() > 1) {
                    addStartData((adapter.data.get(position) as SVList.DataBean).page.toInt()-1 )
                }

            }

            // Nothing is released when the released row is the adapter's last item. Otherwise,
            // isNext picks attached child 0 and the reverse direction picks child 1; these are
            // indexes among visible children, not adapter positions.
            override fun onPageRelease(isNext: Boolean, position: Int) {
                Log.d("123456789", position.toString())
                Log.d("123456789", adapter.itemCount.toString())
                if (position + 1 == adapter.itemCount) return

                val index: Int
                if (isNext) {
                    index = 0
                } else {
                    index = 1
                }
                releaseVideo(index)
            }
        }
        layoutManager?.setOnViewPagerListener(pagerListener)
    }


    /**
     * Returns quietly when the row at position has no laid-out view yet. It then rebinds the
     * shared fields to this row and starts playback only if the video is not already playing and
     * userVisibleHint is true.
     */
    private fun playVideo(i: Int) {

        val itemView = layoutManager?.findViewByPosition(i) ?: return
        videoView = itemView.findViewById(R.id.vv)
        ivv = itemView.findViewById(R.id.iv) as ImageView
        ivvPlay = itemView.findViewById(R.id.iv_play) as ImageView
        barrage_view = itemView.findViewById(R.id.barrage_view)
        if (!videoView!!.isPlaying && userVisibleHint) {
            videoView?.start()
            barrage_view?.startAnimator()
        }
        // On the info callback, looping is switched on and the cover fades out over 200ms;
        // returning false leaves the event unhandled.
        videoView?.setOnInfoListener { mp, what, extra ->
            mp.isLooping = true
            ivv.animate().alpha(0f).setDuration(200).start()
            false
        }
        ivvPlay.setOnClickListener {
            videoView?.let {
                // The last expression of each branch becomes isPlaying: false after pausing, true
                // in the other branch whether or not start ran.
                isPlaying = if (it.isPlaying) {
                    ivv.animate().alpha(1f).start()
                    ivvPlay.animate().alpha(1f).start()
                    videoView?.pause()
                    barrage_view?.endAnimator()
                    false
                } else {
                    if (userVisibleHint) {
                        Log.e("pppp", "userVisibleHint")
                        ivv.animate().alpha(0f).start()
                        ivvPlay.animate().alpha(0f).start()
                        barrage_view?.startAnimator()
                        videoView?.start()
                    }
                    true
                }
            }
        }
    }

    /**
     * Pausing shows the play button, so the user sees the video is stopped when returning.
     */
    override fun onPause() {
        super.onPause()
        videoView?.let {
            if (it.isPlaying) {
                it.pause()
                barrage_view?.endAnimator()
                ivvPlay.animate().alpha(1f).start()
                isPlaying = false
            }
        }

    }

    /**
     * Reads two app-wide flags, treating null as 0; the cast to Int throws ClassCastException if
     * another type was stored. Playback resumes only when homeChoose is 1 and not both isChoose is
     * 1 and type is other than "girl". For example, homeChoose 1, isChoose 1 and type "new" skips
     * the resume, while the same flags with "girl" can resume.
     */
    override fun onResume() {
        super.onResume()
        Log.e("tttt", "000000000000000")
        var isChoose = 0
        val isChooseDate = MiChatApplication.getContext().getDate("isChooseSv", false)
        if (isChooseDate != null) {
            isChoose = isChooseDate as Int
            Log.e("tttt", isChoose.toString() + " isChoose000000000000000")
        }
        var homeChoose = 0
        val homeChooseDate = MiChatApplication.getContext().getDate("homeChoose", false)
        if (homeChooseDate != null) {
            homeChoose = homeChooseDate as Int
            Log.e("tttt", homeChoose.toString() + " homeChoose1111111111111")
        }

        if (videoView != null && homeChoose == 1 && !(isChoose == 1 && type != "girl")) {
            Log.e("tttt", "11111111111111111")
            videoView!!.let {
                // Even then, it starts only if paused, visible, and either the chat fragment's
                // isShowVideo flag or isPlayVideo is set.
                if (!it.isPlaying && userVisibleHint && (SeekRobChatFragment.isShowVideo || isPlayVideo)) {
                    isPlayVideo = true
                    videoView!!.start()
                    barrage_view?.startAnimator()
                    ivv.animate().alpha(0f).start()
                    ivvPlay.animate().alpha(0f).start()
                    isPlaying = true
                }
            }
        }

    }

    /**
     * Tears down in this order: playback stopped, popup dismissed, the "isSv" app flag reset to
     * "0", and the EventBus subscription removed, all before super.onDestroy.
     */
    override fun onDestroy() {
        videoView?.stopPlayback()
        sendGiftWindow?.dissmiss()
        MiChatApplication.getContext().setDate("isSv", "0")
        EventBus.getDefault().unregister(this@SVFragment2)
        super.onDestroy()
    }


    /**
     * The index is a child index of rc. The shared fields are rebound to that child, so later
     * pause and resume calls target it until playVideo binds the next row. Playback stops, the
     * cover returns and the play button is hidden.
     */
    private fun releaseVideo(index: Int) {
        var itemView = rc.getChildAt(index)
        itemView?.let {
            try {
                videoView = itemView.findViewById(R.id.vv)
                barrage_view = itemView.findViewById(R.id.barrage_view)
                ivv = itemView.findViewById(R.id.iv) as ImageView
                ivvPlay = itemView.findViewById(R.id.iv_play) as ImageView
                videoView?.stopPlayback()
                ivv.animate().alpha(1f).start()
                ivvPlay.animate().alpha(0f).start()
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Forwards to the host only when it implements OnFragmentInteractionListener.
     */
    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    /**
     * Always plays the gift animation over the popup; for the praise type, the count is also added
     * to the current row's counters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(giftAnimation: SendGiftsEvent.GiftsAnimation) {
        GiftAnimalUtils.getInstance()
            .startAnimation(activity, giftAnimation, sendGiftWindow)
        //数据更新
        if (giftAnimation.animationType == -1) {//点赞类型
            var bean = adapter.data.get(currentItem)
            // Counters are stored as strings, so they are parsed, summed and written back; for
            // example, praise "12" plus count "5" becomes "17".
            bean.praise = (bean.praise.toInt() + giftAnimation.count.toInt()).toString()
            bean.total_video_praise =
                (bean.total_video_praise.toInt() + giftAnimation.count.toInt()).toString()
            tvCountView?.text = bean.praise
            tvTotalCountView?.text = "已获得" + bean.total_video_praise + "票"
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(stopEvent: SendGiftsEvent.StopEvent) {
        // Clearing isPlayVideo stops onResume from restarting playback unless the chat fragment's
        // isShowVideo flag is set.
        isPlayVideo = false
        Log.e("pppppppppppp", "onEventBusstop")
        // A StopEvent before any video is bound only stops the barrage.
        if (videoView?.isPlaying == true) {
            videoView?.pause()
        }
        barrage_view?.endAnimator()
    }

    /**
     * Sets isPlayVideo, then starts only when a bound video is paused, the "isChooseSv" flag is
     * not 1, and the fragment is visible. With no bound video, the null comparison is false and
     * nothing starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(svPlayEvent: SendGiftsEvent.PlayEvent) {
        isPlayVideo = true
        Log.e("pppppppppppp", "onEventBusplay")
        var isSv = 0
        val isChooseDate = MiChatApplication.getContext().getDate("isChooseSv", false)
        if (isChooseDate != null) {
            isSv = isChooseDate as Int
            Log.e("tttt", isSv.toString() + " isChoose000000000000000")
        }

        if (videoView?.isPlaying == false && isSv != 1 && userVisibleHint) {
            videoView?.start()
            barrage_view?.startAnimator()
        }

    }


    /**
     * The line goes to the barrage view of the row bound last, which may not be the row on screen
     * after releaseVideo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnEventBus(barrage: BarrageEvent) {
        barrage_view?.addData(barrage.helloListBean)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Implemented by the host activity to receive URIs from onButtonPressed.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }


    /**
     * Tries the catalog cached in the "michat_systemsetting" preferences first. When parsing
     * yields null, it is fetched for the call gift mode, floating icons are added, and the popup
     * opens. A failed fetch does nothing, so no popup appears.
     */
    private fun loadGiftData(userid: String) {
        var json = SPUtil("michat_systemsetting").getString(
            HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL,
            ""
        )
        giftsListInfo = GiftsListsInfo.PaseJsonData(json)
        if (giftsListInfo != null) {
            if (userid != "") {
                if (sendGiftsViewPager != null) {
                    sendGiftsViewPager!!.addData(
                        giftsListInfo,
                        userid,
                        AppConstants.IMMODE_TYPE_VIDEO
                    )
                }
            }
            showGift(userid)
        } else {
            GiftsService().getGiftsListByMode(
                "0",
                AppConstants.GIFTMODE_TYPE_CALL, userid, object : ReqCallback<GiftsListsInfo>() {
                    override fun onSuccess(data: GiftsListsInfo) {
                        if (!LifeCycleUtil.isAttach(this@SVFragment2)) return
                        giftsListInfo = data
                        if (data.floating_window != null) {
                            // A floating icon is appended for each entry on every successful
                            // fetch, so repeated fetches add repeated icons to callVideoFloat.
                            for (i in 0 until data.floating_window.size) {
                                addFloatView(data.floating_window[i].img, data.floating_window[i].url)
                            }
                        }
                        if (userid != "") {
                            if (sendGiftsViewPager != null) {
                                sendGiftsViewPager!!.addData(
                                    giftsListInfo,
                                    userid,
                                    AppConstants.IMMODE_TYPE_VIDEO
                                )
                            }
                        }
                        showGift(userid)
                    }

                    override fun onFail(error: Int, message: String) {

                    }
                })
        }

    }

    /**
     * Builds a 70dp square icon with an 8dp bottom margin in the floating column; a tap hands its
     * url to PaseJsonData.parseWebViewTag.
     */
    private fun addFloatView(img: String, url: String) {
        val floatImage = ImageView(activity)
        val params = LinearLayout.LayoutParams(
            DimenUtil.dp2px(activity, 70f),
            DimenUtil.dp2px(activity, 70f)
        )
        params.bottomMargin = DimenUtil.dp2px(activity, 8f)
        floatImage.layoutParams = params
        floatImage.setOnClickListener {
            PaseJsonData.parseWebViewTag(url, activity)
        }
        callVideoFloat.addView(floatImage)

        GlideInstance.with(this)
            .load(img).into(floatImage)
    }

    /**
     * Values go into the arguments Bundle rather than fields, since Fragment arguments are
     * restored when the system recreates the fragment.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String, param3: String, param4: Int) =
            SVFragment2().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                    putString(ARG_PARAM3, param3)
                    putInt(ARG_PARAM4, param4)
                }
            }
    }
}
