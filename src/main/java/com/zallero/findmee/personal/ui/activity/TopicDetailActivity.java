/*
 * Shows one topic by its id in one of two layouts, chosen by the type in the first page's reply.
 * Type "1" gets a cover header and a list of posts with like, dislike, comment, share and follow
 * actions. Any other type gets a two-sided PK header with support buttons, a comment list and a
 * comment bar. firstPageData loads page 1 of 10 items, attaches the matching adapter, fills the
 * header and stores the type, so onLoadMore appends later pages to the same adapter.
 * Pull-to-refresh and a successful comment post both rerun firstPageData, and an EventBus
 * subscription patches the comment count of a single post row.
 */
package com.zallero.findmee.personal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import android.support.design.widget.AppBarLayout;
import com.zallero.findmee.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.zallero.findmee.chat.ui.emoticons.CommentEmoticonsKeyBoard;
import com.bramemex.ziya.chat.ui.emoticons.Constants;
import com.bramemex.ziya.chat.ui.emoticons.EmojiBean;
import com.bramemex.ziya.chat.ui.emoticons.QqEmoticonsUtil;
import com.bramemex.ziya.chat.ui.emoticons.SimpleQqGridView;
import com.bramemex.ziya.chat.ui.keyboard.data.EmoticonEntity;
import com.bramemex.ziya.chat.ui.keyboard.interfaces.EmoticonClickListener;
import com.bramemex.ziya.chat.ui.widget.CircleImageView;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.common.widget.AlxUrlTextView;
import com.bramemex.ziya.common.widget.ninegrid.preview.UnlockEvent;
import com.bramemex.ziya.common.widget.ninegrid4.MultiImageView;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.service.GiftsService;
import com.zallero.findmee.home.service.HallService;
import com.bramemex.ziya.home.ui.fragment.AccusationDialog;
import com.bramemex.ziya.home.ui.fragment.PersonalFragment;
import com.bramemex.ziya.home.ui.widget.BottomShareDialog;
import com.zallero.findmee.home.ui.widget.MomoDialog;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.bramemex.ziya.personal.UserIntentManager;
import com.zallero.findmee.personal.entity.TopicCommentNoticeBean;
import com.zallero.findmee.personal.entity.TopicInfoBean;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.ClickUtil;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.LifeCycleUtil;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.SendGiftUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.zallero.findmee.utils.UmengMobClickAgent;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.actionsheet.AlertDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshListener so a pull on the SwipeRefreshLayout calls onRefresh. The view
 * fields are package-visible because the vote and comment callback classes in this package write
 * to them directly.
 */
