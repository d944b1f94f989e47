/*
 * Shows one love story in detail: a photo banner, the couple's avatars, the story text, a step
 * icon, a like toggle and a paged comment list with an emoticon comment bar. initView binds views
 * and listeners, then initData reads the intent extras, sizes the banner and, when a review status
 * is passed, hides the like and comment controls and shows a review label instead. firstPageData
 * loads the story details and comment page 1 together; pull-to-refresh repeats it, and load-more
 * fetches later pages of 10. The like and good fields keep the latest like and comment counts,
 * which onDestroy posts over EventBus along with index.
 */
package com.zallero.findmee.personal.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v4.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.bramemex.ziya.app.MiChatApplication
import com.zallero.findmee.chat.ui.emoticons.CommentEmoticonsKeyBoard
import com.bramemex.ziya.chat.ui.emoticons.Constants
import com.bramemex.ziya.chat.ui.emoticons.EmojiBean
import com.bramemex.ziya.chat.ui.emoticons.QqEmoticonsUtil
import com.bramemex.ziya.chat.ui.emoticons.SimpleQqGridView
import com.bramemex.ziya.chat.ui.keyboard.data.EmoticonEntity
import com.bramemex.ziya.chat.ui.keyboard.interfaces.EmoticonClickListener
import com.bramemex.ziya.common.api.HttpApi
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.utils.GlideUtils
import com.bramemex.ziya.common.widget.AlxUrlTextView
import com.bramemex.ziya.home.HomeIntentManager
import com.zallero.findmee.home.service.HallService
import com.zallero.findmee.new_login.UserLoginHelper
import com.zallero.findmee.personal.entity.LoveStoryCommentBean
import com.zallero.findmee.personal.entity.LoveStoryDetailBean
import com.zallero.findmee.personal.entity.LoveStoryLikeBean
import com.zallero.findmee.personal.entity.LoveStoryLikeNoticeBean
import com.bramemex.ziya.personal.model.PersonalListBean
import com.bramemex.ziya.utils.DimenUtil
import com.bramemex.ziya.utils.LifeCycleUtil
import com.bramemex.ziya.utils.SPUtil
import com.bramemex.ziya.utils.StringUtil
import com.bramemex.ziya.utils.ToastUtil
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.EventBus

/**
 * 爱情故事详情页
 */
class LoveStoryDetailActivity : MichatBaseActivity() , SwipeRefreshLayout.OnRefreshListener {

