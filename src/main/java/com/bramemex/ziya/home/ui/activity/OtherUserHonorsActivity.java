/*
 * Shows the medals of the user whose id arrives in the intent, grouped under tabs, with an
 * auto-advancing ad banner above them. initData fetches all groups once, builds one tab per group,
 * fills the three-column grid with the first group and starts the banner timer; later tab taps
 * swap the grid to that group. setPosition marks with a red dot each tab whose group still has an
 * item with is_mark "1", and is rerun whenever marks change. Tapping a medal clears its mark and
 * opens HonorsDetailActivity for a result, and the returned item replaces the tapped entry in the
 * grid.
 */
package com.bramemex.ziya.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.entity.TabEntity;
import com.bramemex.ziya.home.adapter.MainAdAdapter;
import com.bramemex.ziya.home.entity.OtherUserInfoHonors;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

public class OtherUserHonorsActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    private UserService mUserService;
    private String userid;
    private String page;
    private OtherUserInfoHonors mOtherUserInfoHonors;
    private MedalViewHolder mAdapter;
    /**
     * Handed to the adapter as its data list, so indexes here match adapter item positions, which
     * do not count the header.
     */
    private List<OtherUserInfoHonors.DataBean.MedalBean.ListBean> mHonorsList;
    private ViewPager mViewPager;
    private CommonTabLayout mTabLayout;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Index of the selected medal group, used on click to reach the tapped item inside the
     * response model.
     */
    private int mCurrentIndex;


    //广告变量
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mViewPager != null){
                // With no response or no banner list the chain stops, since no further message is
                // sent.
                if (mOtherUserInfoHonors != null && mOtherUserInfoHonors.getData().getAd_banner() != null){
                    mHandler.sendEmptyMessageDelayed(mMessageWhat, mADTime);
                    // mIndex goes back to 0 only after it has reached the banner count.
                    if (mIndex >= mOtherUserInfoHonors.getData().getAd_banner().size()){
                        mIndex = 0;
                    } else {
                        mIndex ++;
                    }
                    mViewPager.setCurrentItem(mIndex);
                }
            }
        }
    };
    /**
     * The what value tagging banner messages, so onDestroy can remove them; pages turn every 4000
     * ms.
     */
    private int mMessageWhat = 36;
    private int mADTime = 4000;
    private int mIndex = 0;

    /**
     * Request code matched in onActivityResult; mPosition holds the list index of the medal last
     * opened.
     */
    private int mHonorsResult = 41;
    private int mPosition;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserhonors;
    }

    /**
     * Title rows fill a whole grid row; content rows take one of the three columns.
     */
    public final int TYPE_TITLE = 0;
    public final int TYPE_CONTENT = 1;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        // userid is used both for the medal request and as the "id" extra for the detail screen.
        userid = getIntent().getStringExtra("userid");
        page = getIntent().getStringExtra("page");
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        RecyclerView recyclerView = findViewById(R.id.honors_recycler);
        mHonorsList = new ArrayList<>();
        mAdapter = new MedalViewHolder(mHonorsList);

        final GridLayoutManager manager = new GridLayoutManager(this,3);
        // Any row that is not TYPE_CONTENT spans all 3 columns, so a title always starts a fresh
        // row.
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return mHonorsList.get(i).getItemType() == TYPE_CONTENT ? 1 : manager.getSpanCount();
            }
        });

        // Banner pager and tab strip live in one header view, which takes adapter position 0 ahead
        // of the medal rows.
        View view = LayoutInflater.from(this).inflate(R.layout.head_banner_view,null);
        mViewPager = view.findViewById(R.id.head_banner_pager);
        mAdapter.addHeaderView(view);
        mTabLayout = view.findViewById(R.id.head_banner_tab);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Taps before the response has arrived are ignored, because there is no group list
                // to show yet.
                if (mOtherUserInfoHonors != null) {
                    mCurrentIndex = position;
                    setPosition();
                    // Replaces the grid with the tapped group's items, after the dots have been
                    // recomputed.
                    mAdapter.replaceData(mOtherUserInfoHonors.getData().getMedal().get(position).getList());
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position leaves out the header, so it indexes mHonorsList and the group list
                // directly.
                if (mHonorsList.get(position).getItemType() == TYPE_CONTENT) {
                    // Clears the mark on the model before leaving, so setPosition can drop the
                    // tab's dot if no other item in that group is marked.
                    mOtherUserInfoHonors.getData().getMedal().get(mCurrentIndex).getList().get(position).setIs_mark("0");
                    setPosition();
                    mPosition = position;
                    Intent intent = new Intent(OtherUserHonorsActivity.this,HonorsDetailActivity.class);
                    // The item itself is passed on, which relies on ListBean being Parcelable.
                    intent.putExtra("data",(Parcelable) mAdapter.getData().get(position));
                    intent.putExtra("id",userid);
                    startActivityForResult(intent,mHonorsResult);
                }
            }
        });
    }

    @Override
    protected String getBarTitle() {
        return "点亮勋章";
    }

    private void onLoadMore(){
    }

    @Override
    protected void initData() {
        // The dialog is closed in both callbacks, so a failed request does not leave it showing.
        ProgressDialogUtils.showProgressDialog2(this,getResourceString(R.string.loading));
        UserService service = new UserService();
        service.getMedalsByuser(userid,new ReqCallback<OtherUserInfoHonors>() {

            @Override
            public void onSuccess(OtherUserInfoHonors data) {
                mOtherUserInfoHonors = data;
                ProgressDialogUtils.closeProgressDialog();
                ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
                // One tab per medal group, titled with the group name, in the same order as
                // getMedal(), so tab index equals group index.
                for (int i = 0; i < data.getData().getMedal().size(); i++) {
                    mTabEntities.add(new TabEntity(data.getData().getMedal().get(i).getName(),0,0));
                }
                mTabLayout.setTabData(mTabEntities);
                // Must follow setTabData, since setPosition fetches icon views by tab index.
                setPosition();
                // The first group is shown on load when the response has any medal groups.
                if (!mOtherUserInfoHonors.getData().getMedal().isEmpty()) {
                    mAdapter.replaceData(mOtherUserInfoHonors.getData().getMedal().get(0).getList());
                }
                mViewPager.setAdapter(new MainAdAdapter(OtherUserHonorsActivity.this ,data.getData().getAd_banner()));
                // mHandler is null after onDestroy, so a response arriving late does not restart
                // the banner loop.
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(mMessageWhat, mADTime);
                }
            }

            @Override
            public void onFail(int error, String info) {
                // On failure the screen stays with no tabs, grid or banner.
                ProgressDialogUtils.closeProgressDialog();
            }
        });
    }

    /**
     * For each group, the first item with is_mark "1" turns the tab icon into a 6 dp red dot; if
     * the last item is reached with none marked, the icon is hidden. For marks "0","1","0" the dot
     * is set at j=1 and isShow blocks the hide at j=2; for "0","0" the icon is hidden at j=1. A
     * group with no items leaves its icon as it was.
     */
    private void setPosition(){
        if (mOtherUserInfoHonors != null) {
            for (int i = 0; i < mOtherUserInfoHonors.getData().getMedal().size(); i++) {
                boolean isShow = false;
                for (int j = 0; j < mOtherUserInfoHonors.getData().getMedal().get(i).getList().size(); j++) {
                    if ("1".equals(mOtherUserInfoHonors.getData().getMedal().get(i).getList().get(j).getIs_mark()) && !isShow) {
                        isShow = true;
                        ImageView imageView = mTabLayout.getIconView(i);
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.red_bg));
                        // The dot sits at the right of the tab, 5 dp above the bottom.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimenUtil.dp2px(this,6),DimenUtil.dp2px(this,6));
                        lp.gravity = Gravity.RIGHT;
                        lp.bottomMargin = DimenUtil.dp2px(this,5);
                        imageView.setLayoutParams(lp);
                    } else if (j == mOtherUserInfoHonors.getData().getMedal().get(i).getList().size() - 1 && !isShow){
                        mTabLayout.getIconView(i).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Binds two row layouts by item type; only content rows get data, and title rows are shown as
     * inflated.
     */
    class MedalViewHolder extends BaseMultiItemQuickAdapter<OtherUserInfoHonors.DataBean.MedalBean.ListBean,BaseViewHolder>{

        MedalViewHolder(@Nullable List<OtherUserInfoHonors.DataBean.MedalBean.ListBean> data) {
            super(data);
            addItemType(TYPE_TITLE, R.layout.item_otheruserinfohonorslist);
            addItemType(TYPE_CONTENT,R.layout.item_honors_gift);
        }

        @Override
        protected void convert(BaseViewHolder helper, OtherUserInfoHonors.DataBean.MedalBean.ListBean item) {
            switch (helper.getItemViewType()){
                case TYPE_CONTENT:
                    RoundButton roundButton = helper.getView(R.id.item_honors_btn);
                    roundButton.setVisibility(View.VISIBLE);
                    roundButton.setText(item.getBtn_name());
                    ImageView imageView = helper.getView(R.id.item_honors_image);
                    Glide.with(OtherUserHonorsActivity.this).load(item.getImg()).into(imageView);
                    ImageView markImage = helper.getView(R.id.item_honors_mark);
                    // Hiding the mark explicitly keeps a recycled row from showing a mark left by
                    // an earlier item.
                    if ("1".equals(item.getIs_mark())) {
                        markImage.setVisibility(View.VISIBLE);
                        Glide.with(OtherUserHonorsActivity.this).load(item.getMark_img()).into(markImage);
                    } else {
                        markImage.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The updated item comes back under "url" and replaces the tapped entry; the notify
        // position is one higher because of the header view.
        if (requestCode == mHonorsResult && resultCode == RESULT_OK){
            OtherUserInfoHonors.DataBean.MedalBean.ListBean info = data.getParcelableExtra("url");
            mHonorsList.set(mPosition,info);
            mAdapter.notifyItemChanged(mPosition + 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending banner messages are removed before the handler is dropped, so none run on the
        // finished activity.
        mHandler.removeMessages(mMessageWhat);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();
    }
}