public class TopicDetailActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    ConstraintLayout clContent;
    AppBarLayout appBarLayout;
    CircleImageView ivIconPk;
    TextView tvTopicName;
    ImageView ivIconOfficialAccount;
    TextView tvTopicContent;
    TextView tvJoinCount;
    TextView tvLeftPoint;
    TextView tvRightPoint;
    TextView tvRightCount;
    TextView tvRightPointContent;
    TextView tvLeftCount;
    TextView tvLeftPointContent;
    TextView tvTime;
    ImageView ivBgLeftUncheck;
    ImageView ivBgRightUncheck;

    /**
     * Both adapters exist from the start. firstPageData attaches only the one that fits the topic
     * type, and onLoadMore picks between them by the saved type.
     */
    private TopicInfoAdapter infoAdapter = new TopicInfoAdapter();
    private TopicPKAdapter topicPKAdapter = new TopicPKAdapter();

    SwipeRefreshLayout mRefreshLayout;
    RecyclerView recyclerView;
    ImageView backIv;
    TextView title_tv;
    View title_layout;

    // 聊天区域
    CommentEmoticonsKeyBoard ekBar;
    /**
     * Overlay view whose touches reset the comment bar (see initView).
     */
    View view;

    View statusView;
    View titleView;
    ConstraintLayout clHead;
    ImageView ivLoveStoryBg;
    TextView tvTitle;
    TextView tvNumber;
    TextView tvDes;
    View viewEmpty;
    ImageView ivPublishLoveStory;


    /**
     * Number of the last requested page, starting at 1. firstPageData resets it and onLoadMore
     * raises it before each request.
     */
    private int pagenum = 1;
    private String topicId = "";
    private String topicTag = "";
    /**
     * Topic type from the latest first-page reply: "1" selects the post list and anything else the
     * PK list. It stays empty until that reply arrives.
     */
    private String type = "";
    /**
     * PK header, set only in the non-"1" branch of firstPageData. The support buttons and both
     * support callbacks read its id and counts, so they rely on that load having finished.
     */
    TopicInfoBean.Header header;

    @Override
    protected void initView() {
        super.initView();
        appBarLayout = findViewById(R.id.app_bar_layout);
        mRefreshLayout = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.recyclerview);
        backIv = findViewById(R.id.back_iv);
        title_tv = findViewById(R.id.title_tv);
        title_layout = findViewById(R.id.title_layout);
        ekBar = findViewById(R.id.ek_bar);
        view = findViewById(R.id.view);
        statusView = findViewById(R.id.status_view);
        titleView = findViewById(R.id.title_view);
        clHead = findViewById(R.id.cl_head);
        ivLoveStoryBg = findViewById(R.id.iv_love_story_bg);
        tvTitle = findViewById(R.id.tv_title);
        tvNumber = findViewById(R.id.tv_number);
        tvDes = findViewById(R.id.tv_des);
        viewEmpty = findViewById(R.id.view_empty);
        ivPublishLoveStory = findViewById(R.id.iv_publish_love_story);
        // The transparent status bar and the fullscreen/stable layout flags let the content draw
        // under the status bar. The title bar is then moved down by the status bar height below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(flags);
        }

        // title_layout gets a top margin and statusView a height equal to the status bar. For
        // example, a 24dp bar gives both 24dp, so the title sits just below the system icons and
        // statusView covers exactly the area behind them.
        int h = DimenUtil.getStatusBarHeight(this);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) title_layout.getLayoutParams();
        lp.topMargin = h;
        title_layout.setLayoutParams(lp);
        ViewGroup.LayoutParams ly = statusView.getLayoutParams();
        ly.height = h;
        statusView.setLayoutParams(ly);

        clContent = findViewById(R.id.cl_content);
        ivIconPk = findViewById(R.id.iv_icon_pk);
        tvTopicName = findViewById(R.id.tv_topic_name);
        ivIconOfficialAccount = findViewById(R.id.iv_icon_official_account);
        tvTopicContent = findViewById(R.id.tv_topic_content);
        tvJoinCount = findViewById(R.id.tv_join_count);
        tvLeftPoint = findViewById(R.id.tv_left_point);
        tvRightPoint = findViewById(R.id.tv_right_point);
        tvRightCount = findViewById(R.id.tv_right_count);
        tvRightPointContent = findViewById(R.id.tv_right_point_content);
        tvLeftCount = findViewById(R.id.tv_left_count);
        tvLeftPointContent = findViewById(R.id.tv_left_point_content);
        tvTime = findViewById(R.id.tv_time);
        ivBgLeftUncheck = findViewById(R.id.iv_bg_left_uncheck);
        ivBgRightUncheck = findViewById(R.id.iv_bg_right_uncheck);

        mRefreshLayout.setOnRefreshListener(this);
        // The spinner shows at once because initData starts the first load. Both callbacks in
        // firstPageData turn it off again.
        mRefreshLayout.setRefreshing(true);
        recyclerView.setNestedScrollingEnabled(false);
        mRefreshLayout.setColorSchemeColors(MiChatApplication.getContext().getResources().getColor(R.color.them_color));

        ivPublishLoveStory.setOnClickListener(
                v -> {
                    // Stops here unless UserLoginHelper.isLogin returns true. The topic id and tag
                    // read from the intent go on to the new-post screen.
                    if (!UserLoginHelper.isLogin(TopicDetailActivity.this)) return;
                    UserIntentManager.navToAddTrendsActivity(TopicDetailActivity.this,topicId,topicTag);
                }
        );



        // Tapping anywhere on the title bar closes the screen.
        title_layout.setOnClickListener(
                v -> finish()
        );

        // Must run after ekBar has been looked up above, since it configures that view.
        initEmoticonsKeyBoardBar();

        view.setOnTouchListener(
                (v, event) -> {
                    // Returning false leaves the touch unconsumed, so views underneath still
                    // receive it after the comment bar is reset.
                    ekBar.reset();
                    return false;
                }
        );

        ivBgLeftUncheck.setOnClickListener(
                v -> {
                    // Side "1" is the left option and "2" the right, matching support_1 and
                    // support_2 in the header. header must already have been set by the PK branch
                    // of firstPageData.
                    new HallService().topicSupport(header.getId(),"1",new TopicSupportLeftCallback(TopicDetailActivity.this));
                }
        );

        ivBgRightUncheck.setOnClickListener(
                v -> {
                    new HallService().topicSupport(header.getId(),"2",new TopicSupportRightCallback(TopicDetailActivity.this));
                }
        );


    }
    @Override
    protected boolean hasTitleBar() {
        // This screen uses its own title_layout instead.
        return false;
    }
    @Override
    protected void initData() {
        super.initData();
        // getStringExtra yields null for an absent extra, which then replaces the empty-string
        // defaults of these fields.
        topicId = getIntent().getStringExtra("topicId");
        topicTag = getIntent().getStringExtra("topicTag");
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        firstPageData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops OnEvent from touching the adapter once the screen is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(TopicCommentNoticeBean bean) {
        // The index is the adapter position passed to TopicCommentActivity as "index". An index
        // outside the current list, as after a refresh that shrinks it, is ignored.
        if (bean.getIndex() < 0 || bean.getIndex() >= infoAdapter.getData().size()) return;
        // The count replaces the row's comments field as text (count 5 becomes "5"), and only that
        // row is rebound.
        infoAdapter.getData().get(bean.getIndex()).setComments(String.valueOf(bean.getCount()));
        infoAdapter.notifyItemChanged(bean.getIndex());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and TopicCommentCallback both land here, so each one reloads from page
        // 1.
        firstPageData();
    }



    private void firstPageData(){
        // Resetting to 1 before the request makes the next onLoadMore ask for page 2. Both loaders
        // use a page size of 10.
        pagenum=1;
        new HallService().topicInfo(topicId,pagenum ,10, new ReqCallback<TopicInfoBean>() {
            @Override
            public void onSuccess(TopicInfoBean topicInfoBean) {
                // The spinner is stopped before the finishing check, so it is cleared even when
                // the result is then ignored.
                if(mRefreshLayout.isRefreshing()){
                    mRefreshLayout.setRefreshing(false);
                }

                if (LifeCycleUtil.isFinishing(TopicDetailActivity.this)) {
                    return;
                }

                // Saved for onLoadMore, which has no layout choice of its own, so later pages
                // reach the same adapter as page 1.
                type = topicInfoBean.getType();

                if (topicInfoBean.getType().equals("1")){
                    // verticalOffset is 0 with the app bar fully open and becomes more negative as
                    // it collapses. With a 600px bar, offset -300 gives scale -0.5, which is below
                    // -0.4, so dark status bar icons are requested. Doubled, it becomes 1.0 and
                    // both overlays show fully. Offset -60 gives -0.1, which keeps the default
                    // flags, and doubled gives 0.2, which is not above 0.2, so both overlays stay
                    // hidden.
                    appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                        float scale = ((float) verticalOffset) / appBarLayout.getHeight();
                        if (scale < -0.4) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                View decorView = getWindow().getDecorView();
                                int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                                decorView.setSystemUiVisibility(flags);
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                View decorView = getWindow().getDecorView();
                                int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                                decorView.setSystemUiVisibility(flags);
                            }
                        }

                        // Doubling the size of the negative ratio makes the overlays reach full
                        // opacity once half the bar height has scrolled away.
                        if (scale < 0) {
                            scale = scale * -2;
                        }
                        if (scale > 0.2f) {
                            statusView.setAlpha(scale);
                            titleView.setAlpha(scale);
                        } else {
                            titleView.setAlpha(0f);
                            statusView.setAlpha(0f);
                        }

                    });

                    // An empty first page only marks loading as finished. The adapter is attached
                    // and its rows replaced only when this page has rows.
                    if (topicInfoBean.getData().size() ==0) {
                        infoAdapter.loadMoreEnd();
                    } else {
                        infoAdapter.setOnItemClickListener(
                                (adapter, view, position) -> {
                                }
                        );
                        recyclerView.setAdapter(infoAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(TopicDetailActivity.this));
                        infoAdapter.setOnLoadMoreListener(TopicDetailActivity.this::onLoadMore, recyclerView);
                        // replaceData swaps out the rows of any earlier load, and loadMoreComplete
                        // lets the adapter ask for the next page again.
                        infoAdapter.replaceData(topicInfoBean.getData());
                        infoAdapter.loadMoreComplete();
                    }

                    // The type "1" layout shows the cover header and hides both the comment bar
                    // and the PK block.
                    clHead.setVisibility(View.VISIBLE);
                    ekBar.setVisibility(View.GONE);
                    clContent.setVisibility(View.GONE);

                    // This local variable is separate from the header field, which this branch
                    // does not set. The field is read only by the PK support buttons, which are
                    // hidden in this layout.
                    TopicInfoBean.Header header = topicInfoBean.getHeader();

                    GlideUtils.loadImageView(TopicDetailActivity.this ,header.getCover(),ivLoveStoryBg);
                    tvTitle.setText(header.getTitle());
                    tvNumber.setText(header.getSham());
                    tvDes.setText(header.getContent());





                }else{
                    // Unlike type "1", the PK layout sets the dark status bar icon flag once here
                    // and adds no scroll listener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View decorView = getWindow().getDecorView();
                        int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                        decorView.setSystemUiVisibility(flags);
                    }


                    viewEmpty.setVisibility(View.VISIBLE);

                    // Same empty-page rule as above, applied to the PK comment list built from
                    // getInfo.
                    if (topicInfoBean.getInfo().size() ==0) {
                        topicPKAdapter.loadMoreEnd();
                    } else {
                        topicPKAdapter.setOnItemClickListener(
                                (adapter, view, position) -> {
                                }
                        );
                        recyclerView.setAdapter(topicPKAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(TopicDetailActivity.this));
                        topicPKAdapter.setOnLoadMoreListener(TopicDetailActivity.this::onLoadMore, recyclerView);
                        topicPKAdapter.replaceData(topicInfoBean.getInfo());
                        topicPKAdapter.loadMoreComplete();
                    }

                    // The new-post button belongs to the type "1" layout only.
                    ivPublishLoveStory.setVisibility(View.GONE);


                    clContent.setVisibility(View.VISIBLE);


                    // ekBar is hidden only in the type "1" branch, so here it keeps its layout
                    // visibility. The refresh layout gets 50dp of bottom padding, converted to
                    // pixels for the device density.
                    mRefreshLayout.setPadding(0,0,0,DimenUtil.dp2px(TopicDetailActivity.this,50f));



                    // Stored in the field because the support buttons and their callbacks read it
                    // later.
                    header = topicInfoBean.getHeader();
                    // is_support 0 means no side has been chosen yet and leaves both buttons
                    // active. A value of 1 checks the left image and any other non-zero value
                    // checks the right. In both cases both buttons are disabled, so no second vote
                    // can be sent.
                    if(header.is_support() != 0){
                        ivBgLeftUncheck.setEnabled(false);
                        ivBgRightUncheck.setEnabled(false);
                        if(header.is_support() == 1){
                            ivBgLeftUncheck.setImageResource(R.drawable.bg_left_checked);
                        }else {
                            ivBgRightUncheck.setImageResource(R.drawable.bg_right_checked);
                        }
                    }

                    GlideUtils.loadImageView(TopicDetailActivity.this,header.getIcon(),ivIconPk);
                    tvTopicName.setText(header.getTitle());
                    GlideUtils.loadImageView(TopicDetailActivity.this,header.getLittle_icon(),ivIconOfficialAccount);
                    tvTopicContent.setText(header.getContent());
                    tvJoinCount.setText(header.getTotal_join()+"人参与了此话题");
                    // Left labels use support_1 and view_1, and right labels use support_2 and
                    // view_2, matching the "1" and "2" sent by the support buttons.
                    tvLeftPoint.setText(header.getSupport_1());
                    tvRightPoint.setText(header.getSupport_2());
                    tvRightCount.setText("红方观点"+header.getSupport_2_total()+"人");
                    tvRightPointContent.setText(header.getView_2());
                    tvLeftCount.setText("蓝方观点"+header.getSupport_1_total()+"人");
                    tvLeftPointContent.setText(header.getView_1());
                    tvTime.setText("("+header.getCreate_time()+")");


                }




            }

            @Override
            public void onFail(int code, String msg) {
                // Mirrors onSuccess: the spinner goes off first, then the server message is shown
                // as a toast unless the screen is finishing.
                if(mRefreshLayout.isRefreshing()){
                    mRefreshLayout.setRefreshing(false);
                }

                if (LifeCycleUtil.isFinishing(TopicDetailActivity.this)) {
                    return;
                }
                showShortToast(msg);
            }
        });
    }




    /**
     * Called by the adapter when the list end is reached. A failed request lowers pagenum again,
     * so a retry asks for the same page.
     */
    public void onLoadMore() {
        // Raised before sending, so after page 1 this asks for page 2.
        pagenum++;
        new HallService().topicInfo( topicId,pagenum, 10, new ReqCallback<TopicInfoBean>() {
            @Override
            public void onSuccess(TopicInfoBean topicInfoBean) {

                if (LifeCycleUtil.isFinishing(TopicDetailActivity.this)) {
                    return;
                }

                // Routes by the type stored from page 1. An empty type, before any first-page
                // reply, falls to the PK branch. An empty page marks the list finished; otherwise
                // its rows are appended after the existing ones.
                if (type.equals("1")){
                    if (topicInfoBean.getData().size() ==0) {
                        infoAdapter.loadMoreEnd();
                    } else {
                        infoAdapter.addData(topicInfoBean.getData());
                        infoAdapter.loadMoreComplete();
                    }
                }else {
                    if (topicInfoBean.getInfo().size() ==0) {
                        topicPKAdapter.loadMoreEnd();
                    } else {
                        topicPKAdapter.addData(topicInfoBean.getInfo());
                        topicPKAdapter.loadMoreComplete();
                    }
                }


            }

            @Override
            public void onFail(int code, String msg) {
                if (LifeCycleUtil.isFinishing(TopicDetailActivity.this)) {
                    return;
                }
                pagenum--;

                // loadMoreFail puts the chosen adapter's load-more footer into its failed state.
                if (type.equals("1")){
                    infoAdapter.loadMoreFail();
                }else {

                    topicPKAdapter.loadMoreFail();
                }
            }
        });
    }

    //聊天弹窗发表言论部分
    private void initEmoticonsKeyBoardBar() {
        ekBar.setHint("谈谈你的看法");
        //表情控件
        QqEmoticonsUtil.initEmoticonsEditText(ekBar.getEtChat());
        // emoticonClickListener is set by a field initializer, so it already exists when initView
        // calls this method.
        ekBar.setAdapter(QqEmoticonsUtil.getCommonAdapter(this, emoticonClickListener));

        //emoji图标添加
        ekBar.addFuncView(1, new SimpleQqGridView(this));
        //绑定发送按钮
        ekBar.getBtnSend().setOnClickListener(
                v -> {
                    if (!UserLoginHelper.isLogin(TopicDetailActivity.this)) return;
                    // Whitespace-only input trims to empty and sends nothing. The comment goes to
                    // the current topicId, and on success TopicCommentCallback reloads the list
                    // and clears the bar.
                    String content = String.valueOf(ekBar.getEtChat().getText()).trim();
                    if (TextUtils.isEmpty(content)) return;
                    new HallService().topicAddComment(topicId,content,new TopicCommentCallback(TopicDetailActivity.this));
                }
        );
    }

    private EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            // The delete key removes text through QqEmoticonsUtil.delClick; every other key
            // inserts text.
            if (isDelBtn) {
                QqEmoticonsUtil.delClick(ekBar.getEtChat());
            } else {
                if (o == null) return;
                // Big-image emoticons are ignored here; only inline ones are inserted as text.
                if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {

                } else {
                    String content = null;
                    // EmoticonEntity supplies its content and EmojiBean its emoji field. Any other
                    // object leaves content null, so nothing is inserted.
                    if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    } else if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserting at the selection start places the emoticon at the cursor rather
                    // than at the end. With the cursor at 3 in "abcdef", the result is "abc" plus
                    // the code plus "def".
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Puts the comment bar back into its reset state whenever the screen is paused.
        ekBar.reset();
    }


    /**
     * Binds the type "1" post rows. Being static, it reaches the screen only through mContext and
     * cannot read the activity's fields.
     */
    static class TopicInfoAdapter extends BaseQuickAdapter<TopicInfoBean.Data, BaseViewHolder> {

        public TopicInfoAdapter() {
            super(R.layout.item_trendslist_photo3);

        }

        /**
         * Runs for each row being shown. Because views are recycled, every selection, enabled and
         * visibility state is set in both branches, and click listeners are replaced on each bind
         * so they capture this row's item.
         */
        @Override
        protected void convert(BaseViewHolder helper, TopicInfoBean.Data item) {
            ImageView authenticationIv;
            CircleImageView cirAvatar;
            View cirBg;
            ImageView ivSex;
            TextView tvAge, tvContent, tvNickname, tvTag, tvTime, tvGood, tvBad, tvMessage, tvReason;
            MultiImageView miv_pic;
            ImageView ivGood, ivBad, ivMore, ivPlay, dcb_sayhellow;
            LinearLayout llGood, llMessage, llBad;
            View llShare;
            View tvToChat;

            cirAvatar = helper.getView(R.id.cir_avatar);
            tvNickname = helper.getView(R.id.tv_nickname);
            cirBg = helper.getView(R.id.v_sex_bg);
            ivSex = helper.getView(R.id.iv_sex);
            tvAge = helper.getView(R.id.tv_age);
            tvContent = helper.getView(R.id.tv_content);
            miv_pic = helper.getView(R.id.miv_pic);
            ivPlay = helper.getView(R.id.iv_play);
            tvTag = helper.getView(R.id.tv_tag);
            tvTime = helper.getView(R.id.tv_time);
            llGood = helper.getView(R.id.ll_good);
            ivGood = helper.getView(R.id.iv_good);
            tvGood = helper.getView(R.id.tv_good);
            llBad = helper.getView(R.id.ll_bad);
            ivBad = helper.getView(R.id.iv_bad);
            tvBad = helper.getView(R.id.tv_bad);
            llMessage = helper.getView(R.id.ll_message);
            tvMessage = helper.getView(R.id.tv_message);
            ivMore = helper.getView(R.id.iv_more);
            tvReason = helper.getView(R.id.tv_reason);
            GlideLoadUtil.getInstance().glideGirlDefault(mContext, item.getHeadpho(), cirAvatar);
            cirAvatar.setOnClickListener(v -> {
                HomeIntentManager.navToOtherUserInfoActivity(mContext, item.getUserid());

            });
            authenticationIv = helper.getView(R.id.item_trends_authentication);
            // Gender "2" rows use the lady icon and background, and they show the authentication
            // badge only when verify is "1". Verify "4", any other value and any other gender hide
            // the badge.
            if ("2".equals(item.getGender())) {
                if ("1".equals(item.getVerify())) {
                    authenticationIv.setVisibility(View.VISIBLE);
                } else if ("4".equals(item.getVerify())) {
                    authenticationIv.setVisibility(View.GONE);
                } else {
                    authenticationIv.setVisibility(View.GONE);
                }

                ivSex.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.ranking_age_lady_icon));
                cirBg.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.drawable.lady_age_icon_bg_shape));
            } else {
                authenticationIv.setVisibility(View.GONE);
                ivSex.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.ranking_age_man_icon));
                cirBg.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.drawable.man_age_icon_bg_shape));
            }

            tvAge.setText(item.getAge());
            tvContent.setText(item.getContent());
            tvNickname.setText(item.getNickname());
            // The tag's first character is replaced by a colored "#", so "#travel" becomes a
            // colored "#" plus "travel". An empty tag shows nothing.
            tvTag.setText(Html.fromHtml(!item.getTag().isEmpty() ? "<font color=\"#B460FF\">" + "#" + "</font>" + item.getTag().substring(1) : ""));
            tvTime.setText(item.getDateline());
            if (TextUtils.isEmpty(item.getStatus())) {
                tvReason.setVisibility(View.GONE);
            } else {
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText("(" + item.getStatus() + ")");
            }
            ivGood.setSelected(item.getLike().equals("1") ? true : false);
            tvGood.setText(String.valueOf(item.getPraise()));
            tvMessage.setText(item.getComments());

            llGood.setOnClickListener(v -> {
                if (!UserLoginHelper.isLogin(mContext)) return;
                if (ClickUtil.isFastClick()) return;

                // Like and dislike exclude each other: once either flag is "1", both buttons only
                // show the tip.
                if ("1".equals(item.getLike()) || "1".equals(item.getDisagree())) {
                    ToastUtil.showShortToastCenter(mContext.getString(R.string.goo_bad_tip));
                } else {
                    // The row is updated locally right after the request is sent, without waiting
                    // for the reply. For example, praise 7 becomes 8 and like becomes "1".
                    // evaluateTrends reacts only to a failure, with a toast.
                    evaluateTrends(item.getId(), "Y", item.getPraise());
                    ivGood.setSelected(true);
                    item.setPraise(item.getPraise() + 1);
                    item.setLike("1");
                    tvGood.setText(String.valueOf(item.getPraise()));
                }
            });

            ivBad.setSelected(item.getDisagree().equals("1") ? true : false);
            tvBad.setText(String.valueOf(item.getEgg()));

            llBad.setOnClickListener(v -> {
                if (!UserLoginHelper.isLogin(mContext)) return;
                if (ClickUtil.isFastClick()) return;

                if ("1".equals(item.getLike()) || "1".equals(item.getDisagree())) {
                    ToastUtil.showShortToastCenter(mContext.getString(R.string.goo_bad_tip));
                } else {
                    // Same as the like path, sending "N" and raising the egg count.
                    evaluateTrends(item.getId(), "N", item.getEgg());
                    ivBad.setSelected(true);
                    item.setEgg(item.getEgg() + 1);
                    item.setDisagree("1");
                    tvBad.setText(String.valueOf(item.getEgg()));
                }
            });

            // A liked row disables its like button and a disliked row its dislike button. Both
            // states are set on every bind so a recycled view does not keep another row's state.
            if ("1".equals(item.getLike())) {
                ivGood.setSelected(true);
                llGood.setEnabled(false);
            } else {
                ivGood.setSelected(false);
                llGood.setEnabled(true);
            }

            if ("1".equals(item.getDisagree())) {
                ivBad.setSelected(true);
                llBad.setEnabled(false);
            } else {
                ivBad.setSelected(false);
                llBad.setEnabled(true);
            }

            llMessage.setOnClickListener(v -> {
                if (!UserLoginHelper.isLogin(mContext)) return;
                if (ClickUtil.isFastClick()) return;

                // The position is read when the row is clicked, not when it is bound, so it
                // reflects rows inserted or removed since binding.
                Intent intent = new Intent(mContext, TopicCommentActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("index",helper.getAdapterPosition());
                mContext.startActivity(intent);

            });

            ivMore.setOnClickListener(v -> {
                if (!UserLoginHelper.isLogin(mContext)) return;
                if (ClickUtil.isFastClick()) return;
                // A new sheet and listener are built on every click, so the follow label always
                // matches the row's current is_follow.
                TopicInfoMoreActionListener topicInfoMoreActionListener = new TopicInfoMoreActionListener(this,item,helper);
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
                actionSheetDialog.builder().setCancelable(false).setCanceledOnTouchOutside(true).
                        setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel));
                if (item.is_follow() == 1) {
                    actionSheetDialog.addSheetItem("取消关注", ActionSheetDialog.SheetItemColor.Blue, topicInfoMoreActionListener);
                } else {
                    actionSheetDialog.addSheetItem(MiChatApplication.getContext().getResources().getString(R.string.follow), ActionSheetDialog.SheetItemColor.Blue, topicInfoMoreActionListener);
                }
                actionSheetDialog.addSheetItem(MiChatApplication.getContext().getResources().getString(R.string.report), ActionSheetDialog.SheetItemColor.Blue, topicInfoMoreActionListener);
                // The delete entry appears only when PersonalFragment.VERIFY is "4". The listener
                // checks the same value before deleting.
                if("4".equals(PersonalFragment.VERIFY)){
                    actionSheetDialog.addSheetItem(mContext.getString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, topicInfoMoreActionListener);
                }
                actionSheetDialog.show();

            });

            if (!"1".equals(item.getType())) {  //是否是视频，1是视频，0是图片
                ivPlay.setVisibility(View.INVISIBLE);
            } else {
                ivPlay.setVisibility(View.VISIBLE);
            }
            // isSelf compares the poster with AppConstants.SELF_ID. Own posts open their media
            // directly, while other users' posts go through UnlockTrends first.
            boolean isSelf = item.getUserid().equals(AppConstants.SELF_ID);
            miv_pic.setisSelf(isSelf);
            miv_pic.setTrendid(item.getId());
            miv_pic.setList(item.getPictures());
            miv_pic.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (isSelf) {
                        // For a video, the player always gets the first picture's url and cover,
                        // whichever position was tapped.
                        if (item.getPictures().get(position).isvideo.equals("1")) {
                            UserIntentManager.navToVideoPlayerActivity(mContext, item.getPictures().get(0).url, item.getPictures().get(0).converurl);
                        } else {
                            UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.getPictures(), position, isSelf);
                        }
                    } else {
                        if (item.getPictures().get(position).isvideo.equals("1")) {
                            // On unlock success the row is rebound, an UnlockEvent for this post
                            // is posted and the media opens. On failure the reason goes to
                            // SendGiftUtil.analysisGiftData.
                            new UserService().UnlockTrends(item.getId(), new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    notifyItemChanged(helper.getAdapterPosition());
                                    EventBus.getDefault().post(new UnlockEvent(item.getId(), true));
                                    UserIntentManager.navToVideoPlayerActivity(mContext, item.getPictures().get(0).url, item.getPictures().get(0).converurl);
                                }

                                @Override
                                public void onFail(int code, String reason) {
                                    new SendGiftUtil().analysisGiftData(mContext, reason, 0);
                                }
                            });
                        } else {
                            new UserService().UnlockTrends(item.getId(), new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    notifyItemChanged(helper.getAdapterPosition());
                                    EventBus.getDefault().post(new UnlockEvent(item.getId(), true));
                                    UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.getPictures(), position, isSelf);
                                }

                                @Override
                                public void onFail(int code, String reason) {
                                    new SendGiftUtil().analysisGiftData(mContext, reason, 0);
                                }
                            });
                        }
                    }
                }
            });

            dcb_sayhellow = helper.getView(R.id.dcb_sayhellow);
            // The say-hello icon is selected once is_say_hello_gift is non-zero.
            if (item.is_say_hello_gift() == 0) {
                dcb_sayhellow.setSelected(false);
            } else {
                dcb_sayhellow.setSelected(true);
            }
            dcb_sayhellow.setOnClickListener(v -> {

                if (!UserLoginHelper.isLogin(mContext)) return;
                if (ClickUtil.isFastClick()) return;

                sayHello(item, dcb_sayhellow);
                // The analytics map uses the poster's user id for both obj_id and item_id.
                HashMap<String, String> map = UmengMobClickAgent.newHashMap("obj_id", item.getUserid());
                map.put("item_id", item.getUserid());
                UmengMobClickAgent.getInstance().OnEvent("dynamic_say_hello", map);

            });

            //发消息
            tvToChat = helper.getView(R.id.tv_to_chat);
            tvToChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserLoginHelper.isLogin(mContext)) return;
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param.userid = item.getUserid();
                    // The unread state for this user is requested before the chat opens. mContext
                    // is cast to Activity, so the adapter must be used inside an activity.
                    GetUnReadListTopUtils.getInstance().getUnReadTop(item.getUserid(), null);
                    ChatIntentManager.navToMiChatActivity((Activity) mContext,param);
                }
            });

            llShare = helper.getView(R.id.ll_share);

            llShare.setOnClickListener(
                    v -> {
                        // The share click is always logged, but the dialog opens only when the
                        // item has share data.
                        HashMap<String, String> map = UmengMobClickAgent.newHashMap("obj_id", item.getUserid());
                        map.put("item_id", item.getUserid());
                        UmengMobClickAgent.getInstance().OnEvent("dynamic_share", map);

                        if(item.getShare() != null)
                        new BottomShareDialog(mContext,item.getShare()).show();
                    }
            );
        }

        /**
         * Only a row with is_say_hello_gift 0 gets the MomoDialog. Its confirm sends the greeting
         * gift, and SayHelloGiftCallback then marks the row and selects the icon. A row that was
         * already greeted only shows a toast, whose pronoun depends on whether
         * AppConstants.SELF_SEX is "2".
         */
        private void sayHello(TopicInfoBean.Data data, ImageView dcb_sayhellow) {
            if (data != null) {
                if (data.is_say_hello_gift() == 0) {
                    MomoDialog dialog = new MomoDialog();
                    dialog.setOnClickListener(() -> {
                        GiftsService.getInstance().giftSayHello(data.getUserid(), "dynamic",
                                new SayHelloGiftCallback(data,dcb_sayhellow));
                    });
                    // mContext must be an AppCompatActivity to provide the dialog's fragment
                    // manager.
                    dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "MomoDialog");
                } else {
                    ToastUtil.showShortToastCenter("今天你已经搭讪过" + ("2".equals(AppConstants.SELF_SEX) ? "他" : "她") + "了哦");
                }
            }
        }

        /**
         * 删除动态
         */
        public void DeleteTrend(TopicInfoBean.Data data, int position) {
            // Asks for confirmation first. Only the positive button sends deleteTrend, and success
            // removes the row at the position read when the menu item was chosen.
            AlertDialog alertDialog = new AlertDialog(mContext).builder();
            alertDialog.setMsg(MiChatApplication.getContext().getResources().getString(R.string.delete_status));
            alertDialog.setPositiveButton(MiChatApplication.getContext().getResources().getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            new UserService().deleteTrend(data.getId(), new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    // Removes the row and rebinds the whole list, so the rows
                                    // after it are bound with their new positions.
                                    remove(position);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFail(int code, String reason) {
                                    ToastUtil.showToast(mContext, reason, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
            );
            alertDialog.setNegativeButton(MiChatApplication.getContext().getResources().getString(R.string.cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }
            );
            alertDialog.setCancelable(false);
            alertDialog.show();
        }

        /**
         * 动态点赞
         */
        private void evaluateTrends(String trendId, String trends, int count) {
            // trends is "Y" for a like and "N" for a dislike. Success does nothing here because
            // convert has already updated the row.
            new UserService().evaluationTrend(trendId, trends, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onFail(int code, String reason) {
                    ToastUtil.showToast(mContext, reason, Toast.LENGTH_SHORT).show();
                }
            });
        }

        /*** 取消关注用户
         */
        public void cancleFollowUser(TopicInfoBean.Data data, int position) {
            // On success the row's is_follow becomes 0 and the row is rebound, so the next menu
            // offers follow again.
            new FriendshipService().cancelFollowUser(data.getUserid(), new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.have_cancelled));
                    ProgressDialogUtils.closeProgressDialog();
                    data.set_follow(0);
                    notifyItemChanged(position);
                }

                @Override
                public void onFail(int code, String reason) {
                    ToastUtil.showToast(mContext, MiChatApplication.getContext().getResources().getString(R.string.unfollow_failed), Toast.LENGTH_SHORT).show();
                }
            });
        }

        /*** 关注用户
         */
        public void followUser(TopicInfoBean.Data data, int position) {
            // A progress dialog covers the request and is closed on both success and failure.
            // Success sets is_follow to 1 and rebinds the row.
            ProgressDialogUtils.showProgressDialog2(mContext, MiChatApplication.getContext().getResources().getString(R.string.loading));
            new FriendshipService().followUser(data.getUserid(), new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.followed));
                    ProgressDialogUtils.closeProgressDialog();
                    data.set_follow(1);
                    notifyItemChanged(position);
                }

                @Override
                public void onFail(int code, String reason) {
                    ProgressDialogUtils.closeProgressDialog();
                    ToastUtil.showToast(mContext, reason, Toast.LENGTH_SHORT).show();
                }
            });

        }

        /**
         * 举报动态
         */
        public void AccusationUser(TopicInfoBean.Data data) {
            // status 填2表示动态
            AccusationDialog accusationDialog = new AccusationDialog(data.getUserid(), "2",data.getId());
            accusationDialog.show(((FragmentActivity) mContext).getSupportFragmentManager());
        }
    }

    /**
     * Keeps the view holder rather than a position, so the layout position is read when an item is
     * chosen.
     */
    static class TopicInfoMoreActionListener implements ActionSheetDialog.OnSheetItemClickListener {
        private TopicInfoAdapter adapter;
        private TopicInfoBean.Data data;
        BaseViewHolder helper;

        public TopicInfoMoreActionListener(TopicInfoAdapter adapter, TopicInfoBean.Data data,BaseViewHolder helper) {
            this.adapter = adapter;
            this.data = data;
            this.helper = helper;
        }

        @Override
        public void onClick(int which) {
            // The click is ignored when there is no adapter or data. Item 1 follows or unfollows
            // by the current is_follow, item 2 reports, and any other item deletes, but only when
            // PersonalFragment.VERIFY is "4", the same condition under which convert added that
            // entry.
            if(adapter == null || data == null){
                return;
            }

            // 菜单顺序：关注/取消关注、举报、删除
            if(which == 1){
                if(data.is_follow() == 1){
                    adapter.cancleFollowUser(data,helper.getLayoutPosition());
                }else{
                    adapter.followUser(data,helper.getLayoutPosition());
                }
            }else if(which == 2){
                adapter.AccusationUser(data);
            }else if("4".equals(PersonalFragment.VERIFY)){
                adapter.DeleteTrend(data,helper.getLayoutPosition());
            }
        }
    }

    /**
     * Built for each greeting with the row's data and icon. Success records the greeting on the
     * data, so later binds keep the icon selected.
     */
    static class SayHelloGiftCallback implements ReqCallback<String> {
        private final TopicInfoBean.Data data;
        private final ImageView dcb_sayhellow;

        SayHelloGiftCallback(TopicInfoBean.Data data, ImageView dcb_sayhellow) {
            this.data = data;
            this.dcb_sayhellow = dcb_sayhellow;
        }

        @Override
        public void onSuccess(String result) {
            data.set_say_hello_gift(1);
            dcb_sayhellow.setSelected(true);
        }

        @Override
        public void onFail(int code, String reason) {
            ToastUtil.showShortToastCenter(reason);
        }
    }

    /**
     * Binds PK comment rows built from getInfo: avatar, name, an optional status in parentheses,
     * time and the comment text.
     */
    static class  TopicPKAdapter extends BaseQuickAdapter<TopicInfoBean.CommentsItem, BaseViewHolder>  {

        public TopicPKAdapter() {
            super(R.layout.item_topic_pk_comment);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicInfoBean.CommentsItem item) {
             // Tapping the avatar opens the commenter's profile.
             GlideUtils.loadImageView(mContext,item.getHeadpho(),helper.getView(R.id.iv_avatar));
             ((CircleImageView)helper.getView(R.id.iv_avatar)).setOnClickListener(
                     v -> HomeIntentManager.navToOtherUserInfoActivity(mContext,item.getUserid())

             );
            helper.setText(R.id.tv_name,item.getNickname());

            TextView tvReason;
            tvReason = helper.getView(R.id.tv_reason);
            // An empty status hides the reason label; otherwise the label shows the status in
            // parentheses. Both branches set visibility because rows are recycled.
            if (TextUtils.isEmpty(item.getStatus())) {
                tvReason.setVisibility(View.GONE);
            } else {
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText("(" + item.getStatus() + ")");
            }
            helper.setText(R.id.tv_time,item.getCreate_time());
            setEmoticonsContent(helper.getView(R.id.tv_comment),item.getContent());






        }


        /**
         * Text that contains an anchor tag is set unchanged on the AlxUrlTextView. Any other text
         * goes through spannableEmoticonFilter to show emoticons.
         */
        private void setEmoticonsContent(AlxUrlTextView tvComment, String content) {
            if (content.contains("<a href=")) {
                tvComment.setText(content);
            } else {
                QqEmoticonsUtil.spannableEmoticonFilter(tvComment, content);
            }
        }
    }



}
