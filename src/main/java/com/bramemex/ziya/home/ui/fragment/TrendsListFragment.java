/*
 * Fragment showing a paged feed of trend posts for one feed type taken from its arguments.
 * initView builds the adapter over dataList, starts the refresh spinner and loads page one.
 * firstPageData rebuilds dataList with banner rows and a recommended-user row mixed among the
 * posts, while onLoadMore only appends the posts of the next page. userTrendsReqParam carries the
 * page number and type between those requests, and refreshtime records each first-page load.
 * EventBus delivers follow changes, unlocks and visibility notices on the main thread from
 * onCreate until onDestroy.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.widget.ninegrid.preview.UnlockEvent;
import com.bramemex.ziya.home.adapter.UserTrendsPhotoViewHolder2;
import com.bramemex.ziya.home.event.isVisibleToUserEvent;
import com.bramemex.ziya.home.params.UserTrendsReqParam;
import com.bramemex.ziya.home.service.HomeService;
import com.bramemex.ziya.personal.event.TrendEvent;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.klog.KLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendsListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.fragment_trends_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fragment_trends_recycler)
    RecyclerView recyclerView;
    ImageView ivEmpty;
    TextView tvEmpty;

    private List<TrendsModel> dataList = new ArrayList<>();
    private UserTrendsPhotoViewHolder2 mAdapter;

    /**
     * Shared by firstPageData and onLoadMore: the page number it carries is reset to 1 on refresh
     * and advanced by load-more.
     */
    private UserTrendsReqParam userTrendsReqParam = new UserTrendsReqParam();
    /**
     * Item-type codes stored on TrendsModel. The click handler treats TYPE_BANNER and
     * TYPE_BANNER_SMALL as banners that open their jump link.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_CONTENT = 1;
    /**
     * TYPE_PERSON marks the row holding the recommended users, placed after the second post when a
     * page has at least two.
     */
    public static final int TYPE_PERSON = 2;
    public static final int TYPE_BANNER_SMALL = 3;
    private HomeService homeService = new HomeService();

    /**
     * Time of the last first-page request; onEventBus compares it with the current time to decide
     * whether to reload.
     */
    long refreshtime = System.currentTimeMillis();
    /**
     * The type string is kept in the arguments and read back in initView, where it selects both
     * the request type and the empty-view text.
     */
    public static TrendsListFragment newInstance(String type){
        Bundle bundle = new Bundle();
        TrendsListFragment fragment = new TrendsListFragment();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_trends_list;
    }

    @Override
    protected void initView() {
        // type must be read before firstPageData below, which copies it into the request.
        type = getArguments().getString("type");
        mAdapter = new UserTrendsPhotoViewHolder2(dataList, getActivity(),getFragmentManager());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(this);
        // The spinner is turned on by hand because the first load below is not started by a swipe;
        // both result callbacks turn it off.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setColorSchemeColors(activity.getResources().getColor(R.color.them_color));
        firstPageData();
         //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The adapter calls this when the list scrolls to its end, then waits for
                // loadMoreComplete, loadMoreEnd or loadMoreFail from onLoadMore's callbacks.
                onLoadMore();
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only banner rows react to taps; their jump link was stored in picturesJson when
                // firstPageData built them.
                if (((TrendsModel) adapter.getData().get(position)).getItemType() == TYPE_BANNER|| ((TrendsModel) adapter.getData().get(position)).getItemType() == TYPE_BANNER_SMALL) {
                    PaseJsonData.parseWebViewTag(((TrendsModel) adapter.getData().get(position)).picturesJson, getContext());

                }
            }
        });

        //设置空布局
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        // Types other than these three keep the layout's own empty text.
        if (type.equals("follow")) {
            tvEmpty.setText(getResources().getString(R.string.no_follow_status));
        }
        if (type.equals("recomm")) {
            tvEmpty.setText(getResources().getString(R.string.no_self_status));
        }
        if (type.equals("new")){
            tvEmpty.setText(getResources().getString(R.string.no_self_status));
        }
        mAdapter.setEmptyView(emptyView);
    }

    private String type;
    // 初始化data数据
    @Override
    protected void initData() {
    }

    @Override
    protected void lazyFetchData() {

    }
    @Override
    public void onRefresh() {
        firstPageData();
    }

    private void firstPageData() {
        refreshtime = System.currentTimeMillis();
        userTrendsReqParam.pagenum = 1;
        userTrendsReqParam.type = type;
        homeService.getTrendsList(userTrendsReqParam, new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam data) {
                // The spinner is stopped before the activity check, so it stops even when the
                // result is then discarded.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                dataList.clear();

                int index = 0;
                // Before each odd-indexed post a banner is inserted while banners remain, and
                // after the post at index 1 a person row is added. Example with posts A to D and
                // two banners: A, banner0, B, person, C, banner1, D.
                for (int i = 0;i<data.dataList.size();i++){
                    if (i % 2 == 1){
                        if (index < data.ad_banner.size()) {
                            TrendsModel userlistInfo = new TrendsModel();
                            userlistInfo.smallheadpho = data.ad_banner.get(index).getAd_img_url();
                            userlistInfo.picturesJson = data.ad_banner.get(index).getJump_url();
                            // A banner with no height gets the small banner type.
                            if (StringUtil.isEmpty(data.ad_banner.get(index).getHeight())) {
                                userlistInfo.setItemType(TYPE_BANNER_SMALL);
                            } else {
                                userlistInfo.setItemType(TYPE_BANNER);
                            }
                            dataList.add(userlistInfo);
                            index++;
                        }
                    }
                    if (i == 0 || i >= 2) {
                        dataList.add(data.dataList.get(i));
                    } else {
                        dataList.add(data.dataList.get(i));
                        TrendsModel userlistInfo = new TrendsModel();
                        userlistInfo.setItemType(TYPE_PERSON);
                        userlistInfo.recomm_user = data.recomm_user;
                        dataList.add(userlistInfo);
                    }
                }
                mAdapter.replaceData(dataList);
            }

            @Override
            public void onFail(int error, String message) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                showShortToast(getResources().getString(R.string.net_error));
            }
        });
    }
    /**
     * Appends only the posts of the next page; unlike firstPageData, no banner or person rows are
     * mixed in.
     */
    public void onLoadMore() {
        // The page number is increased before the request and rolled back on failure, so a
        // retry after a failure asks for the same page again.
        userTrendsReqParam.pagenum = userTrendsReqParam.pagenum + 1;
            homeService.getTrendsList(userTrendsReqParam, new ReqCallback<UserTrendsReqParam>() {
                @Override
                public void onSuccess(UserTrendsReqParam data) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // An empty or missing page is treated as the end of the feed, so the adapter
                    // stops asking for more.
                    if (data.dataList == null || data.dataList.size() == 0) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.addData(data.dataList);
                        mAdapter.loadMoreComplete();
                    }
                }

                @Override
                public void onFail(int error, String message) {
                    userTrendsReqParam.pagenum = userTrendsReqParam.pagenum - 1;
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    mAdapter.loadMoreFail();
                }
            });

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the three subscriber methods below
        // receive events, on the main thread, for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsFollowEvent(TrendEvent.followEvent followEvent){
        for (int i = 0;i < dataList.size() ;i++){
            // Matches every entry for that user. Banner and person rows built locally have no
            // userid set and are skipped.
            if (dataList.get(i).userid != null && dataList.get(i).userid.equals(followEvent.getUserId())){
                if (followEvent.isFollow()){
                    // Only the isfollow flag changes, and notifyItemChanged redraws just that row.
                    dataList.get(i).isfollow = "Y";
                    mAdapter.notifyItemChanged(i);
                }else {
                    dataList.get(i).isfollow = "N";
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(UnlockEvent unlockEvent) {
        // The progress dialog is closed for every UnlockEvent, and rows change only when the event
        // concerns trends.
        ProgressDialogUtils.closeProgressDialog();
        if(unlockEvent.isTrends()){
            List<TrendsModel> modelList= mAdapter.getData() ;
            for( int i=0;i<modelList.size();i++) {
                TrendsModel trendsModel = modelList.get(i);
                // Scans the adapter's own list and marks every post carrying the unlocked trend id
                // as unlocked.
                if (trendsModel.trendid != null && trendsModel.trendid.equals(unlockEvent.getId())) {
                    trendsModel.islock = "N";
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(isVisibleToUserEvent info) {
        // On API 18 and above a detached or hidden fragment ignores the event; otherwise only an
        // event for position 1 can trigger a reload.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached()||isHidden())){
        }else if (info != null && info.getPosition() == 1 ){
            // 每15分钟刷新一次
            if ((System.currentTimeMillis() - refreshtime) > (15*60*1000)){
                // Reached when more than 15*60*1000 = 900000 ms have passed; for example, a last
                // load 16 minutes ago gives 960000 ms, so onRefresh reloads page one and resets
                // refreshtime.
                KLog.d("isVisibleToUserEvent","isVisibleToUserEvent----refresh");
                onRefresh();
            }
        }
    }


}
