/*
 * Shows a batch of randomly recommended users in a three-column grid and lets the user send one
 * greeting to all of them. The first batch, its default greeting and a phrase list arrive as a
 * parcelable extra; the next-batch button asks FriendshipService for another, and setNextData
 * replaces the grid contents and the recipient id list together so they stay in step. A toggled
 * phrase list fills the greeting field when a phrase is tapped. Sending hands the ids and text to
 * QuickSendServer and closes the page. On Android 8.0 it also works around the orientation rules
 * for translucent or floating windows by reflection.
 */
package com.bramemex.ziya.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.chat.service.QuickSendServer;
import com.bramemex.ziya.common.activity.WebActivity;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.adapter.RecomSpinnerAdapter;
import com.bramemex.ziya.home.entity.RandSendUserBean;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 随机推荐用户页
 */

public class RandSendUserActivity extends Activity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private ImageView mCloseImage;
    private RandSendUserViewHolder mAdapter;
    /**
     * Intent extra key under which callers put the RandSendUserBean that initView reads.
     */
    public static String RANDSENDUSERLIST = "randsenduserlist";
    private TextView mSendBtn, mEditText, mMoreBtn, mNextText;
    private RecomSpinnerAdapter recomSpinnerAdapter;
    private FriendshipService friendshipService;
    private RecyclerView recommendSpinner;
    private View recommendWrap;
    private View wrap;
    private List<String> recommendList;
    private RandSendUserBean randSendUserBean;
    /**
     * User ids of the batch now shown, in grid order; setNextData clears and refills it, and the
     * send button passes this same list as recipients.
     */
    private ArrayList<String> sayhellowId = new ArrayList<>();
    private RelativeLayout customBtn;
    /**
     * Starts true and becomes false after the first send, so repeated taps on the send button
     * start the service at most once per page.
     */
    private boolean flag = true;
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            //Android 8.0 透明或浮动窗口时不设置方向
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //Android 8.0 透明或浮动窗口时重置方向
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            // Must run before super.onCreate: it overwrites the orientation held in the activity
            // info, so the base onCreate finds it unspecified instead of the manifest value.
            boolean result = fixOrientation();
            if (result) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_randsenduser);
        initView();
    }

    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the platform's hidden Window styleable array and the hidden static
            // ActivityInfo.isTranslucentOrFloating by reflection, then asks that method about this
            // activity's theme attributes.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private boolean fixOrientation(){
        try {
            // mActivityInfo is a private field of Activity and its object is changed in place;
            // true means the orientation was overwritten, false means reflection failed and
            // nothing changed.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    protected void initView() {
        // The bean may be absent. In that case the grid adapter is still created, empty, so the
        // next batch can fill it.
        randSendUserBean = getIntent().getParcelableExtra(RANDSENDUSERLIST);
        mCloseImage = (ImageView) findViewById(R.id.recommend_close);
        mRecyclerView = (RecyclerView) findViewById(R.id.recommend_recycler);
        mSendBtn = (TextView) findViewById(R.id.recommend_send);
        mEditText = (TextView) findViewById(R.id.et_sayhellow);
        mMoreBtn = (TextView) findViewById(R.id.recommend_more);
        mNextText = (TextView) findViewById(R.id.recommend_next);
        recommendSpinner = (RecyclerView) findViewById(R.id.recommend_spinner);
        recommendWrap = (View) findViewById(R.id.recommend_wrap);

        customBtn = (RelativeLayout) findViewById(R.id.recommend_custom_layout);
        customBtn.setOnClickListener(this);

        wrap = (View) findViewById(R.id.wrap);
        wrap.setOnClickListener(this);

        mMoreBtn.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
        mNextText.setOnClickListener(this);
        mCloseImage.setOnClickListener(this);
        // The same SELF_SEX check later picks the avatar placeholder loader in convert; only the
        // value "2" selects the first branch.
        if (AppConstants.SELF_SEX.equals("2")) {
            mSendBtn.setText("给所有帅哥打招呼");
        } else {
            mSendBtn.setText("给所有美女打招呼");
        }
        // Three columns; convert divides the usable width by the same 3 to size each cell.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new RandSendUserViewHolder();
        if (randSendUserBean != null) setNextData(randSendUserBean);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so after a next-batch swap a tap
                // opens the profile of a user from the new batch.
                HomeIntentManager.navToOtherUserInfoActivity(RandSendUserActivity.this, mAdapter.getItem(position).getUserid());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        //设置默认文字
        if (randSendUserBean != null) mEditText.setText(randSendUserBean.getWillmsg());
        // Runs after the grid is found and set up, because setRecommendSpinner posts a task that
        // reads the grid's height.
        setRecommendSpinner();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wrap:
                recommendWrap.setVisibility(View.GONE);
                break;

            case R.id.recommend_close://关闭页面
                finish();
                break;

            case R.id.recommend_custom_layout://自定义入口

                Intent webIntent = new Intent(this, WebActivity.class);
                Bundle b = new Bundle();
                // Opens HttpApi.CUSTOM_URL in WebActivity, passing it under the "URI" bundle key
                // with an empty "title".
                b.putString("URI", HttpApi.CUSTOM_URL);
                b.putString("title", "");
                webIntent.putExtras(b);
                startActivity(webIntent);

                break;
            case R.id.recommend_more://更多文字

                if (recommendWrap.getVisibility() == View.VISIBLE) {
                    recommendWrap.setVisibility(View.GONE);
                } else {
                    recommendWrap.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.recommend_send:
                // An empty greeting only shows a toast and leaves flag as it is, so the user can
                // enter text and send again.
                if (StringUtil.isEmpty(mEditText.getText().toString())) {
                    Toast.makeText(RandSendUserActivity.this, getResources().getString(R.string.type_greetings), Toast.LENGTH_SHORT).show();
                } else {
                    if (flag) {
                        // Recipients are the ids of the batch on screen at tap time;
                        // sendManyMessage also finishes the activity.
                        sendManyMessage(sayhellowId, mEditText.getText().toString(), 4);
                        flag = false;
                    }
                }
                break;
            case R.id.recommend_next:
                // recommendNext calls setNextData on success. That method uses mAdapter, which
                // initView creates whether or not the first bean was present.
                recommendNext();
                break;
            default:
                break;
        }
    }


    //切换下一批随机人列表
    private void recommendNext() {
        // The dialog is closed on both success and failure; on failure the current batch and ids
        // stay unchanged.
        ProgressDialogUtils.showProgressDialog2(this, getResources().getString(R.string.loading));
        if (friendshipService == null)
            friendshipService = new FriendshipService();
        friendshipService.getRandSendUserList(new ReqCallback<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean randSendUserBean) {
                setNextData(randSendUserBean);
                ProgressDialogUtils.closeProgressDialog();
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                ProgressDialogUtils.closeProgressDialog();
            }
        });
    }

    //热词语适配器
    private void setRecommendSpinner() {
        // recommendList is created once and only appended to; phrases come from the first bean
        // only, and a null bean or phrase list leaves it empty.
        if (recommendList == null) {
            recommendList = new ArrayList<>();
        }
        if (randSendUserBean != null && randSendUserBean.getWillmsg_list() != null) {
            for (int i = 0; i < randSendUserBean.getWillmsg_list().size(); i++) {
                recommendList.add(randSendUserBean.getWillmsg_list().get(i));
            }
        }
        // Posted so it runs after layout, when the grid has a real height; the phrase overlay is
        // then sized to exactly that height, whereas getHeight read earlier would return 0.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                int height = mRecyclerView.getHeight();
                ViewGroup.LayoutParams layoutParams = recommendWrap.getLayoutParams();
                layoutParams.height = height;
                recommendWrap.setLayoutParams(layoutParams);
            }
        });

        recomSpinnerAdapter = new RecomSpinnerAdapter(recommendList);
        recommendSpinner.setAdapter(recomSpinnerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendSpinner.setLayoutManager(layoutManager);
        recomSpinnerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点选之后，把内容加载到输入框
                String str = recommendList.get(position);
                mEditText.setText(str);
            }
        });
    }

    private void setNextData(RandSendUserBean randSendUserBean) {
        // Grid and id list are replaced, never merged; if getData() is null the id list ends up
        // empty and a later send has no recipients.
        mAdapter.setNewData(randSendUserBean.getData());
        sayhellowId.clear();
        if (randSendUserBean.getData() != null) {
            for (int i = 0; i < randSendUserBean.getData().size(); i++) {
                sayhellowId.add(randSendUserBean.getData().get(i).getUserid());
            }
        }
    }

    /**
     * Grid adapter for one batch, each cell an item_randsenduser view with a square avatar.
     */
    public class RandSendUserViewHolder extends BaseQuickAdapter<RandSendUserBean.DataBean, BaseViewHolder> {

        public RandSendUserViewHolder() {
            super(R.layout.item_randsenduser);
        }

        @Override
        protected void convert(BaseViewHolder helper, RandSendUserBean.DataBean item) {
            //因为一个页面显示3列，根据页面宽度，避免切圆角部分被压缩，这边特殊处理
            int imageSize = (DimenUtil.getScreenWidth(RandSendUserActivity.this) - DimenUtil.dp2px(RandSendUserActivity.this, 98)) / 3;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageSize, imageSize);
            int margin = DimenUtil.dp2px(RandSendUserActivity.this, 4);
            layoutParams.topMargin = margin;
            layoutParams.bottomMargin = margin;
            layoutParams.gravity = Gravity.CENTER;
            helper.getView(R.id.item_recommend_layout).setLayoutParams(layoutParams);
            // An empty avatar URL leaves the image view untouched; otherwise the loader is chosen
            // by the same SELF_SEX check as the send button label.
            if (!StringUtil.isEmpty(item.getSmallheadpho())) {
                if (AppConstants.SELF_SEX.equals("2")) {
                    //头像
                    GlideLoadUtil.getInstance().glideManDefaultActivity(RandSendUserActivity.this, item.getSmallheadpho(),
                            (ImageView) helper.getView(R.id.riv_headpho));
                } else {
                    GlideLoadUtil.getInstance().glideGirlDefaultActivity(RandSendUserActivity.this, item.getSmallheadpho()
                            , (ImageView) helper.getView(R.id.riv_headpho));
                }
            }
        }
    }

    private void sendManyMessage(ArrayList<String> sayhellowId, String text, int type) {
        // The service is started from the application context with the id list, the greeting and
        // the type value passed through unchanged, and this page closes right after the start
        // request.
        Intent i = new Intent(MiChatApplication.getContext(), QuickSendServer.class);
        i.putStringArrayListExtra(QuickSendServer.QUICK_MANY_USER_LIST, sayhellowId);
        i.putExtra(QuickSendServer.QUICK_MANY_USER_TEXT, text);
        i.putExtra(QuickSendServer.QUICK_SEND_TYPE, type);
        MiChatApplication.getContext().startService(i);
        finish();
    }
}
