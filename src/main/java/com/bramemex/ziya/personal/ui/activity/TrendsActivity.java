/*
 * Shows a paged list of trends for the user whose id comes in the "userid" intent extra, fetched
 * through UserService.getTrendsList. onRefresh requests page 0 and replaces the adapter's rows.
 * onLoadMore, driven by the adapter's load-more hook, raises pageNum and appends the next page, so
 * both methods share pageNum and the same adapter. EventBus handlers, registered in onCreate and
 * unregistered in onDestroy, unlock a trend in place, remove an item, or reload after a trend is
 * added. The title bar's left button closes the screen and its right button opens the add-trends
 * screen.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.widget.ninegrid.preview.UnlockEvent;
import com.bramemex.ziya.home.adapter.UserTrendsPhotoViewHolder2;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.event.TrendEvent;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.bramemex.ziya.personal.service.UserService;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendsActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Service used for the first page and for every later page request.
     */
    UserService userService = new UserService();
    FriendshipService friendshipService = new FriendshipService();

    @BindView(R.id.mytrends_recycler)
    RecyclerView mRecyclerView;
    private RecyclerArrayAdapter<TrendsModel> myTrendsAdapter;
    @BindView(R.id.mytrends_refresh)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Adapter that is actually attached to the RecyclerView; it wraps trendsModelsList, gets its
     * rows replaced on refresh and gets rows appended on load more.
     */
    private UserTrendsPhotoViewHolder2 mAdapter;
    private List<TrendsModel> trendsModelsList = new ArrayList<>();

    /**
     * Zero-based index of the last requested page: onRefresh resets it to 0 and each onLoadMore
     * raises it by one before requesting, so after a refresh the first scroll to the end asks for
     * page 1.
     */
    private int pageNum;

    private String userid;
    private boolean isFollower = false;
    private boolean isSelf;


    public static String PHOTO = "0";
    public static String VIDEO = "1";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mytrends;
    }

    @Override
    protected void initData() {
        // If the extra is missing, userid is null, and it is passed as is to every getTrendsList
        // call.
        userid = getIntent().getStringExtra("userid");
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        mAdapter = new UserTrendsPhotoViewHolder2(trendsModelsList, this, getSupportFragmentManager());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Passing mRecyclerView lets the adapter watch scrolling and call onLoadMore when the end
        // of the list is reached.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        },mRecyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        // Calling onRefresh directly does not make SwipeRefreshLayout show its spinner, so the
        // spinner is turned on here by hand and turned off in the onRefresh callbacks.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.them_color));
        onRefresh();
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg),true);
    }

    @Override
    public void left_1_click(boolean backable) {
        finish();
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.my_status);
    }

    @Override
    public void right_1_click() {
        UserIntentManager.navToAddTrendsActivity(this, 1
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void onLoadMore() {
        pageNum++;
        userService.getTrendsList(userid, pageNum, new ReqCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> trendsModels) {
                // A null or empty page means there is no more data, so loadMoreEnd tells the
                // adapter to stop asking. Otherwise the rows are appended and the footer is reset
                // for the next request.
                if (trendsModels == null || trendsModels.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.addData(trendsModels);
                    mAdapter.loadMoreComplete();
                }

            }

            @Override
            public void onFail(int i, String s) {
                // Marks the load-more footer as failed; rows already shown stay as they are.
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Restarting at page 0 keeps later onLoadMore calls in step with the freshly replaced
        // list.
        pageNum = 0;
        userService.getTrendsList(userid, pageNum, new ReqCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> trendsModels) {
                // Skips all UI updates when the activity is already closing by the time the
                // response arrives.
                if (!isFinishing()) {
                    // An empty or null result leaves the previous rows in place and only shows a
                    // toast.
                    if (trendsModels != null && trendsModels.size() > 0) {
                        mAdapter.replaceData(trendsModels);
                    } else {
                        Toast.makeText(TrendsActivity.this, getText(R.string.no_list_data), Toast.LENGTH_SHORT).show();
                    }
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(int i, String s) {
                Toast.makeText(TrendsActivity.this, s, Toast.LENGTH_SHORT).show();
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    // 刷新状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(UnlockEvent unlockEvent) {
        // Only events flagged as trends apply. Every row whose trendid matches the event id is
        // marked unlocked and redrawn, because the loop does not stop at the first match.
        if (unlockEvent.isTrends()) {
            // This handler reads mAdapter, the adapter bound in initData.
            List<TrendsModel> modelList = mAdapter.getData();
            for (int i = 0; i < modelList.size(); i++) {
                TrendsModel trendsModel = modelList.get(i);
                if (trendsModel.trendid.equals(unlockEvent.getId())) {
                    trendsModel.islock = "N";
                    // Adapter positions count header views, so the data index is shifted: with one
                    // header, the row at index 2 is notified at position 3.
                    mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
                }
            }
        }
    }

    // 删除
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(UnlockEvent.DeleteEvent deleteEvent) {
        if (deleteEvent != null) {
            myTrendsAdapter.remove(deleteEvent.getPosition());
            myTrendsAdapter.notifyItemChanged(deleteEvent.getPosition());
            // Reloads page 0 after the local removal so that the list and pageNum match the server
            // again.
            onRefresh();
        }
    }

    //添加动态成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(TrendEvent.addTrendEvent event){
        // Only events whose refresh flag is set reload the list; other events are ignored.
        if (event.getIsRefresh()){
            onRefresh();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration here pairs with unregistering in onDestroy, so the @Subscribe handlers run
        // on the main thread only while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
