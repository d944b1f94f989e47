/*
 * A vertically paged short-video feed: pages of video items are fetched into an adapter-backed
 * RecyclerView driven by a pager-style layout manager, the page that settles is played and the
 * page scrolled away is released. Pull-to-refresh restarts at page 1 and the adapter's load-more
 * advances mPage; in "girl" mode the first load scrolls to a requested start position, and
 * reaching the top item prepends the previous page. Item callbacks open a gift popup, a
 * praise-count dialog or a list of preset greetings that is sent to the server and echoed as a
 * barrage. EventBus events pause, resume, update praise counts and feed barrages. videoView,
 * barrage_view, ivv and ivvPlay hold the views of the item last bound by playVideo or
 * releaseVideo, and the lifecycle methods act on those.
 */
package com.zallero.findmee.douyin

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

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.zallero.findmee.douyin.adapter.SVFragmentAdapter
import com.zallero.findmee.douyin.adapter.SVGirlAccostedAdapter
import com.zallero.findmee.douyin.entity.SResult
import com.zallero.findmee.douyin.entity.SVList
import com.zallero.findmee.douyin.view.BarrageView
import com.zallero.findmee.home.event.RefreshOtherUserInfoEvent
import com.zallero.findmee.home.service.GiftsService
import com.zallero.findmee.home.ui.fragment.ChoosePraiseCountDialog
import com.zallero.findmee.personal.service.UserService
import com.zallero.findmee.utils.DimenUtil
import com.zallero.findmee.utils.LifeCycleUtil
import com.zallero.findmee.utils.SPUtil
import com.zallero.findmee.utils.ToastUtil
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration

import java.text.MessageFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A simple [Fragment] subclass.
 * Use the [SVFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SVFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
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

    lateinit var adapter: SVFragmentAdapter
    lateinit var rf: SwipeRefreshLayout
    lateinit var rc: RecyclerView
    lateinit var ivv: ImageView
    lateinit var ivvPlay: ImageView
    /**
     * Points at the video of whichever item was bound last, not necessarily the one on screen
     * after a release.
     */
    var videoView: VideoView? = null
    /**
     * The inflated root is kept for the fragment's lifetime so a recreated view hierarchy reuses
     * it instead of reloading data.
     */
    var views: View? = null
    /**
     * Last requested page, 1-based; load-more increments it, a failed request rolls it back and
     * refresh resets it to 1.
     */
    var mPage: Int = 1
    var layoutManager: MyLayoutManager2? = null
    var barrage_view: BarrageView? = null
    /**
     * "girl" enables the start-position scroll and previous-page prepending; any other value
     * broadcasts the selected item's user instead.
     */
    var type: String = "new"
    /**
     * Absolute index across all pages, kept as a string and parsed with toInt when the matching
     * page arrives.
     */
    var position: String = "0"
    /**
     * Stays true until the start position has been found in a loaded page, so later pages keep
     * trying until then.
     */
    private var isFrist: Boolean = true
    /**
     * Text views from the last praise dialog, updated when a praise animation event arrives.
     */
    var tvCountView: TextView? = null
    var tvTotalCountView: TextView? = null
    var chatGiftAnimation: ChatGiftAnimation? = null
    private var sendGiftWindow: CustomPopWindow? = null
    var userId: String = ""
    private var giftsListInfo: GiftsListsInfo? = null
    private var sendGiftsViewPager: SendGiftsViewPager? = null
    //播放状态
    var isPlaying: Boolean = true
    lateinit var rc_accosted: RecyclerView
    lateinit var iv_accosted: View
    lateinit var callVideoFloat: LinearLayout
    /**
     * Adapter position of the last selected page; the praise event updates the item at this index.
     */
    private var currentItem: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus rejects registering the same subscriber twice, so registration is skipped when
        // already present.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            // The !! calls throw if the arguments lack these keys, so the fragment must be built
            // with newInstance or equivalent arguments.
            type = it.getString("param1")!!
            position = it.getString("param2")!!
            userId = it.getString("param3")!!
            val num = it.getInt("param4")
            // Zero or negative values leave the default first page.
            if (num > 0) mPage = num
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Data is requested only on the first inflation; a later call reuses the cached view.
        if (views == null) {
            views = inflater.inflate(R.layout.fragment_sv, container, false)
            initView()
            addData(mPage)
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before being returned again.
            val parent = views?.parent
            parent?.let {
                (it as ViewGroup).removeView(views)
            }
        }
        return views
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only pauses here; playback is fully stopped in onDestroy.
        videoView?.let { it ->
            if (it.isPlaying()) {
                videoView!!.pause()
                barrage_view?.let {
                    barrage_view!!.endAnimator()
                }
            }
        }
    }

    /**
     * Page 1 replaces the adapter contents, later pages append; an empty page tells the adapter
     * there is nothing more to load.
     */
    private fun addData(page: Int) {
        UserService().getSVMainList(
            userId,
            type,
            page,
            object : ReqCallback<SVList> {
                override fun onSuccess(result: SVList) {
                    // The response can arrive after the fragment has detached, when its views must
                    // not be touched.
                    if (!LifeCycleUtil.isAttach(this@SVFragment)) return
                    if (rf.isRefreshing) {
                        rf.isRefreshing = false
                    }
                    val data = result.data
                    if (data.size == 0) {
                        //暂无数据
                        adapter.loadMoreEnd()
                    } else {
                        if (page == 1) {
                            adapter.replaceData(data)
                        } else {
                            adapter.addData(data)
                        }
                        // Example: position "25", page 3, page_size 10 gives index 25 - 2*10 = 5,
                        // the sixth item of this page; a negative or too-large index leaves
                        // isFrist set for the next page.
                        if (isFrist && type == "girl") {
                            var index: Int
                            if (page > 1) {
                                index = position.toInt() - (page - 1) * (result.page_size.toInt())
                            } else {
                                index = position.toInt()
                            }
                            if (index >= 0 && data.size > index) {
                                isFrist = false
                                // adapter.data.size - data.size is where this page starts in the
                                // adapter (0 after a page-1 replace), so adding index gives the
                                // absolute row.
                                rc.scrollToPosition(adapter.data.size - data.size + index)
                                data[index].isGirlPlay = true
                            }
                        }
                        adapter.loadMoreComplete()
                    }
                }

                override fun onFail(error: Int, errstring: String?) {
                    if (!LifeCycleUtil.isAttach(this@SVFragment)) return
                    // Rolls back only if no refresh has reset mPage meanwhile, so the next
                    // load-more retries the failed page.
                    if (page > 1 && mPage == page) mPage = page - 1
                    adapter.loadMoreFail()
                    if (rf.isRefreshing) {
                        rf.isRefreshing = false
                    }
                }
            })
    }

    /**
     * Loads an earlier page and inserts it at the top; it does not change mPage or the refresh
     * indicator, and failure only shows a toast.
     */
    private fun addStartData(page: Int) {
        UserService().getSVMainList(
            userId,
            type,
            page,
            object : ReqCallback<SVList> {
                override fun onSuccess(result: SVList) {
                    if (!LifeCycleUtil.isAttach(this@SVFragment)) return
                    val data = result.data
                    if (data.size == 0) {
                        //暂无数据
                        adapter.loadMoreEnd()
                    } else {
                        // Inserting at 0 moves every existing item down by data.size adapter
                        // positions.
                        adapter.addData(0, data)
                        adapter.loadMoreComplete()
                    }
                }

                override fun onFail(error: Int, errstring: String?) {
                    if (!LifeCycleUtil.isAttach(this@SVFragment)) return
                    ToastUtil.showShortToastCenter("error" + error + "," + errstring)
                }
            })
    }

    /**
     * Must run before addData, whose callbacks use rf, rc and adapter.
     */
    private fun initView() {
        rf = views!!.findViewById(R.id.rf)
        rc = views!!.findViewById(R.id.rc)
        rc_accosted = views!!.findViewById(R.id.rc_accosted)
        iv_accosted = views!!.findViewById(R.id.iv_accosted)
        callVideoFloat = views!!.findViewById(R.id.callVideoFloat)
        // One gift pager is created here and reused by every gift popup.
        sendGiftsViewPager = SendGiftsViewPager(activity, activity?.supportFragmentManager)
        chatGiftAnimation = ChatGiftAnimation(activity)
        // Null when not attached to an activity, in which case the pager listener is never
        // installed.
        layoutManager =
            activity?.let {
                MyLayoutManager2(
                    it,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            }
        rc.layoutManager = layoutManager
        // activity!! requires the fragment to be attached when the view is first created.
        adapter = SVFragmentAdapter(R.layout.fragment_sv_item, type, activity!!,
                object : SVFragmentAdapter.SendGiftLisener {
            override fun sendGift(userid: String) {
                loadGiftData(userid)
            }

            override fun sendPraise(
                userid: String,
                gift: SVList.DataBean.GiftBean,
                videoId: String,
                tvCount: TextView,
                tvTotalCount: TextView
            ) {
                // The feed's gift bean is copied into the gift-list bean type that the praise
                // dialog takes.
                val bean = GiftsListsInfo.GiftBean()
                bean.price = gift.price_xhn
                bean.url = gift.image_xhn
                bean.name = gift.name_xhn
                bean.id = gift.gift_id_xhn
                // Kept so the later praise animation event can write the new counts into this
                // item's text views.
                tvCountView = tvCount
                tvTotalCountView = tvTotalCount
                val choosePraiseCountDialog = ChoosePraiseCountDialog(
                    userid,
                    videoId,
                    bean,
                    context, activity
                )
                choosePraiseCountDialog.show(activity?.supportFragmentManager)
            }

            override fun toBack() {
                activity?.finish()
            }

            override fun accosted(videoId: String, other_id: String) {
                showAccosted(videoId, other_id)
            }
        })
        rc.adapter = adapter
        rf.setOnRefreshListener(this)
        rf.setColorSchemeColors(ContextCompat.getColor(MiChatApplication.getContext(), R.color.them_color))
        initListener()
        adapter.setOnLoadMoreListener( BaseQuickAdapter.RequestLoadMoreListener{
            // The page counter advances before the request and is rolled back on failure, so a
            // retry asks for the same page.
            mPage += 1
            addData(mPage)
        }, rc)
        initAccostItemDecoration()
    }

    /**
     * Shows the greeting list with an overlay; tapping the overlay hides both without sending
     * anything.
     */
    private fun showAccosted(videoId: String,otherId: String) {
        rc_accosted.visibility = View.VISIBLE
        iv_accosted.visibility = View.VISIBLE
        iv_accosted.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                rc_accosted.visibility = View.GONE
                v?.visibility = View.GONE
            }
        })
        // Six fixed phrases; the tapped one is sent verbatim as the greeting text.
        val accostedList: ArrayList<String> = arrayListOf("你笑起来的样子最为动人", "貌似天仙，美不胜收", "看你真是一种享受呀","你的穿衣打扮真有品味",
            "你的身材真棒，可以去当模特了", "回眸一笑百媚生，六宫粉黛无颜色")
        rc_accosted.layoutManager = LinearLayoutManager(activity)
        // A new adapter is built on every call, replacing the previous one on rc_accosted.
        val adapter = SVGirlAccostedAdapter(R.layout.sv_gril_accosted_item)
        rc_accosted.adapter = adapter
        adapter.replaceData(accostedList)
        // The click position indexes accostedList directly, so list and adapter data must stay in
        // the same order.
        adapter.setOnItemClickListener { adapter, view, position ->
            rc_accosted.visibility = View.GONE
            iv_accosted.visibility = View.GONE
            accosted(videoId,otherId,accostedList[position])
        }
    }

    /**
     * Transparent spacing between greeting rows, omitted after the last row.
     */
    private fun initAccostItemDecoration() {
            val decoration = DividerDecoration(
                Color.parseColor("#00ffffff"),
                DimenUtil.dp2px(activity,10f),
                DimenUtil.dp2px(activity,1f),
            DimenUtil.dp2px(activity,1f)
        )
        decoration.setDrawLastItem(false)
        rc_accosted.addItemDecoration(decoration)
    }

    /**
     * errno 0 counts as success; the text is then posted as a BarrageEvent with the user's own
     * avatar, which this fragment's barrage handler adds to the current barrage view.
     */
    private fun accosted(videoId: String,otherId: String,text: String) {
        UserService.getInstance().svAccosted(videoId,otherId,text,object : ReqCallback<SResult> {
            override fun onSuccess(result: SResult?) {
                if (!LifeCycleUtil.isAttach(this@SVFragment)) return
                if (result!!.errno == 0) {
                    ToastUtil.showLongToastTop(text)
                    val helloListBean =
                        SVList.DataBean.HelloListBean(text, AppConstants.SELF_HEAD_URL)
                    EventBus.getDefault().post(BarrageEvent(helloListBean))
                } else {
                    ToastUtil.showShortToastCenter(result.content)
                }
            }

            override fun onFail(error: Int, errstring: String?) {
                if (!LifeCycleUtil.isAttach(this@SVFragment)) return
                ToastUtil.showShortToastCenter(errstring)
            }
        })
    }

    /**
     * mPage is reset before the request so the next load-more asks for page 2.
     */
    override fun onRefresh() {
        mPage = 1
        addData(1)
    }

    /**
     * Example for the popup height: a 1080 px screen at 3 px per dp gives (1080 - 96) / 4 * 3 =
     * 738, plus 183 and 90, i.e. 1011 px.
     */
    private fun showGift(other_id: String) {
        val giftHeight =
            (DimenUtil.getScreenWidth(activity) - DimenUtil.dp2px(activity, 32f)) / 4 * 3 +
                    DimenUtil.dp2px(activity, 61f) +
                    DimenUtil.dp2px(activity, 30f)
        sendGiftWindow = CustomPopWindow.PopupWindowBuilder(activity)
            .size(DimenUtil.getScreenWidth(activity), giftHeight)
            .setView(sendGiftsViewPager)
            .enableBackgroundDark(false)
            .setBgDarkAlpha(0.7f)
            .setOnDissmissListener(PopupWindow.OnDismissListener {
            }).create()
            .showAtLocation(rc, Gravity.BOTTOM, 0, 0)
        // An empty id or a missing gift list leaves the pager with whatever data it already had.
        if (other_id != "") {
            if (giftsListInfo != null) {
                sendGiftsViewPager?.addData(
                    giftsListInfo,
                    other_id,
                    AppConstants.IMMODE_TYPE_VIDEO
                )
            }
        }
    }

    /**
     * onPageSelected records currentItem, broadcasts the item's user outside "girl" mode, plays
     * the page, and in "girl" mode at position 0 prepends the previous page (an item from page 3
     * requests page 2).
     */
    private fun initListener() {
        pagerListener = object :OnViewPagerListener{
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                currentItem = position
                if (type != "girl") {
                    MiChatApplication.getContext().setDate("other_id", adapter.data[position].userid)
                    EventBus.getDefault().post(RefreshOtherUserInfoEvent(null, adapter.data[position].userid))
                }
                playVideo(position)
                if (type == "girl" && position == 0) {
                    if (adapter.data[position].page.toInt() > 1) {
                        addStartData(adapter.data[position].page.toInt() - 1)
                    }
                }
            }

            // Nothing is released when the released position is the last item; otherwise the first
            // attached child is released when moving forward and the second when moving back, as
            // child indices rather than adapter positions.
            override fun onPageRelease(isNext: Boolean, position: Int) {
                if (position + 1 == adapter.itemCount) {
                    return
                }
                //发生翻页时进行回收
                if (isNext) {
                    releaseVideo(0)
                } else {
                    releaseVideo(1)
                }
            }

        }

        layoutManager?.setOnViewPagerListener(pagerListener)
    }

    /**
     * Assigned in initListener, which initView calls before any paging can happen.
     */
    private lateinit var pagerListener: OnViewPagerListener

    /**
     * Rebinds the shared view fields to the selected item and starts it only if it is not already
     * playing and the fragment is visible to the user.
     */
    private fun playVideo(position: Int) {
        val itemView = layoutManager?.findViewByPosition(position)
        if (null != itemView) {
            videoView = itemView.findViewById(R.id.vv)
            ivv = itemView.findViewById(R.id.iv)
            ivvPlay = itemView.findViewById(R.id.iv_play)
            barrage_view = itemView.findViewById(R.id.barrage_view)
            if (!videoView!!.isPlaying && userVisibleHint) {
                videoView?.start()
                barrage_view?.startAnimator()
            }
            // On the first info callback the player is set to loop and the cover image fades out;
            // returning false leaves the event unhandled.
            videoView?.setOnInfoListener { mp, what, extra ->
                mp.isLooping = true
                ivv.animate().alpha(0f).setDuration(200).start()
                false
            }
            // The play button toggles playback together with the cover image and the barrage
            // animation; resuming also requires the fragment to be visible.
            ivvPlay.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    videoView?.let {
                        if (videoView!!.isPlaying) {
                            ivv.animate().alpha(1f).start()
                            ivvPlay.animate().alpha(1f).start()
                            videoView?.pause()
                            barrage_view?.endAnimator()
                            isPlaying = false
                        } else {
                            if (userVisibleHint) {
                                Log.e("pppp", "userVisibleHint")
                                ivv.animate().alpha(0f).start()
                                ivvPlay.animate().alpha(0f).start()
                                barrage_view?.startAnimator()
                                videoView?.start()
                            }
                            isPlaying = true
                        }
                    }
                }

            })
        }
    }

    /**
     * Pauses the bound video and shows the play button so the user can resume manually.
     */
    override fun onPause() {
        super.onPause()
        if (videoView != null) {
            if (videoView!!.isPlaying()) {
                videoView!!.pause()
                barrage_view?.endAnimator()
                ivvPlay.animate().alpha(1f).start()
                isPlaying = false
            }
        }
    }

    /**
     * The two app-wide flags are read as Int, treating a missing value as 0; playback resumes only
     * when homeChoose is 1 and either isChooseSv is not 1 or the feed is in "girl" mode.
     */
    override fun onResume() {
        super.onResume()

        val isChooseSv = MiChatApplication.getContext().getDate("isChooseSv", false)
        val isChooseSvInt = if (isChooseSv != null) {
            isChooseSv as Int
        } else {
            0
        }
        val choose = MiChatApplication.getContext().getDate("homeChoose", false)
        val homeChoose = if (choose != null) {
            choose as Int
        } else {
            0
        }
        if (videoView != null && homeChoose == 1 && (isChooseSvInt != 1 || type == "girl")) {
            if (!videoView!!.isPlaying && userVisibleHint) {
                videoView?.start()
                barrage_view?.startAnimator()
                ivv.animate().alpha(0f).start()
                ivvPlay.animate().alpha(0f).start()
                isPlaying = true
            }
        }
    }

    /**
     * Stops playback, closes any gift popup, records "isSv" as "0" and unregisters from EventBus
     * before the base call.
     */
    override fun onDestroy() {
        if (videoView != null) {
            videoView!!.stopPlayback()
        }
        if (sendGiftWindow != null) {
            sendGiftWindow!!.dissmiss()
        }
        MiChatApplication.getContext().setDate("isSv","0")
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Rebinds the shared fields to the released item, so onPause and the EventBus handlers act on
     * it until the next playVideo; lookup errors are only printed.
     */
    private fun releaseVideo(index: Int) {
        val itemView = rc.getChildAt(index)
        if (null != itemView) {
            try {
                videoView = itemView.findViewById(R.id.vv)
                barrage_view = itemView.findViewById(R.id.barrage_view)
                ivv = itemView.findViewById(R.id.iv)
                ivvPlay = itemView.findViewById(R.id.iv_play)
                videoView?.stopPlayback()
                ivv.animate().alpha(1f).start()
                ivvPlay.animate().alpha(0f).start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Set only when the host context implements the interface and cleared on detach.
     */
    private var listener: OnFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    /**
     * A type of -1 is treated as a praise: the count is added to the current item's praise and
     * total. Example: praise "12", count "3" gives "15". parseInt throws on non-numeric strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(giftAnimation: SendGiftsEvent.GiftsAnimation) {
        GiftAnimalUtils.getInstance().startAnimation(
            activity,
            giftAnimation,
            sendGiftWindow
        )
        if (giftAnimation.getAnimationType() == -1) {
            val dataBean: SVList.DataBean = adapter.getData().get(currentItem)
            dataBean.praise =
                (Integer.parseInt(dataBean.praise) + Integer.parseInt(giftAnimation.getCount())).toString()
            dataBean.total_video_praise =
                (Integer.parseInt(dataBean.total_video_praise) + Integer.parseInt(
                    giftAnimation.getCount()
                )).toString()
            if (tvCountView != null) tvCountView!!.setText(dataBean.praise)
            if (tvTotalCountView != null) tvTotalCountView!!.setText(
                MessageFormat.format(
                    "已获得{0}票",
                    dataBean.total_video_praise
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(stopEvent: SendGiftsEvent.StopEvent) {
        Log.e("pppppppppppp","onEventBusstop")
        // Playback is untouched until a video has been bound by playVideo or releaseVideo.
        if (videoView?.isPlaying == true) {
            videoView?.pause()
        }
        barrage_view?.endAnimator()
    }

    /**
     * Resumes only a bound, paused video while isChooseSv is not 1 and the fragment is visible;
     * unlike onResume it ignores homeChoose and leaves the cover and play button as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(svPlayEvent: SendGiftsEvent.PlayEvent) {
        Log.e("pppppppppppp","onEventBusplay")
        val isChoose = MiChatApplication.getContext().getDate("isChooseSv", false)
        var isChooseInt = 0
        isChoose?.let {
            isChooseInt= it as Int
            Log.e("tttt",isChooseInt.toString()+" isChoose000000000000000")
        }
        if (videoView?.isPlaying == false && isChooseInt != 1 && userVisibleHint) {
            videoView?.start()
            barrage_view?.startAnimator()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnEventBus(barrage: BarrageEvent) {
        if (null != barrage_view)
            barrage_view?.addData(barrage.helloListBean)
    }


    /**
     * A gift list cached in preferences under the endpoint-plus-mode key is used when it parses;
     * otherwise it is fetched, and a failed fetch leaves the popup closed.
     */
    private fun loadGiftData(other_id: String) {
        val needLoadData =
            SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, "")
        giftsListInfo = GiftsListsInfo.PaseJsonData(needLoadData)
        if (giftsListInfo != null) {
            if (other_id != "" && sendGiftsViewPager != null) {
                sendGiftsViewPager!!.addData(
                    giftsListInfo,
                    other_id,
                    AppConstants.IMMODE_TYPE_VIDEO
                )
            }

            showGift(other_id)
        } else {
            GiftsService().getGiftsListByMode(
                "0",
                AppConstants.GIFTMODE_TYPE_CALL,
                other_id,
                object : ReqCallback<GiftsListsInfo> {
                    override fun onSuccess(result: GiftsListsInfo) {
                        if (!LifeCycleUtil.isAttach(this@SVFragment)) return
                        giftsListInfo = result
                        // Each entry adds one icon, so every successful fetch appends another set
                        // to callVideoFloat.
                        if (result.floating_window != null) {
                            for (i in 0 until result.floating_window.size) {
                                addFloatView(result.floating_window.get(i).img,result.floating_window.get(i).url)
                            }
                        }
                        if (other_id != "" && sendGiftsViewPager != null) {
                            sendGiftsViewPager!!.addData(
                                giftsListInfo,
                                other_id,
                                AppConstants.IMMODE_TYPE_VIDEO
                            )
                        }
                        showGift(other_id)
                    }

                    override fun onFail(i: Int, s: String) {}
                })
        }
    }

    /**
     * Adds a 70dp square icon with an 8dp bottom margin; tapping it passes the jump value to the
     * web-view tag parser.
     */
    private fun addFloatView(imgUrl:String,jump:String) {
        val img = ImageView(activity)
        val lp =
            LinearLayout.LayoutParams(
                DimenUtil.dp2px(activity, 70f),
                DimenUtil.dp2px(activity, 70f)
            )
        lp.setMargins(0, 0, 0, DimenUtil.dp2px(activity, 8f))
        img.layoutParams = lp
        img.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                PaseJsonData.parseWebViewTag(jump,activity)
            }
        })
        callVideoFloat.addView(img)
        GlideInstance.with(this)
            .load(imgUrl)
            .into(img)
    }
}
