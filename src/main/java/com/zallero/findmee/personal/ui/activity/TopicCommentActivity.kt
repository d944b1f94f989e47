/*
 * Shows a paged list of comments for one topic, taken from the "id" extra, with pull-to-refresh,
 * load-more and an emoticon keyboard for posting a new comment. firstPageData requests page 1 of
 * 10 items and replaces the adapter's data, while onLoadMore appends later pages; both move the
 * shared pagenum. Only page-1 responses set the count shown in the title. Sending a comment calls
 * topicAddComment2 and, on success, reloads page 1 and clears the input. The nested adapter binds
 * each comment row and sends likes for it, and on destroy the caller's index and the last count
 * are posted on EventBus.
 */
package com.zallero.findmee.personal.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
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
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.base.ResponseResult
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.utils.GlideUtils
import com.bramemex.ziya.common.widget.AlxUrlTextView
import com.bramemex.ziya.home.HomeIntentManager
import com.zallero.findmee.home.service.HallService
import com.zallero.findmee.new_login.UserLoginHelper
import com.zallero.findmee.personal.entity.NormalCommentBean
import com.zallero.findmee.personal.entity.TopicCommentBean
import com.zallero.findmee.personal.entity.TopicCommentNoticeBean
import com.bramemex.ziya.utils.ClickUtil
import com.bramemex.ziya.utils.LifeCycleUtil
import com.bramemex.ziya.utils.ToastUtil

import org.greenrobot.eventbus.EventBus

