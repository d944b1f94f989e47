/*
 * Shows one ranking list, chosen by the datatype and timetype arguments, as a pull-to-refresh,
 * paged list. The first three entries go into a podium header and the rest into ordinary rows. A
 * refresh fetches page 0, splits the result into headList and dataList, and hands dataList to the
 * adapter, whose header binds from headList. Load-more requests come from the adapter footer or
 * the scroll listener, append later pages to both dataList and the adapter, and share the
 * isLoadingMore flag so only one runs at a time. Row and podium taps open a user's profile only on
 * the nvshen list.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.adapter.UserRankViewHolder;
import com.bramemex.ziya.home.params.UserRankReqParam;
import com.bramemex.ziya.home.service.HomeService;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.model.RankModel;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the adapter's load-more and no-more listener and as the recycler's refresh
 * listener, so the list widgets call back into this instance.
 */
public class RankListFragment extends MichatBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnNoMoreListener{

    @BindView(R.id.recyclerView) EasyRecyclerView recyclerView;  // 排行榜列表控件
    Unbinder unbinder;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton rbReLoad;
    private RecyclerArrayAdapter<RankModel> rankAdapter;   // 排行榜的适配器

    int pagenum = 0;
    View errorView;
    View emptyView;
    int headview=0;

    /**
     * The same request object is reused for every call. onRefresh rewrites its type fields and
     * page, while onLoadMore only changes its page number, so later pages keep the filters of the
     * last refresh.
     */
    HomeService homeService = new HomeService();
    UserRankReqParam userRankReqParam = new UserRankReqParam();

    /**
     * Rows shown below the header, kept in the same order as the adapter's items so a click
     * position can index it. After a refresh it is the response's own list with its first three
     * entries removed.
     */
    private List<RankModel> dataList = new ArrayList<>();

    /**
     * Filled only by a refresh, in rank order, with at most three entries; the header binds from
     * it.
     */
    private List<RankModel> headList = new ArrayList<>();  // 排行前三名的数据集合

    private String datatype;
    private String timetype;
    /**
     * Podium header built by initTopHeadView; it must exist before initView hands it to the
     * adapter.
     */
    RecyclerArrayAdapter.ItemView itemView;
    /**
     * Set by onLoadMore and cleared in each of its callbacks; the scroll listener also reads and
     * sets it.
     */
    private boolean isLoadingMore; // 是否正在加载更多
    /**
     * Scroll distance in pixels, summed per direction since the last Glide memory clear; the
     * scroll listener resets each one once it passes its threshold.
     */
    private int upSlide = 0;
    private int downSlide = 0;
    /**
     * Stores both types in the arguments Bundle, so Android can hand them back when it recreates
     * the fragment; initView reads them from there.
     */
    public static RankListFragment newInstance(String datatype, String timetype) {
        Bundle bundle = new Bundle();
        RankListFragment rankListFragment = new RankListFragment();
        bundle.putString("datatype", datatype);
        bundle.putString("timetype", timetype);
        rankListFragment.setArguments(bundle);
        return rankListFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_ranklist;
    }

