/*
 * Shows a paged, swipe-to-refresh list of users for one tab, whose type and bar title come from
 * the "parameters" intent extra. onRefresh fills the shared request object with tab, location,
 * page 1 and a zero lasttime, then replaces the list and mixes ad banner rows in among the users.
 * onLoadMore changes only the page on that same object and appends each further page without
 * banners, so it relies on onRefresh having run first; initView makes that initial call. Tapping a
 * row either follows a banner's jump link or opens that user's profile.
 */
package com.bramemex.ziya.home.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.adapter.PersonalInfoViewHolder;
import com.bramemex.ziya.home.entity.UserlistInfo;
import com.bramemex.ziya.home.params.UserlistReqParam;
import com.bramemex.ziya.home.service.HomeService;

import java.util.ArrayList;
import java.util.List;

public class RecyclerActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private PersonalInfoViewHolder mAdapter;

    private HomeService homeService = new HomeService();
    /**
     * One request object reused by every call; load-more changes only its page, so tab, location
     * and lasttime keep the values the last refresh set.
     */
    private UserlistReqParam userlistReqParam = new UserlistReqParam();

    private String mTitle = "";
    private String mType = "";
    /**
     * 1-based page counter shared by refresh (reset to 1) and load-more (raised, and lowered on
     * failure).
     */
    int mPageNumber = 1;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mytrends;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Expected form: "tab=<type>&title=<title>"
        String[] temp = getIntent().getStringExtra("parameters").split("&");
        if (temp.length >= 2) {
            // The substring offsets drop the "tab=" and "title=" prefixes, so
            // "tab=near&title=Nearby" gives mType "near" and mTitle "Nearby"; with fewer than two
            // parts both stay as their initial values.
            mType = temp[0].substring(4);
            mTitle = temp[1].substring(6);
        }
    }

    @Override
    protected String getBarTitle() {
        // Returns the title parsed in beforeCreate.
        return mTitle;
    }

    @Override
    public void left_1_click(boolean isNeedChange) {
        finish();
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        List<UserlistInfo> data = new ArrayList<>();
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mytrends_refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.mytrends_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PersonalInfoViewHolder(data, this);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner for the initial load started at the end of initView; the refresh
        // callbacks clear it.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.them_color));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A banner row (item type 0) follows its jump link; a user row opens the profile.
                UserlistInfo row = (UserlistInfo) adapter.getData().get(position);
                if (row.getItemType() == 0) {
                    PaseJsonData.parseWebViewTag(row.choiceness, RecyclerActivity.this);
                } else {
                    HomeIntentManager.navToOtherUserInfoActivity(RecyclerActivity.this, row.userid);
                }
            }
        });
        // Called directly for the first page, since setRefreshing(true) does not itself fire the
        // listener.
        onRefresh();


    }

    /**
     * Requests the next page. The page counter is raised before the call and lowered again on
     * failure, so a retry after loadMoreFail asks for the same page.
     */
    private void onLoadMore() {
        mPageNumber++;
        userlistReqParam.page = mPageNumber;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam obj) {
                // A null or empty page ends paging, so the adapter stops asking for more; rows
                // from later pages are appended as they arrive, with no banners added.
                if (obj.dataList == null || obj.dataList.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.addData(obj.dataList);
                    mAdapter.loadMoreComplete();
                }

            }

            @Override
            public void onFail(int code, String msg) {
                mPageNumber--;
                mAdapter.loadMoreFail();

            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets the load-more footer state before page 1 is fetched again.
        mAdapter.loadMoreComplete();
        mPageNumber = 1;
        userlistReqParam.lasttime = 0l;
        userlistReqParam.tab = mType;
        userlistReqParam.page = mPageNumber;
        // Coordinates are read from HomeActivity2's static fields on each refresh, so a later
        // location change is picked up by the next refresh.
        userlistReqParam.latitude = HomeActivity2.STR_LATITUDE;
        userlistReqParam.longitude = HomeActivity2.STR_LONGITUDE;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam obj) {
                // The empty view is rebuilt on each successful refresh and is shown only when the
                // adapter has no rows.
                View view = LayoutInflater.from(RecyclerActivity.this).inflate(R.layout.view_empty, null);
                TextView textView = (TextView) view.findViewById(R.id.empty_text);
                ImageView empty_image = (ImageView) view.findViewById(R.id.empty_image);
                empty_image.setImageResource(R.mipmap.rectcleview_homeenpty);
                textView.setText(getResources().getString(R.string.no_nothing));
                mAdapter.setEmptyView(view);

                // UI updates are skipped once the activity is closing.
                if (!isFinishing()) {
                    List<UserlistInfo> userlist = new ArrayList<>();

                    // Insert an ad banner item after every odd position while banners remain
                    int adIndex = 0;
                    // With no users in the response the current rows are kept and only the spinner
                    // stops.
                    if (obj != null && obj.dataList != null && obj.dataList.size() > 0) {
                        for (int i = 0; i < obj.dataList.size(); i++) {
                            // A banner goes before each odd-indexed user while banners remain:
                            // users u0..u3 with one banner b0 give u0, b0, u1, u2, u3; with two
                            // banners b0 and b1 they give u0, b0, u1, u2, b1, u3.
                            if (i % 2 == 1 && adIndex < obj.ad_banner.size()) {
                                UserlistInfo userlistInfo = new UserlistInfo();
                                userlistInfo.setItemType(0);
                                userlistInfo.smallheadpho = obj.ad_banner.get(adIndex).getAd_img_url();
                                userlistInfo.choiceness = obj.ad_banner.get(adIndex).getJump_url();
                                userlist.add(userlistInfo);
                                adIndex++;
                            }
                            userlist.add(obj.dataList.get(i));
                        }
                        // replaceData swaps in the whole merged list, discarding any pages loaded
                        // before the refresh.
                        mAdapter.replaceData(userlist);
                    }
                    mRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // The page counter needs no rollback here, because the refresh already set it to
                // 1.
                Toast.makeText(RecyclerActivity.this, msg, Toast.LENGTH_SHORT).show();
                mRefreshLayout.setRefreshing(false);
            }
        });
    }
}