class TopicCommentActivity : MichatBaseActivity(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page last requested; firstPageData resets it to 1 and onLoadMore moves it up and down.
     */
    private var pagenum = 1
    lateinit var ekBar: CommentEmoticonsKeyBoard
    private lateinit var view: View
    /**
     * Topic id from the intent, sent with every request and handed to the adapter as blog_id.
     */
    var id: String = ""
    private lateinit var backIv: ImageView
    private lateinit var refresh: SwipeRefreshLayout
    private lateinit var recyclerview: RecyclerView
    /**
     * Position passed in under "index" (0 when absent); it is only sent back in the
     * TopicCommentNoticeBean on destroy.
     */
    private var index:Int = 0
    private lateinit var tvTitle: TextView
    /**
     * Total from the last page-1 response; shown in the title and posted on destroy, and 0 if no
     * page-1 response carried a count.
     */
    private var count:Int = 0
    private lateinit var llEmpty: LinearLayout

    private lateinit var adapterTopic: TopicCommentAdapter

    override fun getLayoutResId(): Int {
        return R.layout.activity_topic_comment
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        id = intent.getStringExtra("id")
        index = intent.getIntExtra("index",0)
        backIv = findViewById(R.id.back_iv)
        backIv.setOnClickListener{finish()}
        tvTitle = findViewById(R.id.tv_title)
        refresh = findViewById(R.id.refresh)
        ekBar = findViewById(R.id.ek_bar)
        view = findViewById(R.id.view)
        recyclerview = findViewById(R.id.recyclerview)
        llEmpty = findViewById(R.id.ll_empty)
        recyclerview.isNestedScrollingEnabled = false
        recyclerview.layoutManager = LinearLayoutManager(this)
        adapterTopic = TopicCommentAdapter(id)
        recyclerview.adapter = adapterTopic
        refresh.setOnRefreshListener(this)
        refresh.setColorSchemeColors(MiChatApplication.getContext().resources.getColor(R.color.them_color))
        // The spinner is shown at once because initData starts the first load, and firstPageData's
        // callbacks turn it off.
        refresh.isRefreshing = true
        // The adapter calls onLoadMore when the list is scrolled to its end, until loadMoreEnd
        // marks that no pages are left.
        adapterTopic.setOnLoadMoreListener({
            onLoadMore()
        }, recyclerview)
        initEmoticonsKeyBoardBar()
        // touching the list area closes the emoticon keyboard
        view.setOnTouchListener {v, ev ->
            ekBar.reset()
            false
        }
    }

    override fun initData() {
        super.initData()
        firstPageData()
    }

    override fun onRefresh() {
        firstPageData()
    }

    private fun firstPageData() {
        // Page 1 of 10 items serves the first load, pull-to-refresh and the reload after posting.
        pagenum = 1
        HallService().topicGetComment(id,pagenum,10,object : ReqCallback<TopicCommentBean> {
            override fun onSuccess(data: TopicCommentBean?) {
                // The spinner is stopped before the finishing check, so it is cleared on every
                // outcome.
                if (refresh.isRefreshing) {
                    refresh.isRefreshing = false
                }

                if (LifeCycleUtil.isFinishing(this@TopicCommentActivity)) {
                    return
                }
                // An empty first page ends paging at once, so load-more won't ask for page 2.
                if (data?.data == null || data.data.isNullOrEmpty()) {
                    adapterTopic.loadMoreEnd()
                } else {
                    // replaceData rather than addData, so a refresh starts the list over instead
                    // of appending to it.
                    adapterTopic.replaceData(data.data)
                    adapterTopic.loadMoreComplete()
                }
                // count and the empty-state check run even when the list branch above did nothing;
                // a null response body keeps the previous count and shows the empty view.
                count = data?.count ?: count
                // With a count of 12 the title reads 全部评论（12）.
                tvTitle.text = "全部评论（"+count+"）"
                llEmpty.visibility = if (data?.data.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFail(error: Int, message: String) {
                if (refresh.isRefreshing) {
                    refresh.isRefreshing = false
                }
                if (LifeCycleUtil.isFinishing(this@TopicCommentActivity)) {
                    return
                }
                showShortToast(
                    MiChatApplication.getContext().resources.getString(R.string.net_error)
                )
            }
        })
    }

    /**
     * Requests the next page and appends it; called only from the adapter's load-more listener.
     */
    fun onLoadMore() {
        // pagenum is raised before the request and lowered again on failure, so after
        // loadMoreFail the next retry asks for the same page.
        pagenum += 1
        HallService().topicGetComment(id,pagenum,10,object : ReqCallback<TopicCommentBean> {
            override fun onSuccess(data: TopicCommentBean?) {
                if (LifeCycleUtil.isFinishing(this@TopicCommentActivity)) {
                    return
                }
                // Only an empty page ends paging; a short page keeps load-more active for one more
                // request. For 23 comments, pages 1 to 3 give 10, 10 and 3 items, and the empty
                // page 4 calls loadMoreEnd.
                if (data?.data == null || data.data.isNullOrEmpty()) {
                    adapterTopic.loadMoreEnd()
                } else {
                    adapterTopic.addData(data.data)
                    adapterTopic.loadMoreComplete()
                }
            }

            override fun onFail(error: Int, message: String) {
                pagenum -= 1
                if (LifeCycleUtil.isFinishing(this@TopicCommentActivity)) {
                    return
                }
                adapterTopic.loadMoreFail()
            }

        })
    }

    /**
     * Sets up emoticon filtering on the input, the emoticon adapter, an extra function view in
     * slot 1 and the send button.
     */
    private fun initEmoticonsKeyBoardBar() {
        QqEmoticonsUtil.initEmoticonsEditText(ekBar.etChat)
        ekBar.setHint("请输入评论");
        ekBar.setAdapter(QqEmoticonsUtil.getCommonAdapter(this, emoticonClickListener))
        val sequentialDotGridView = SimpleQqGridView(this)
        ekBar.addFuncView(1,sequentialDotGridView);
        ekBar.btnSend.setOnClickListener{
            // Sending needs a logged-in user; otherwise the click goes no further here.
            if (!UserLoginHelper.isLogin(this)) {
                return@setOnClickListener
            }
            val content: String = ekBar.etChat.text.toString()
            // Trimming drops every character at or below a space, so input made only of spaces or
            // line breaks is not sent, though the text sent is the untrimmed one.
            if (content.trim { it <= ' ' }.isEmpty()) {
                return@setOnClickListener
            }
            HallService().topicAddComment2(id,content,object : ReqCallback<NormalCommentBean> {
                override fun onSuccess(data: NormalCommentBean?) {
                    // Reloading page 1 shows the new comment and refreshes count, which is also
                    // what onDestroy posts.
                    onRefresh()
                    ekBar.etChat.setText("")
                    ekBar.reset()
                }

                override fun onFail(error: Int, message: String) {
                    ToastUtil.showShortToastCenter(message)
                }

            })
        }
    }

    /**
     * Inserts the clicked emoji's or emoticon's text at the cursor, or deletes through delClick
     * when the delete key is tapped; big-image clicks, null objects and items without text change
     * nothing.
     */
    private val emoticonClickListener: EmoticonClickListener =
        EmoticonClickListener(fun(obj: Any?, actionType: Int, isDelBtn: Boolean) {
            if (isDelBtn) {
                QqEmoticonsUtil.delClick(ekBar.etChat);
            } else {
                if (obj == null) {
                    return ;
                }
                // big images are not inserted into the text
                if (actionType != Constants.EMOTICON_CLICK_BIGIMAGE) {
                    var content: String? = null;
                    if (obj is EmojiBean) {
                        content = obj.emoji;
                    } else if (obj is EmoticonEntity) {
                        content = obj.content;
                    }
                    if (TextUtils.isEmpty(content)){
                        return ;
                    }
                    // Inserting at selectionStart puts the emoticon at the cursor rather than at
                    // the end of the text.
                    val index: Int = ekBar.etChat.selectionStart;
                    ekBar.etChat.text.insert(index, content);
                }
            }
        });

    override fun onPause() {
        super.onPause()
        // The emoticon panel is collapsed whenever the screen leaves the foreground.
        ekBar.reset()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends the caller's index with the latest count so a listener can update that topic's
        // comment total.
        EventBus.getDefault().post(TopicCommentNoticeBean(index,count))
    }

    /**
     * Binds one comment row; blog_id is the topic id sent with each like request.
     */
    class TopicCommentAdapter(val blog_id:String) : BaseQuickAdapter<TopicCommentBean.Data, BaseViewHolder>(R.layout.item_topic_comment) {
        override fun convert(helper: BaseViewHolder, item: TopicCommentBean.Data) {

            GlideUtils.loadImageView(mContext,item.headpho,helper.getView(R.id.iv_avatar))
            helper.getView<ImageView>(R.id.iv_avatar).setOnClickListener{
                HomeIntentManager.navToOtherUserInfoActivity(mContext,item.userid)
            }
            helper.getView<TextView>(R.id.tv_name).text= item.nickname
            // Gender "2" picks the lady icon and background; any other value, empty included,
            // picks the man ones.
            if ("2"==item.gender){
                helper.getView<ImageView>(R.id.iv_sex).setImageDrawable(MiChatApplication.getContext().resources.getDrawable(R.drawable.ranking_age_lady_icon))
                helper.getView<View>(R.id.v_sex_bg).setBackground(MiChatApplication.getContext().resources.getDrawable(R.drawable.lady_age_icon_bg_shape))
            }else{
                helper.getView<ImageView>(R.id.iv_sex).setImageDrawable(MiChatApplication.getContext().resources.getDrawable(R.drawable.ranking_age_man_icon))
                helper.getView<View>(R.id.v_sex_bg).setBackground(MiChatApplication.getContext().resources.getDrawable(R.drawable.man_age_icon_bg_shape))
            }
            helper.getView<TextView>(R.id.tv_age).text = item.age
            helper.getView<TextView>(R.id.tv_time).text= item.dateline
            setEmoticonsContent(helper.getView<AlxUrlTextView>(R.id.tv_comment),item.content)
            // An is_like of "1" shows the like as selected and disables the button, so a comment
            // can be liked from this list only once.
            helper.getView<ImageView>(R.id.iv_good).isSelected = "1".equals(item.is_like)
            helper.getView<LinearLayout>(R.id.ll_good).isEnabled = !"1".equals(item.is_like)
            helper.getView<TextView>(R.id.tv_good).text= item.like_count.toString()
            var tv_reason = helper.getView<TextView>(R.id.tv_reason)
            // A non-empty status is shown in parentheses, so "x" is shown as "(x)".
            if (item.status.length > 0) {
                tv_reason.setText("(" + item.status + ")")
                tv_reason.setVisibility(View.VISIBLE)
            } else {
                tv_reason.setVisibility(View.GONE)
            }
            helper.getView<LinearLayout>(R.id.ll_good).setOnClickListener {
                // Taps that isFastClick flags are dropped before any like request is sent.
                if (ClickUtil.isFastClick()) {
                    return@setOnClickListener
                }
                HallService().topicCommentLike(item.id,blog_id,object : ReqCallback<ResponseResult> {
                    override fun onSuccess(data: ResponseResult?) {
                        helper.getView<ImageView>(R.id.iv_good).isSelected = true
                        // Only the views change here; item.like_count and item.is_like keep their
                        // loaded values, so rebinding this row shows those values again.
                        helper.getView<TextView>(R.id.tv_good).text= (item.like_count + 1).toString()
                        // it is the clicked ll_good, disabled so the same row can't send a second
                        // like.
                        it.isEnabled = false
                    }

                    override fun onFail(error: Int, message: String) {
                        ToastUtil.showShortToastCenter(message);
                    }

                })
            }
        }
        /**
         * Content holding "<a href=" is set as-is on the AlxUrlTextView; any other text goes
         * through the emoticon filter to be shown with its emoticons.
         */
        fun setEmoticonsContent(tv_content:AlxUrlTextView, content: String) {
            if (content.contains("<a href=")){
                tv_content.setText(content)
            }else{
                QqEmoticonsUtil.spannableEmoticonFilter(tv_content,content)
            }
        }

    }

}