    @Override
    protected void initView() {
        // getArguments() returns null unless the fragment was given arguments, so this fragment
        // must be created through newInstance.
        datatype = getArguments().getString("datatype");
        timetype = getArguments().getString("timetype");

        // Must run before the adapter is built, because addHeader below needs itemView to be set.
        initTopHeadView();

        rankAdapter = new RecyclerArrayAdapter<RankModel>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row holder gets the child fragment manager and both list types, so rows can
                // render differently per list.
                BaseViewHolder<RankModel> holder = new UserRankViewHolder(parent, getChildFragmentManager(),datatype,timetype);
                return holder;
            }
        };
        // Clearing first keeps the adapter at exactly one podium header.
        rankAdapter.removeAllHeader();
        rankAdapter.addHeader(itemView);
        // Shows view_more as the footer and calls onLoadMore on this fragment when the list
        // reaches it.
        rankAdapter.setMore(R.layout.view_more, this);
        // When the error footer is shown or tapped, resumeMore re-arms loading, so a failed page
        // can be requested again.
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
        // The position is used as an index into dataList, which mirrors the adapter's items. A tap
        // opens the profile only on the nvshen list, for a non-empty userid, when the session sex
        // is not "2" and the row's hide is not 1.
        rankAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 如果不是隐身状态  则跳转到对应的个人信息
                if (datatype.equals("nvshen")){
                    if (!StringUtil.isEmpty(dataList.get(position).userid)){
                        if (!"2".equals(UserSession.getUserSex())){
                            if (dataList.get(position).hide == 1) {
                                return;
                            } else {
                                HomeIntentManager.navToOtherUserInfoActivity(getContext(), dataList.get(position).userid);
                            }
                        }
                    }
                }
            }
        });

        // The recycler's built-in error and empty views are customised here: the error view gets a
        // reload button and the empty view gets its own image and text.
        errorView = recyclerView.getErrorView();
        rbReLoad = (RoundButton)errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView)emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty = (TextView)emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("No record yet! Find interesting people in Community.");

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // Reload from the error view runs a full refresh from page 0, not a retry of a single
        // page.
        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // Shows the progress view until the first result calls showRecycler, showEmpty or
        // showError.
        recyclerView.setAdapterWithProgress(rankAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 最后一个可见item的位置
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
                // item总数
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                // Fires when the last visible position is within two of the end while scrolling
                // down. With 20 items, last visible 18 gives 18 >= 18 and triggers; dy <= 0 never
                // triggers.
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0)//判断是否滚动到底部
                {
                    if (isLoadingMore) {
                        KLog.d("ignore manually update!");
                    } else {
                        // This duplicates the adapter's own setMore trigger. Both call onLoadMore,
                        // which ignores a call while a fetch is running.
                        onLoadMore();//加载更多功能的代码
                        isLoadingMore = true;
                    }
                }
                // Uses the height of the first attached child times eight as a threshold. At 150
                // px that is 1200 px of scrolling in one direction before the memory cache is
                // cleared.
                if (recyclerView.getAdapter().getItemCount() > 0) {
                    int totalHeight = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 8; //八个item的高度
                    //向下滑动
                    if (dy > 0) {
                        downSlide = downSlide + Math.abs(dy);
                    } else {
                        upSlide = upSlide + Math.abs(dy);
                    }

                    // Each direction resets only its own counter, so up and down distances never
                    // add together.
                    if (downSlide > totalHeight) {
                        downSlide = 0;
                        KLog.d("下拉清缓存");
                        GlideUtils.GuideClearMemory(getContext());
                    }

                    if (upSlide > totalHeight) {
                        upSlide = 0;
                        KLog.d("上滑清缓存");
                        GlideUtils.GuideClearMemory(getContext());
                    }

                }
            }
        });

    }

    /**
     * Builds the podium header. Its views are looked up again on every bind, and its values come
     * from headList at bind time, so the header always reflects the last refresh.
     */
    private void initTopHeadView() {
        itemView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflates with attachToRoot false, because the adapter attaches the header
                // itself.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_intimacyrankcontent, parent, false);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                //初始化top布局数据
                LinearLayout ll_rankheadview = (LinearLayout) headerView.findViewById(R.id.ll_rankheadview);

                RelativeLayout rl_secondrank = (RelativeLayout) headerView.findViewById(R.id.rl_secondrank);
                ImageView iv_secoderankbg = (ImageView) headerView.findViewById(R.id.iv_secoderankbg);
                CircleImageView civ_secoderankhead = (CircleImageView) headerView.findViewById(R.id.civ_secoderankhead);
                ImageView iv_secoderanktitle = (ImageView) headerView.findViewById(R.id.iv_secoderanktitle);
                ImageView iv_secoderisingstars = (ImageView) headerView.findViewById(R.id.iv_secoderisingstars);
                TextView tv_secoderankname = (TextView) headerView.findViewById(R.id.tv_secoderankname);
                TextView tv_secoderankcharmtitle = (TextView) headerView.findViewById(R.id.tv_secoderankcharmtitle);
                TextView tv_secoderankcharmvalue = (TextView) headerView.findViewById(R.id.tv_secoderankcharmvalue);

                RelativeLayout rl_fristrank = (RelativeLayout) headerView.findViewById(R.id.rl_fristrank);
                ImageView iv_fristrankbg = (ImageView) headerView.findViewById(R.id.iv_fristrankbg);
                CircleImageView civ_fristrankhead = (CircleImageView) headerView.findViewById(R.id.civ_fristrankhead);
                ImageView iv_fristranktitle = (ImageView) headerView.findViewById(R.id.iv_fristranktitle);
                ImageView iv_fristrisingstars = (ImageView) headerView.findViewById(R.id.iv_fristrisingstars);
                TextView tv_fristrankname = (TextView) headerView.findViewById(R.id.tv_fristrankname);
                TextView tv_fristrankcharmtitle = (TextView) headerView.findViewById(R.id.tv_fristrankcharmtitle);
                TextView tv_fristrankcharmvalue = (TextView) headerView.findViewById(R.id.tv_fristrankcharmvalue);

                RelativeLayout rl_thirdrank = (RelativeLayout) headerView.findViewById(R.id.rl_thirdrank);
                ImageView iv_thirdrankbg = (ImageView) headerView.findViewById(R.id.iv_thirdrankbg);
                CircleImageView civ_thirdrankhead = (CircleImageView) headerView.findViewById(R.id.civ_thirdrankhead);
                ImageView iv_thirdranktitle = (ImageView) headerView.findViewById(R.id.iv_thirdranktitle);
                ImageView iv_thirdrisingstars = (ImageView) headerView.findViewById(R.id.iv_thirdrisingstars);
                TextView tv_thirdrankname = (TextView) headerView.findViewById(R.id.tv_thirdrankname);
                TextView tv_thirdrankcharmtitle = (TextView) headerView.findViewById(R.id.tv_thirdrankcharmtitle);
                TextView tv_thirdrankcharmvalue = (TextView) headerView.findViewById(R.id.tv_thirdrankcharmvalue);

                // The head click listeners are cleared first. With no entries, the other views keep
                // whatever the layout or an earlier bind left in them.
                civ_fristrankhead.setOnClickListener(null);
                civ_secoderankhead.setOnClickListener(null);
                civ_thirdrankhead.setOnClickListener(null);
                if (headList.size() == 0) return;
                // The score title comes from datatype and timetype, and the three backgrounds from
                // datatype. If timetype is not day, week, month or new, the titles keep their
                // current text; a datatype other than nvshen or fuhao leaves both unchanged.
                if ("nvshen".equals(datatype)) {
                    if ("day".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("charm");
                        tv_secoderankcharmtitle.setText("charm");
                        tv_thirdrankcharmtitle.setText("charm");
                    } else if ("week".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("charm");
                        tv_secoderankcharmtitle.setText("charm");
                        tv_thirdrankcharmtitle.setText("charm");
                    } else if ("month".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("charm");
                        tv_secoderankcharmtitle.setText("charm");
                        tv_thirdrankcharmtitle.setText("charm");
                    } else if ("new".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("charm");
                        tv_secoderankcharmtitle.setText("charm");
                        tv_thirdrankcharmtitle.setText("charm");
                    }
                    iv_fristrankbg.setImageResource(R.drawable.rank_first_nvsheng_bg);
                    iv_secoderankbg.setImageResource(R.drawable.rank_second_nvsheng_bg);
                    iv_thirdrankbg.setImageResource(R.drawable.rank_third_nvsheng_bg);
                } else if ("fuhao".equals(datatype)) {
                    if ("day".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("rich");
                        tv_secoderankcharmtitle.setText("rich");
                        tv_thirdrankcharmtitle.setText("rich");
                    } else if ("week".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("rich");
                        tv_secoderankcharmtitle.setText("rich");
                        tv_thirdrankcharmtitle.setText("rich");
                    } else if ("month".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("rich");
                        tv_secoderankcharmtitle.setText("rich");
                        tv_thirdrankcharmtitle.setText("rich");
                    } else if ("new".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("rich");
                        tv_secoderankcharmtitle.setText("rich");
                        tv_thirdrankcharmtitle.setText("rich");
                    }
                    iv_fristrankbg.setImageResource(R.drawable.rank_first_fuhao_bg);
                    iv_secoderankbg.setImageResource(R.drawable.rank_second_fuhao_bg);
                    iv_thirdrankbg.setImageResource(R.drawable.rank_third_fuhao_bg);
                }
                // Fills only as many slots as headList has entries. With two entries the third
                // slot keeps whatever the layout or an earlier bind left in it.
                for (int i = 0; i < headList.size(); i++) {
                    if (i==0){
                        // A non-empty photo URL loads with head_default as the error image; an
                        // empty one loads head_default directly.
                        if (!StringUtil.isEmpty(headList.get(0).headpho)){
                            Glide.with(getContext())
                                    .load(headList.get(0).headpho)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.head_default)
                                    .into(civ_fristrankhead);
                        }else {
                            Glide.with(getContext())
                                    .load(R.drawable.head_default)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(civ_fristrankhead);
                        }
                        // num is turned into text with String.valueOf, since setText with an int
                        // would be read as a resource id.
                        tv_fristrankcharmvalue.setText(String.valueOf(headList.get(0).num));
                        tv_fristrankname.setText(headList.get(0).nickname);

                       // The podium avatar opens a profile under the same list and session checks
                       // as a row tap, except that no hide flag is checked here.
                       if ("nvshen".equals(datatype)) {
                            if (!"2".equals(UserSession.getUserSex())) {
                                if (!StringUtil.isEmpty(headList.get(0).userid)){
                                    civ_fristrankhead.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HomeIntentManager.navToOtherUserInfoActivity(getContext(), headList.get(0).userid);
                                        }
                                    });
                                }
                            }
                        }
                    }else if (i==1){
                        if (!StringUtil.isEmpty(headList.get(1).headpho)){
                            Glide.with(getContext())
                                    .load(headList.get(1).headpho)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.head_default)
                                    .into(civ_secoderankhead);
                        }else {
                            Glide.with(getContext())
                                    .load(R.drawable.head_default)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(civ_secoderankhead);
                        }
                        tv_secoderankcharmvalue.setText(String.valueOf(headList.get(1).num));
                        tv_secoderankname.setText(headList.get(1).nickname);
                        if ("nvshen".equals(datatype)) {
                            if (!"2".equals(UserSession.getUserSex())) {
                                if (!StringUtil.isEmpty(headList.get(1).userid)){
                                    civ_secoderankhead.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HomeIntentManager.navToOtherUserInfoActivity(getContext(), headList.get(1).userid);
                                        }
                                    });
                                }
                            }
                        }
                    }else if (i==2){
                        if (!StringUtil.isEmpty(headList.get(2).headpho)){
                            Glide.with(getContext())
                                    .load(headList.get(2).headpho)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.head_default)
                                    .into(civ_thirdrankhead);
                        }else {
                            Glide.with(getContext())
                                    .load(R.drawable.head_default)
                                    .asBitmap()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(civ_thirdrankhead);
                        }
                        tv_thirdrankcharmvalue.setText(String.valueOf(headList.get(2).num));
                        tv_thirdrankname.setText(headList.get(2).nickname);
                    }
                    // Skips the rest of this pass while fewer than three entries exist, which keeps
                    // the third-slot click setup below from reading headList.get(2).
                    if (headList.size()<3)continue;
                    // With three entries this runs on every pass of the loop, and each new
                    // listener replaces the previous one on the same view.
                    if ("nvshen".equals(datatype)) {
                        if (!StringUtil.isEmpty(headList.get(2).userid) ) {
                            if (!"2".equals(UserSession.getUserSex())) {
                                civ_thirdrankhead.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HomeIntentManager.navToOtherUserInfoActivity(getContext(), headList.get(2).userid);
                                    }
                                });
                            }
                        }
                    }
                }

            }
        };

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyFetchData() {
        // The first lazy fetch loads page 0 through the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the view the base class inflated; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound recyclerView to null, which is why the refresh callbacks check
        // recyclerView before touching the UI.
        unbinder.unbind();
    }

    /**
     * 排行榜列表的下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resets both the local counter and the request's page, so the next load-more asks for
        // page 1.
        pagenum = 0;
        recyclerView.showProgress();
        userRankReqParam.datatype = datatype;
        userRankReqParam.timetype = timetype;
        userRankReqParam.pagenum = 0;
        homeService.getRankList(userRankReqParam, new ReqCallback<UserRankReqParam>() {

            @Override
            public void onSuccess(UserRankReqParam data) {
                // Skips UI updates once the host activity is gone or finishing, or the view is gone.
                if (getActivity() == null || getActivity().isFinishing() || recyclerView == null) {
                    return;
                }
                recyclerView.showRecycler();
                // The adapter, dataList and headList are all emptied before repopulating, so stale
                // rows or podium entries never survive a refresh.
                rankAdapter.clear();

                dataList.clear();
                headList.clear();
                if (data.rankModelList == null || data.rankModelList.size() == 0) {
                    recyclerView.showEmpty();
                } else {
                    // dataList now refers to the response's list itself; checkInfo removes entries
                    // from it before the adapter receives it.
                    dataList = data.rankModelList;
                    checkInfo(dataList);
                    rankAdapter.addAll(dataList);
                }
            }

            // Works on dataList, not its parameter, which is the same list here. With 10 entries,
            // headList gets entries 0 to 2 and dataList keeps the other 7. With 2 entries, both go
            // to headList and dataList ends empty.
            private void checkInfo(List<RankModel> rankModelList) {
                if (dataList.size() < 3) {
                    headList.addAll(dataList);
                    dataList.clear();
                } else {
                    for (int i = 0; i < 3; i++) {
                        // Inserting at index i while always taking index 0 moves the first three
                        // entries over in their original rank order.
                        headList.add(i, dataList.get(0));
                        dataList.remove(0);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errInfo) {
                if (getActivity() == null || getActivity().isFinishing() || recyclerView == null) {
                    return;
                }
                // Shows the error view, whose reload button calls onRefresh.
                recyclerView.showError();
            }
        });
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMore() {
            // Returns early while a fetch runs, so footer and scroll triggers together still
            // produce one request per page.
            if (isLoadingMore) {
                return;
            }
            isLoadingMore = true;
            // The page counter is incremented before the request and is rolled back on
            // failure. After an error, the next load-more asks for the same page again.
            userRankReqParam.pagenum++;

            homeService.getRankList(userRankReqParam, new ReqCallback<UserRankReqParam>() {
                @Override
                public void onSuccess(UserRankReqParam data) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // An empty page stops the footer spinner and switches the footer to
                    // view_nomore, which ends paging until the next refresh.
                    if (data.rankModelList == null || data.rankModelList.size() == 0) {
                        rankAdapter.stopMore();
                       rankAdapter.setNoMore(R.layout.view_nomore);
                        isLoadingMore = false;
                    } else {
                        // Appends to both lists so that click positions keep indexing the same
                        // entries in dataList and in the adapter.
                        dataList.addAll(data.rankModelList);
                        rankAdapter.addAll(data.rankModelList);
                        isLoadingMore = false;
                    }
                }

                @Override
                public void onFail(int errCode, String errInfo) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    userRankReqParam.pagenum--;
                    rankAdapter.stopMore();
                    // Shows the error footer; its show and click listeners from initView call
                    // resumeMore to try the same page again.
                    rankAdapter.setError(R.layout.view_adaptererror);
                    isLoadingMore = false;
                }
            });

    }
    /**
     * Required by OnNoMoreListener; showing or tapping the no-more footer does nothing.
     */
    @Override
    public void onNoMoreShow() {
    }

    @Override
    public void onNoMoreClick() {
    }
}
