/*
 * Shows one paged ranking list for a data type and time period given as arguments. lazyFetchData
 * calls onRefresh, which loads page 0 and replaces the list. Further pages come from onLoadMore,
 * which is called both by the adapter's load-more footer and by a scroll listener near the bottom.
 * Both paths share userRankReqParam, whose pagenum is the page cursor, and the isLoadingMore flag,
 * which keeps the scroll path from firing twice. A RefreshOtherUserInfoEvent on the event bus
 * reloads the list while it is visible, and long scrolls call GlideUtils.GuideClearMemory.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.home.adapter.UserLoveRankViewHolder;
import com.bramemex.ziya.home.event.RefreshOtherUserInfoEvent;
import com.bramemex.ziya.home.params.UserRankReqParam;
import com.bramemex.ziya.home.service.HomeService;
import com.bramemex.ziya.personal.model.LoveRankModel;
import com.bramemex.ziya.utils.DimenUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoveRankListFragment extends MichatBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnNoMoreListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private RecyclerArrayAdapter<LoveRankModel> rankAdapter;
    View errorView;
    View emptyView;
    RecyclerArrayAdapter.ItemView itemView;
    /**
     * Set by the scroll listener right after it calls onLoadMore, and cleared in onLoadMore's
     * success and failure callbacks; while it is true, scroll-triggered loads are skipped.
     */
    private boolean isLoadingMore;
    TextView tvEmpty;
    ImageView ivEmpty;
    RoundButton rbReLoad;
    int pagenum = 0;
    int headview = 0;
    int itemview = 1;
    Unbinder unbinder;
    HomeService homeService = new HomeService();
    /**
     * Reused for every request; its pagenum is the page actually sent, not the pagenum field.
     * onRefresh sets it to 0, onLoadMore adds 1 before sending, and a failed load takes the 1
     * back.
     */
    UserRankReqParam userRankReqParam = new UserRankReqParam();
    private String datatype;
    private String timetype;
    /**
     * Mirrors the adapter's rows: onRefresh replaces it with the response list and onLoadMore
     * appends each new page.
     */
    private List<LoveRankModel> dataList = new ArrayList<>();
    private List<LoveRankModel> headList = new ArrayList<>();
    /**
     * Scroll distance in pixels gathered since the last cache clear, with upward and downward
     * distance kept apart.
     */
    private int upSlide = 0;
    private int downSlide = 0;

    /**
     * The two keys written here are read back in initView.
     */
    public static LoveRankListFragment newInstance(String datatype, String timetype) {
        Bundle args = new Bundle();
        LoveRankListFragment rankListFragment = new LoveRankListFragment();
        args.putString("datatype", datatype);
        args.putString("timetype", timetype);
        rankListFragment.setArguments(args);
        return rankListFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_ranklist;
    }

    @Override
    protected void initView() {

        datatype = getArguments().getString("datatype");
        timetype = getArguments().getString("timetype");
        rankAdapter = new RecyclerArrayAdapter<LoveRankModel>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
                // Each row holder gets this fragment's child fragment manager and the list's
                // datatype and timetype.
                BaseViewHolder<LoveRankModel> baseViewHolder = new UserLoveRankViewHolder(viewGroup, getChildFragmentManager(), datatype, timetype);
                return baseViewHolder;
            }

        };

        // Registers this fragment as the adapter's load-more listener, so the footer can call
        // onLoadMore.
        rankAdapter.setMore(R.layout.view_more, this);
        rankAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                rankAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                rankAdapter.resumeMore();
            }
        });
        rankAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

        //错误视图
        errorView = recyclerView.getErrorView();
        // The error view's reload button runs a full onRefresh, starting again from page 0.
        rbReLoad = errorView.findViewById(R.id.rb_reloading);
        //空
        emptyView = recyclerView.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("No record yet! Find interesting people in Community.");
        //设置刷新的颜色
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        //重新加载
        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        //设置adapter
        recyclerView.setAdapterWithProgress(rankAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"), DimenUtil.dp2px(getContext(), 1));
        recyclerView.addItemDecoration(itemDecoration);

        //系统自带刷新
        recyclerView.setRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // Fires when the last visible position is within the last two items while
                // scrolling down; e.g. with 20 items, position 18 qualifies because 18 >= 20 - 2.
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                    if (isLoadingMore) {
                        KLog.d("ignore manually update!");
                    } else {
                        onLoadMore();//这里多线程也要手动控制isLoadingMore
                        isLoadingMore = true;
                    }
                }

                if (recyclerView.getAdapter().getItemCount() > 0) {
                    // 滑动超过约8个条目的高度后清理图片内存缓存
                    int firstVisibleItemHeight = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 8;

                    // A dy of 0 falls into the upward branch but adds nothing.
                    if (dy > 0) {
                        downSlide += Math.abs(dy);
                    } else {
                        upSlide += Math.abs(dy);
                    }
                    // Each direction counts on its own and resets to 0 when it passes the
                    // threshold; e.g. downSlide at 1150 plus a dy of 80 reaches 1230 > 1200, so
                    // GuideClearMemory runs and the count starts over.
                    if (downSlide > firstVisibleItemHeight) {
                        downSlide = 0;
                        KLog.d("下拉清缓存");
                        GlideUtils.GuideClearMemory(getContext());
                    }
                    if (upSlide > firstVisibleItemHeight) {
                        upSlide = 0;
                        KLog.d("上滑清缓存");
                        GlideUtils.GuideClearMemory(getContext());
                    }


                }

            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {
        // The first load goes through onRefresh, so it shows the progress view and asks for page
        // 0.
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public void onRefresh() {
        pagenum = 0;
        recyclerView.showProgress();
        userRankReqParam.datatype = datatype;
        userRankReqParam.timetype = timetype;
        userRankReqParam.pagenum = 0;
        homeService.getRankList(userRankReqParam, new ReqCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam data) {
                // A callback arriving after the activity is gone or finishing leaves the views
                // alone.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                recyclerView.showRecycler();
                // Clearing before adding makes a refresh replace the rows rather than append to
                // them.
                rankAdapter.clear();
                dataList.clear();
                // When the response has no rankModelList entries, the empty view replaces the
                // list.
                if (data.rankModelList == null || data.rankModelList.size() == 0) {
                    recyclerView.showEmpty();

                } else {
                    // dataList now refers to the response's list object, so later pages are
                    // appended to that same list.
                    dataList = data.loveRankModelList;
                    rankAdapter.addAll(dataList);
                }

            }

            @Override
            public void onFail(int error, String message) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // The error view replaces the list, and its reload button calls onRefresh again.
                recyclerView.showError();
            }
        });
    }


    @Override
    public void onLoadMore() {
        // The page index moves forward before the request; e.g. right after a refresh this asks
        // for page 1.
        userRankReqParam.pagenum++;
        homeService.getRankList(userRankReqParam, new ReqCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam data) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (data.rankModelList == null || data.rankModelList.size() == 0) {
                    // An empty page ends paging: the load-more footer stops and the no-more footer
                    // takes its place.
                    rankAdapter.stopMore();
                    rankAdapter.setNoMore(R.layout.view_nomore);
                    //解决在最后一条加载更多方法后面追加多条数据,使rv滑动到底时 多次调用更多方法的问题
                    isLoadingMore = false;
                } else {
                    dataList.addAll(data.loveRankModelList);
                    rankAdapter.addAll(data.loveRankModelList);
                    isLoadingMore = false;
                }

            }

            @Override
            public void onFail(int error, String message) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Stepping back means the next attempt asks for the same failed page; e.g. a
                // failed page 3 leaves pagenum at 2, so the retry sends 3 again.
                userRankReqParam.pagenum--;
                rankAdapter.stopMore();
                // Shows the error footer, whose listener set in initView calls resumeMore.
                rankAdapter.setError(R.layout.view_adaptererror);
                isLoadingMore = false;
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshOtherUserInfoEvent refreshRankEvent) {
        // && binds tighter than ||. The handler returns when the API is 18+ and the fragment is
        // detached or hidden, or whenever it is not user-visible or its list view is unbound. So
        // only the visible list refetches on the event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden()) || !getUserVisibleHint() || recyclerView == null) {
            //Fragment已销毁，或fragment处于隐藏状态，或不可见（嵌套viewPager后被销毁）
            return;
        }

        // No data from the event is used here; any non-null event triggers a full reload from page
        // 0.
        if (refreshRankEvent != null) {
            KLog.d("onRefresh------timetype=" + timetype + "------datatype=" + datatype);
            onRefresh();
        }
    }

    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, longer than the view lives, so events can
        // arrive while views are unbound; onEventBus returns early in that case through its
        // recyclerView null check.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