    private lateinit var backIv: ImageView
    /**
     * List position read from the "index" extra (default 0); it is sent back in the event posted
     * by onDestroy.
     */
    private var index: Int? = null
    private lateinit var refresh: SwipeRefreshLayout
    private lateinit var recyclerview: RecyclerView
    /**
     * Banner of image URL strings, filled from the story's photos on every details load.
     */
    private lateinit var banner: Banner<String, ImageAdapter>
    private lateinit var indicator: CircleIndicator
    /**
     * Photo URLs for the banner; the same instance is cleared, refilled and handed to each new
     * ImageAdapter.
     */
    private lateinit var listPath: ArrayList<String>
    /**
     * Backing list handed to the adapter; firstPageData refills it on a non-empty first page.
     */
    private lateinit var commentList: ArrayList<LoveStoryCommentBean.Data>
    private lateinit var ivAvatarLeft: ImageView
    private lateinit var ivAvatarRight: ImageView
    private lateinit var ivAvatar: ImageView
    /**
     * Selected state marks whether the current user has liked the story; the like click flips it
     * locally.
     */
    internal lateinit var ivLike: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvContent: TextView
    /**
     * Shows "N赞" for a published story, or a review label when status is set.
     */
    internal lateinit var tvLikeCount: TextView
    private lateinit var llLike: LinearLayout
    private lateinit var tvTip: TextView
    private lateinit var ivStatus: ImageView
    /**
     * Touching this view collapses the emoticon keyboard.
     */
    private lateinit var view: View
    /**
     * 1-based page number for comment requests; reset to 1 by firstPageData and moved by
     * onLoadMore.
     */
    private var pagenum = 1
    internal lateinit var adapterLoveStory: LoveStoryCommentAdapter
    internal lateinit var ekBar: CommentEmoticonsKeyBoard
    /**
     * Story id from the intent, passed to every request on this screen.
     */
    internal var id = ""
    private var userId = ""
    /**
     * Latest like count as text, updated by the like click and by details loads, and reported in
     * onDestroy.
     */
    internal var like = ""
    /**
     * Comment count from the last non-empty first page; an empty page leaves the previous value.
     */
    private var good = ""
    /**
     * Review status extra; null or empty means a published story, while "0", "1" and "2" select a
     * review label.
     */
    private var status: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_love_story_detail
    }

    /**
     * Returns false; the layout has its own back button, back_iv.
     */
    override fun hasTitleBar(): Boolean {
        return false
    }

    /**
     * Binds all views first, because the listeners set up below (refresh, load-more, like, touch)
     * use these fields.
     */
    override fun initView() {
        super.initView()
        // 设置状态栏颜色为透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
        }
        // 状态栏使用深色图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        banner = findViewById(R.id.banner)
        indicator = findViewById(R.id.indicator)
        backIv = findViewById(R.id.back_iv)
        backIv.setOnClickListener {
            finish()
        }
        ivAvatarLeft = findViewById(R.id.iv_avatar_left)
        ivAvatarRight = findViewById(R.id.iv_avatar_right)
        ivAvatar = findViewById(R.id.iv_avatar)
        ivLike = findViewById(R.id.iv_like)
        llLike = findViewById(R.id.ll_like)
        tvName = findViewById(R.id.tv_name)
        tvTime = findViewById(R.id.tv_time)
        tvContent = findViewById(R.id.tv_content)
        tvLikeCount = findViewById(R.id.tv_like_count)
        refresh = findViewById(R.id.refresh)
        ekBar = findViewById(R.id.ek_bar)
        view = findViewById(R.id.view)
        ivStatus = findViewById(R.id.iv_status)
        tvTip = findViewById(R.id.tv_tip)


        listPath = ArrayList()
        recyclerview = findViewById(R.id.recyclerview)
        recyclerview.setNestedScrollingEnabled(false)
        recyclerview!!.setLayoutManager(LinearLayoutManager(this))
        commentList = ArrayList()
        adapterLoveStory = LoveStoryCommentAdapter(commentList)
        recyclerview!!.setAdapter(adapterLoveStory)
        // The adapter calls onLoadMore when the list is scrolled to its end.
        adapterLoveStory.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { onLoadMore() }, recyclerview)
        refresh?.setOnRefreshListener(this)
        refresh?.setColorSchemeColors(MiChatApplication.getContext().resources.getColor(R.color.them_color))
        // Shows the spinner at once; both callbacks of the comment request in firstPageData hide
        // it again.
        refresh?.setRefreshing(true)
        initEmoticonsKeyBoardBar()
        // Returns false so the listener does not consume the touch.
        view.setOnTouchListener { view, event ->
            ekBar.reset()
            false
        }

        // When isLogin returns false no request is sent. On success the heart is flipped locally
        // instead of being read from the reply, and the count comes from data.count: a count of 5
        // gives "5赞" and like = "5".
        llLike.setOnClickListener {
            if (!UserLoginHelper.isLogin(this)) {
                return@setOnClickListener
            }
            HallService().loveStoryLike(id, object : ReqCallback<LoveStoryLikeBean> {
                override fun onSuccess(data: LoveStoryLikeBean?) {
                    ivLike.isSelected = !ivLike.isSelected
                    if (data != null) {
                        tvLikeCount.text = "${data.count}赞"
                        like = data.count.toString()
                    }
                }

                override fun onFail(error: Int, message: String) {
                    ToastUtil.showShortToastCenter(message)
                }
            })
        }
    }

    override fun initData() {
        super.initData()
        // user_id and id are required extras; if either is missing, the !! throws a
        // NullPointerException.
        userId = intent.getStringExtra("user_id")!!
        id = intent.getStringExtra("id")!!
        index = intent.getIntExtra("index", 0)
        status = intent.getStringExtra("status")
        var width = intent.getIntExtra("image_width",0)
        var height = intent.getIntExtra("image_height",0)
        // Keeps the banner at the image's aspect ratio over the full screen width, with integer
        // math, multiplying before dividing: width 1080, image 800x600 gives 1080 * 600 / 800 =
        // 810. A zero size keeps the layout height.
        if (width != 0 && height != 0){
            val lp = banner.layoutParams
            lp!!.height = DimenUtil.getScreenWidth(this) * height / width
            banner.layoutParams = lp
        }
        // Any non-empty status hides the blessing tip, the comment bar and the like icon.
        if (!TextUtils.isEmpty(status)){
            tvTip.visibility = View.GONE
            ekBar.visibility = View.GONE
            ivLike.visibility = View.GONE
        }
        // Other status values leave tvLikeCount alone. The label stays because getLoveStoryInfo
        // writes the count only when status is empty.
        when (status){
            "0" -> {
                tvLikeCount.text = "审核中"
                tvLikeCount.setTextColor(Color.parseColor("#FF7800"))
            }
            "1" -> {
                tvLikeCount.text = "已采纳"
                tvLikeCount.setTextColor(Color.parseColor("#00CA64"))
            }
            "2" -> {
                tvLikeCount.text = "未采纳"
                tvLikeCount.setTextColor(Color.parseColor("#FF1B30"))
            }
        }
        firstPageData()
    }

    /**
     * Fetches the story details and fills the header: both avatars, the banner photos, the poster
     * (shown as the left avatar with l_nickname), the time, the content, the step icon and the
     * like state.
     */
    private fun getLoveStoryInfo() {
        HallService().loveStoryInfo(id,object : ReqCallback<LoveStoryDetailBean>{
            override fun onSuccess(data: LoveStoryDetailBean?) {
                if (data != null) {
                    val data1 = data.data
                    if (data1 != null) {
                        GlideUtils.loadImageView(this@LoveStoryDetailActivity, data1.l_headpho, ivAvatarLeft)
                        GlideUtils.loadImageView(this@LoveStoryDetailActivity, data1.r_headpho, ivAvatarRight)
                        // Clearing first keeps a refresh from appending the photos a second time.
                        if (listPath.size != 0) listPath.clear()
                        listPath!!.addAll(data1.photos)
                        // A new ImageAdapter is built and a lifecycle observer is added on every
                        // load, including each refresh.
                        banner!!.addBannerLifecycleObserver(this@LoveStoryDetailActivity)
                            .setAdapter(ImageAdapter(this@LoveStoryDetailActivity, banner, listPath))
                        indicator.visibility = View.VISIBLE
                        // Uses the separate indicator view from the layout rather than one drawn
                        // inside the banner.
                        banner.setIndicator(indicator, false)

                        GlideUtils.loadImageView(this@LoveStoryDetailActivity, data1.l_headpho, ivAvatar)
                        tvName.text = data1.l_nickname
                        tvTime.text = data1.create_time
                        tvContent.text = data1.content
                        // Steps "1" to "4" pick the matching icon; any other value keeps the
                        // current image.
                        when (data1.step){
                            "1" -> ivStatus.setImageResource(R.drawable.icon_love_story_1)
                            "2" -> ivStatus.setImageResource(R.drawable.icon_love_story_2)
                            "3" -> ivStatus.setImageResource(R.drawable.icon_love_story_3)
                            "4" -> ivStatus.setImageResource(R.drawable.icon_love_story_4)
                        }
                    }
                }
                // Only like == 1 selects the heart; a null response clears it.
                ivLike.isSelected = data?.like == 1
                if (TextUtils.isEmpty(status)){
                    // A count of 12 gives "12赞" and like = "12".
                    tvLikeCount.text = "${data?.count}赞"
                    like = data?.count.toString()
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }

        })
    }
    

    /**
     * Pull-to-refresh reloads both the details and comment page 1.
     */
    override fun onRefresh() {
        firstPageData()
    }


    /**
     * Starts the details request and the first comment request side by side; only the comment
     * request ends the refresh spinner.
     */
    private fun firstPageData() {
        getLoveStoryInfo()
        pagenum = 1
        HallService().loveStoryGetComment(id, pagenum, 10, object : ReqCallback<LoveStoryCommentBean> {
            override fun onSuccess(data: LoveStoryCommentBean?) {
                // 结束下拉刷新
                if (refresh.isRefreshing) {
                    refresh.isRefreshing = false
                }
                if (LifeCycleUtil.isFinishing(this@LoveStoryDetailActivity)) {
                    return
                }
                val data1 = data?.data
                var tip: String
                // A non-empty page replaces the whole list. An empty or null page ends load-more
                // and shows a count of 0, but leaves commentList as it was.
                if (data != null && data1!= null && data1.isNotEmpty()) {
                    commentList.clear()
                    commentList.addAll(data.data!!)
                    // HTML text with the count in color, for example "…<font
                    // color='#FF1A5B'>7</font>…份祝福" for 7 comments.
                    tip = "本爱情故事收到了<a><font color='#FF1A5B'>" + data.count + "</font></a>份祝福"
                    adapterLoveStory!!.replaceData(commentList)
                    adapterLoveStory!!.loadMoreComplete()
                    good = data!!.count!!
                } else {
                    adapterLoveStory!!.loadMoreEnd()
                    tip = "本爱情故事收到了<a><font color='#FF1A5B'>0</font></a>份祝福"
                }
                // API 24 and up use the flagged fromHtml; older versions fall back to the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    tvTip.text = Html.fromHtml(tip, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    tvTip.text = Html.fromHtml(tip)
                }
            }

            // A failed first page keeps the current list and only shows the network error toast.
            override fun onFail(error: Int, message: String) {
                if (refresh.isRefreshing) {
                    refresh.isRefreshing = false
                }
                if (LifeCycleUtil.isFinishing(this@LoveStoryDetailActivity)) {
                    return
                }
                showShortToast(MiChatApplication.getContext().resources.getString(R.string.net_error))
            }
        })
    }

    fun onLoadMore() {
        // pagenum is increased before the request and rolled back on failure, so a retry after
        // loadMoreFail asks for the same page.
        pagenum++
        HallService().loveStoryGetComment(id, pagenum, 10, object : ReqCallback<LoveStoryCommentBean> {
            // A non-empty page is appended and load-more stays on; an empty or null page calls
            // loadMoreEnd, which stops further load-more calls.
            override fun onSuccess(data: LoveStoryCommentBean?) {
                if (LifeCycleUtil.isFinishing(this@LoveStoryDetailActivity)) {
                    return
                }
                val data1 = data?.data
                if (data != null && data1 != null && data1.isNotEmpty()) {
                    adapterLoveStory!!.addData(data.data!!)
                    adapterLoveStory!!.loadMoreComplete()
                } else {
                    adapterLoveStory!!.loadMoreEnd()
                }
            }

            override fun onFail(error: Int, message: String) {
                if (LifeCycleUtil.isFinishing(this@LoveStoryDetailActivity)) {
                    return
                }
                pagenum--
                adapterLoveStory!!.loadMoreFail()
            }
        })
    }


    /**
     * Sets up the comment bar: emoticon parsing in the input, the emoticon pages wired to
     * emoticonClickListener, a grid view in function slot 1, and the send button.
     */
    private fun initEmoticonsKeyBoardBar() {
        // 初始化表情布局
        QqEmoticonsUtil.initEmoticonsEditText(ekBar.etChat)
        ekBar.setAdapter(QqEmoticonsUtil.getCommonAdapter(this, emoticonClickListener))
        //扩展添加view
        val simpleQqGridView = SimpleQqGridView(this)
        ekBar.addFuncView(1, simpleQqGridView)


        // When isLogin returns false nothing is sent; input made only of spaces or control
        // characters is ignored too.
        ekBar.btnSend.setOnClickListener {
            if (!UserLoginHelper.isLogin(this)) {
                return@setOnClickListener
            }
            val content = ekBar.etChat.text.toString()
            if (content.trim { it <= ' ' }.isEmpty()) return@setOnClickListener
            HallService().loveStoryAddComment(id, content, object : ReqCallback<String> {

                // Shows the new comment at the top of the list without a reload. The entry is
                // built from the typed content plus the nickname and avatar parsed from the cached
                // profile JSON. If that cache is empty no entry is added, but the input is still
                // cleared.
                override fun onSuccess(data: String?) {
                    val userPrefs = SPUtil("michat_systemsetting")
                    val stringCache = userPrefs.getString(HttpApi.Setting.GET_MYPAM, "")
                    if (!StringUtil.isEmpty(stringCache)) {
                        val bean = PersonalListBean.parseJsonData(stringCache)
                        val nickname = bean.nickname
                        val headpho = bean.headpho
                        adapterLoveStory.addData(0,LoveStoryCommentBean
                            .Data(content, "1分钟前", "", headpho, "", nickname, "审核中", ""))
                    }
                    ekBar.etChat.setText("")
                    ekBar.reset()
                }

                // On failure nothing happens, so the typed text stays in the input.
                override fun onFail(error: Int, message: String?) {
                }

            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends like, good and index so subscribers can update the list item this screen was
        // opened from.
        EventBus.getDefault().post(index?.let { LoveStoryLikeNoticeBean(like, good, it) })
    }

    override fun onPause() {
        super.onPause()
        // Collapses the emoticon keyboard when the screen leaves the foreground.
        ekBar.reset()
    }






    /**
     * 表情接口回调
     */
    private val emoticonClickListener: EmoticonClickListener = object : EmoticonClickListener {
        // The delete button removes text at the cursor. A null item and big-image clicks are
        // ignored. Otherwise the text comes from EmojiBean.emoji or EmoticonEntity.content; an
        // empty result is dropped.
        override fun onEmoticonClick(o: Any?,actionType: Int,isDelBtn: Boolean) {
            if (isDelBtn) {
                QqEmoticonsUtil.delClick(ekBar.etChat)
            } else {
                if (o == null) {
                    return
                }
                if (actionType != Constants.EMOTICON_CLICK_BIGIMAGE) {
                    var content: String? = null
                    if (o is EmojiBean) {
                        content = o.emoji
                    } else if (o is EmoticonEntity) {
                        content = o.content
                    }
                    if (TextUtils.isEmpty(content)) {
                        return
                    }
                    // The text goes in at the selection start; any selected text is kept, not
                    // replaced.
                    val index = ekBar.etChat!!.selectionStart
                    val editable = ekBar.etChat!!.text
                    editable.insert(index, content)
                }
            }
        }
    }

    /**
     * Binds each comment: avatar, name, time, an optional status in brackets, and the body.
     * Tapping the avatar opens that user's profile by userid.
     */
    class LoveStoryCommentAdapter(data: MutableList<LoveStoryCommentBean.Data>) :
        BaseQuickAdapter<LoveStoryCommentBean.Data, BaseViewHolder>(R.layout.item_love_story_comment, data) {

        override fun convert(helper: BaseViewHolder, item: LoveStoryCommentBean.Data) {
            GlideUtils.loadImageView(mContext, item.headpho, helper.getView<ImageView>(R.id.iv_avatar))
            helper.getView<ImageView>(R.id.iv_avatar).setOnClickListener {
                // 跳转到个人详情页
                HomeIntentManager.navToOtherUserInfoActivity(mContext, item.userid)

            }
            helper.getView<TextView>(R.id.tv_name).text = item.nickname
            helper.getView<TextView>(R.id.tv_time).text = item.create_time
            val tv_reason = helper.getView<TextView>(R.id.tv_reason)
            // A non-empty status such as "审核中" shows as "(审核中)"; an empty one hides the view.
            if (item.status.isNotEmpty()) {
                tv_reason.visibility = View.VISIBLE
                tv_reason.text = "(${item.status})"
            } else {
                tv_reason.visibility = View.GONE
            }
            setEmoticonsContent(helper.getView<AlxUrlTextView>(R.id.tv_comment), item.content)
        }

        /**
         * Content with "<a href=" is set as raw text on the AlxUrlTextView; anything else goes
         * through the emoticon filter, which turns codes into images.
         */
        fun setEmoticonsContent(tv_content: AlxUrlTextView, content: String) {
            if (content.contains("<a href=")) {
                tv_content.text = content
            } else {
                QqEmoticonsUtil.spannableEmoticonFilter(tv_content, content)
            }
        }
    }


    /**
     * Banner adapter with one full-size, center-cropped ImageView per photo URL.
     */
    class ImageAdapter(val context: Context, val banner: Banner<*, *>, mDatas: List<String>?) :
        BannerAdapter<String, ImageAdapter.BannerViewHolder>(mDatas) {


        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val imageView = ImageView(parent.context)
            // 预先设定好布局参数
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return BannerViewHolder(imageView)
        }


        /**
         * Loads the page's URL into its ImageView with Glide; the holder must be non-null.
         */
        override fun onBindView(holder: BannerViewHolder?, data: String?, position: Int, size: Int) {
            GlideUtils.loadImageView(context, data, holder!!.imageView)
        }

        /**
         * Holds the ImageView created by onCreateHolder, so onBindView can load into it.
         */
        inner class BannerViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
            var imageView: ImageView

            init {
                imageView = view
            }
        }

    }

}
