/*
 * Shows a tabbed list of the user's social connections under an optional web banner. The outer
 * fragment reads a menu bean from its arguments, sizes and loads the banner web view, and builds
 * one FollowListFragment per tab, keeping the tab strip and the ViewPager in step in both
 * directions. Each nested FollowListFragment keeps a paged request object, fetches its rows
 * through HomeService.getFollowList on refresh and when scrolling near the end, and renders them
 * with FriendInfoViewHolder. Row taps open a chat or a profile, and long presses on follow or
 * follower rows open a popup whose actions call FriendshipService and remove the row on success. A
 * RefreshFriendEvent whose type matches a tab reloads that tab from page zero.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.ui.activity.ShareUtil;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.entity.TabEntity;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.common.widget.CustomPopWindow;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.adapter.FragmentPagerAdapter;
import com.bramemex.ziya.home.event.RefreshFriendEvent;
import com.bramemex.ziya.home.params.AllListReqParam;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.service.HomeService;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.entity.AllListInfo;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.TimeUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ButterKnife injects the views in onCreateView. initView fills tabEntitys and fragments in the
 * same order, so tab i always belongs to pager page i.
 */
public class FriendListFragment extends BaseFragment {
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Banner address copied from the menu bean. It stays null when no menu bean was passed, and it
     * is reloaded on every page change.
     */
    String adurl;
    /**
     * initView overwrites this default with the Parcelable argument, which may be null.
     */
    private SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();
    /**
     * Bundle key under which newInstance stores the whole MenuBean Parcelable, not a title string.
     */
    public static final String BUNDLE_TITLE = "title";
    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    FragmentPagerAdapter fragmentPagerAdapter;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Released in onDestroyView to drop the view references bound in onCreateView.
     */
    Unbinder unbinder;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Packs the menu bean into the fragment arguments, which the framework keeps when it recreates
     * the fragment. initView reads the bean back with the same key.
     */
    public static FriendListFragment newInstance( SysParamBean.MenuBean menuBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, menuBean);
        FriendListFragment fragment = new FriendListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_friend_list;
    }

    @Override
    protected void initView() {
        // getArguments() is non-null only when the fragment was built through newInstance. The
        // parcelable itself may be null, and then the banner is never sized or loaded.
        menuBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (menuBean != null) {
            // adheight is a string of dp that must parse as an integer. It is converted to pixels
            // with DimenUtil.dp2px and applied as the banner height, at full width.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(getActivity(), Integer.valueOf(menuBean.adheight)));
            webview.setLayoutParams(lp);
            adurl = menuBean.adurl;
            setWebViewInfo(adurl);
        }

        getChildFragmentManager();

        // With no menu bean or an empty summenu, three fixed tabs are used. Their types "all",
        // "follow" and "follower" are the only values that FollowListFragment's empty text and row
        // handling check for.
        if (menuBean == null || menuBean.summenu == null || menuBean.summenu.size() == 0) {
            tabEntitys.add(new TabEntity("chatted people", 0, 0));
            tabEntitys.add(new TabEntity("Follow", 0, 0));
            tabEntitys.add(new TabEntity("Follower", 0, 0));
            fragments.add(FollowListFragment.newInstance("all"));
            fragments.add(FollowListFragment.newInstance("follow"));
            fragments.add(FollowListFragment.newInstance("follower"));
        } else {
            // Otherwise there is one tab and one child fragment per summenu entry, in list order.
            // A type outside the three known values gets no empty-state text and no type-specific
            // row handling.
            for (SysParamBean.MenuBean.SumMenu sumMenu : menuBean.summenu) {
                tabEntitys.add(new TabEntity(sumMenu.name, 0, 0));
                fragments.add(FollowListFragment.newInstance(sumMenu.type));
            }
        }

        commonTabLayout.setTabData(tabEntitys);
        // Using the child fragment manager nests the pages under this fragment instead of the
        // activity.
        fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);

        // A tab tap moves the pager with smooth scrolling. Reselecting the current tab does
        // nothing.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Pager swipes update the tab strip, which completes the two-way sync with the tab
        // listener above.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
                // Every page change reloads the banner with the same address and headers, so the
                // banner restarts whenever the user switches tabs.
                setWebViewInfo(adurl);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {

    }


    /**
     * Loads the given address into the banner with JavaScript enabled and makes it visible. It
     * then installs a client that keeps http and https navigation inside the view and passes any
     * other scheme to PaseJsonData.parseWebViewTag.
     */
    public void setWebViewInfo(String adurl) {
        Map<String, String> extraHeaders = new HashMap<>();
        String password = UserSession.getPassword();
        String userId = UserSession.getUserid();
        // The session password and user id go out as request headers only when HttpApi.isOwnPage
        // accepts the address. Any other address loads with an empty header map.
        if (HttpApi.isOwnPage(adurl)) {
            extraHeaders.put("X-API-PASSWORD", password);
            extraHeaders.put("X-API-USERID", userId);
        }
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview.loadUrl(adurl, extraHeaders);
        webview.setVisibility(View.VISIBLE);
        // The client is installed after loadUrl and governs the page's later navigations and error
        // reports.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Followed links reload through loadUrl(url) without the header map, so only the
                // first load carries the session headers.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // unbind in onDestroyView nulls the webview field. Returning false then leaves
                    // the navigation to the web view that was passed in.
                    if (webview == null) return false;
                    webview.loadUrl(url);
                    return true;
                }
                // Non-http links are app tags handled natively
                PaseJsonData.parseWebViewTag(url,getContext());

                // Returning true marks the link as consumed, so the web view does not try to load
                // that scheme itself.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Any error reported through this callback hides the whole banner. The platform
                // invokes this overload only from API 23.
                webview.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view first. ButterKnife then binds the annotated fields
        // to it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound view fields, which is why the web view client
        // checks webview for null.
        unbinder.unbind();
    }

    /**
     * One list page, parameterised by the type string in its arguments. It receives
     * pull-to-refresh and no-more callbacks from the recycler widget and adapter.
     */
    public static class FollowListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnNoMoreListener {
        @BindView(R.id.recyclerView)
        EasyRecyclerView recyclerView;
        private RecyclerArrayAdapter<AllListInfo> friendlistAdapter;
        /**
         * upSlide and downSlide collect scrolled pixels in each direction. When either passes ten
         * row heights, Glide's memory cache is cleared.
         */
        private int upSlide = 0;
        private int downSlide = 0;
        /**
         * Mirror of the rows loaded so far. A refresh replaces it with the response list, and each
         * load-more appends to it.
         */
        private List<AllListInfo> allListInfos = new ArrayList<>();
        /**
         * One request object is reused for every call. Its pagenum carries the paging position
         * between onRefresh and onLoadMore.
         */
        private AllListReqParam allListReqParam = new AllListReqParam();
        private HomeService homeService = new HomeService();
        FriendshipService friendshipService = new FriendshipService();
        /**
         * Popup from the most recent long press, kept so that handleLogic's click listener can
         * dismiss it.
         */
        private CustomPopWindow longClickPopView;
        private String type;
        /**
         * The error and empty views and their children are looked up once in initView.
         */
        View errorView;
        View emptyView;
        RoundButton rbReLoad;
        TextView tvEmpty;
        ImageView ivEmpty;
        /**
         * Prevents overlapping loads. It is set while a refresh or load-more is in flight and
         * cleared in each callback that reaches the view.
         */
        private boolean isLoadingMore;

        /**
         * Stores the list type under "type". initView reads it back, and every type comparison in
         * this class uses it.
         */
        public static FollowListFragment newInstance(String type) {
            Bundle bundle = new Bundle();
            FollowListFragment fragment = new FollowListFragment();
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        protected int getContentView() {
            return R.layout.fragment_follow_list;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registration in onCreate pairs with unregistration in onDestroy, so events are
            // received across view recreation for the fragment's whole life.
            EventBus.getDefault().register(this);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();

        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }

        @Override
        protected void initView() {
            // Must be one of the strings passed to newInstance. equals is called on it directly
            // below, so a missing argument throws.
            type = getArguments().getString("type");
            // The anonymous adapter only supplies the view holder. Rows arrive through addAll in
            // the load callbacks.
            friendlistAdapter = new RecyclerArrayAdapter<AllListInfo>(getActivity()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new FriendInfoViewHolder(parent);
                }
            };
            // Both error callbacks only call resumeMore on the adapter.
            friendlistAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
                @Override
                public void onErrorShow() {
                    friendlistAdapter.resumeMore();
                }

                @Override
                public void onErrorClick() {
                    friendlistAdapter.resumeMore();
                }
            });

            // The error and empty views come from the recycler widget's own layouts. The reload
            // button and the empty image and text are found inside them.
            errorView = recyclerView.getErrorView();
            rbReLoad = (RoundButton) errorView.findViewById(R.id.rb_reloading);
            emptyView = recyclerView.getEmptyView();
            ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
            tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);

            ivEmpty.setImageResource(R.mipmap.recycleview_followenpty);
            // Only the three known types set a message. Any other type keeps the text defined in
            // the empty layout.
            if (type.equals("all")) {
                tvEmpty.setText(getResources().getString(R.string.no_message_friend));
            }
            if (type.equals("follow")) {
                tvEmpty.setText(getResources().getString(R.string.no_follow_friend));
            }
            if (type.equals("follower")) {
                tvEmpty.setText(getResources().getString(R.string.no_fansi_friend));
            }


            recyclerView.setRefreshingColorResources(R.color.colorPrimary);

            rbReLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reload button on the error view restarts the list from the first page.
                    onRefresh();
                }
            });
            recyclerView.setAdapterWithProgress(friendlistAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);

            // One-dp divider between rows, converted to pixels for the current screen.
            DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"), DimenUtil.dp2px(getContext(), 1));
            recyclerView.addItemDecoration(dividerDecoration);
            // Pull-to-refresh calls back into onRefresh on this fragment.
            recyclerView.setRefreshListener(this);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Example: with 20 items, scrolling toward later items (dy > 0) until the last
                    // visible index is 18 starts onLoadMore once. Further scroll events are
                    // ignored until a callback clears isLoadingMore.
                    int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    //lastVisibleItem >= totalItemCount - 2 表示剩下2个item时自动加载
                    // dy>0 表示向下滑动
                    if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                        if (isLoadingMore) {
                            KLog.d("ignore manually update!");
                        } else {
                            onLoadMore();
                            // onRefresh sets the same flag, so scrolling during a refresh does not
                            // start a parallel page load.
                            isLoadingMore = true;
                        }
                    }
                    // The height of the first attached child sets the threshold. With no children
                    // attached, the cache accounting is skipped.
                    View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                    if (firstChild == null) return;
                    // The threshold is ten rows, so 80 px rows give 800 px. Once a counter passes
                    // it, that counter resets to zero and the cache is cleared.
                    int totalHeigh = firstChild.getHeight() * 10;
                    if (dy > 0) {
                        downSlide += Math.abs(dy);
                    } else {
                        upSlide += Math.abs(dy);
                    }
                    if (downSlide > totalHeigh) {
                        downSlide = 0;
                        KLog.d("下拉清缓存");
                        GlideUtils.GuideClearMemory(getContext());
                    }
                    if (upSlide > totalHeigh) {
                        upSlide = 0;
                        KLog.d("上滑清缓存");
                        GlideUtils.GuideClearMemory(getContext());
                    }
                }
            });
        }

        /**
         * Runs on the main thread. Below API 18 the detached-or-hidden check is skipped, and the
         * event is handled regardless.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void onEventBus(RefreshFriendEvent refreshFriendEvent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
              return;
            }
            // Only the page whose type equals the event's type reloads. getType() must be
            // non-null.
            if (refreshFriendEvent.getType().equals(type)) {
                onRefresh();
            }
        }

        @Override
        protected void initData() {

            // The first load of the page goes through the same path as pull-to-refresh.
            onRefresh();
        }

        @Override
        public void onRefresh() {
            // Setting the flag first blocks scroll-triggered load-more until this refresh succeeds
            // or fails.
            isLoadingMore = true;
            // Paging restarts at zero. onLoadMore increments before each request, so the first
            // load-more asks for page 1.
            allListReqParam.pagenum = 0;
            allListReqParam.type = type;
            if (recyclerView != null)
                recyclerView.showProgress();
            homeService.getFollowList(allListReqParam, new ReqCallback<AllListReqParam>() {
                @Override
                public void onSuccess(AllListReqParam data) {
                    // When the activity is gone or finishing, the response is dropped without
                    // touching any views.
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    recyclerView.showRecycler();
                    // Old rows are cleared before the new result arrives, so a refresh never
                    // appends to stale data.
                    friendlistAdapter.clear();
                    allListInfos.clear();
                    // A null response, a null list and an empty list all switch to the empty view.
                    if (data == null || data.alldataList == null || data.alldataList.size() == 0) {
                        if (recyclerView != null) {
                            recyclerView.showEmpty();
                        }
                    } else {
                        // The response's own list becomes the mirror, and later load-more pages
                        // are appended to it.
                        allListInfos = data.alldataList;
                        friendlistAdapter.addAll(allListInfos);
                    }
                    isLoadingMore = false;
                }

                @Override
                public void onFail(int error, String message) {
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    recyclerView.showError();
                    isLoadingMore = false;
                }
            });

        }

        /**
         * Requests the next page for the same type. A non-empty result is appended. An empty
         * result stops further loading and shows the no-more footer.
         */
        public void onLoadMore() {
            allListReqParam.pagenum++;
            homeService.getFollowList(allListReqParam, new ReqCallback<AllListReqParam>() {
                @Override
                public void onSuccess(AllListReqParam data) {
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    if (data == null || data.alldataList == null || data.alldataList.size() == 0) {
                        friendlistAdapter.stopMore();
                        isLoadingMore = false;
                        friendlistAdapter.setNoMore(R.layout.view_nomore);
                    } else {
                        // The new page goes into both the mirror and the adapter.
                        allListInfos.addAll(data.alldataList);
                        friendlistAdapter.addAll(data.alldataList);
                        isLoadingMore = false;
                    }

                }

                @Override
                public void onFail(int error, String message) {
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    // On failure the more-loading footer stops and the adapter's error footer
                    // layout is shown.
                    friendlistAdapter.stopMore();
                    friendlistAdapter.setError(R.layout.view_adaptererror);
                    isLoadingMore = false;
                }
            });
        }

        @Override
        public void onNoMoreShow() {

        }

        @Override
        public void onNoMoreClick() {
            // Tapping the no-more footer reloads from page zero instead of retrying the next page.
            onRefresh();
        }

        /**
         * 可以被集成重写
         *
         * @return 返回是否可见
         */
        @Override
        public boolean getUserVisibleHint() {
            // Both visibility-hint overrides only delegate to the base class.
            return super.getUserVisibleHint();
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
        }

        /**
         * Binds one AllListInfo row. setData sets the sex-specific views on both branches, so a
         * recycled row does not show the previous user's badges.
         */
        class FriendInfoViewHolder extends BaseViewHolder<AllListInfo> {
            @BindView(R.id.layout_userInfo)
            RelativeLayout layoutUserInfo;
            @BindView(R.id.layout_itme)
            RelativeLayout layoutItem = (RelativeLayout) $(R.id.layout_itme);
            @BindView(R.id.riv_headpho)
            ImageView rivHeadpho = (ImageView) $(R.id.riv_headpho);
            @BindView(R.id.layout_ladyUserInfo)
            ConstraintLayout layoutLadyUserInfo = (ConstraintLayout) $(R.id.layout_ladyUserInfo);
            @BindView(R.id.tv_ladyAge)
            RoundButton tvLadyAge = (RoundButton) $(R.id.tv_ladyAge);
            @BindView(R.id.tv_ladyWc)
            RoundButton tvLadyWc = (RoundButton) $(R.id.tv_ladyWc);
            @BindView(R.id.tv_ladyVerify)
            RoundButton tvLadyVerify = (RoundButton) $(R.id.tv_ladyVerify);
            @BindView(R.id.tv_ladyCharmValue)
            RoundButton tvLadyCharmValue = (RoundButton) $(R.id.tv_ladyCharmValue);
            @BindView(R.id.layout_ManUserInfo)
            ConstraintLayout layoutManUserInfo = (ConstraintLayout) $(R.id.layout_ManUserInfo);
            @BindView(R.id.message_friend_man)
            ImageView mFriendMan = (ImageView) $(R.id.message_friend_man);
            @BindView(R.id.message_friend_girl)
            ImageView mFriendGirl = (ImageView) $(R.id.message_friend_girl);
            @BindView(R.id.tv_manAge)
            RoundButton tvManAge = (RoundButton) $(R.id.tv_manAge);
            @BindView(R.id.tv_manPluteValue)
            RoundButton tvManPluteValue = (RoundButton) $(R.id.tv_manPluteValue);
            @BindView(R.id.nickname)
            TextView nickname = (TextView) $(R.id.nickname);
            @BindView(R.id.tv_memotext)
            TextView tvMemotext = (TextView) $(R.id.tv_memotext);
            @BindView(R.id.rl_friendly)
            RelativeLayout rlFriendly = (RelativeLayout) $(R.id.rl_friendly);
            @BindView(R.id.tv_dateline)
            TextView tvDateline = (TextView) $(R.id.tv_dateline);
            @BindView(R.id.rb_friendtitle)
            RoundButton rbFriendtitle = (RoundButton) $(R.id.rb_friendtitle);
            @BindView(R.id.rl_nexttitle)
            RelativeLayout rlNexttitle = (RelativeLayout) $(R.id.rl_nexttitle);
            @BindView(R.id.rb_nexttitle)
            RoundButton rbNexttitle = (RoundButton) $(R.id.rb_nexttitle);
            @BindView(R.id.tv_difffriendly)
            TextView tvDifffriendly = (TextView) $(R.id.tv_difffriendly);
            @BindView(R.id.iv_cleanfriendly)
            ImageView ivCleanfriendly = (ImageView) $(R.id.iv_cleanfriendly);
            @BindView(R.id.tv_online)
            TextView tvOnline = (TextView) $(R.id.tv_online);

            public FriendInfoViewHolder(ViewGroup parent) {

                // Every list type uses item_friend_info. setData shows or hides parts of it per
                // type.
                super(parent, R.layout.item_friend_info);
            }

            @Override
            public void setData(final AllListInfo data) {
                // This first load falls back to head_default on error. The sex-specific
                // GlideLoadUtil call below targets the same ImageView, and Glide replaces a
                // target's earlier request with the newer one.
                Glide.with(getContext()).load(data.smallheadpho).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.head_default)
                        .into(rivHeadpho);
                if (!StringUtil.isEmpty(data.nickname)) {
                    nickname.setText(data.nickname);
                } else {
                    nickname.setText("");
                }
                if (!StringUtil.isEmpty(data.memotext)) {
                    tvMemotext.setText(data.memotext);
                } else {
                    tvMemotext.setText(getString(R.string.default_signature));
                }
                if (!StringUtil.isEmpty(data.dateline)) {
                    // dateline is treated as whole seconds and multiplied by 1000 to get
                    // milliseconds, so "90" becomes 90000. A non-numeric value makes parseLong
                    // throw NumberFormatException.
                    long time = Long.parseLong(data.dateline) * 1000;
                    String shijian = TimeUtil.getFriendlyTimeSpanByNow(time);
                    tvDateline.setText(shijian);
                } else {
                    tvDateline.setText("");
                }

                // The badge is hidden first and shown only for exactly "1".
                tvOnline.setVisibility(View.GONE);
                if (data.is_online != null && data.is_online.equals("1")) {
                    tvOnline.setVisibility(View.VISIBLE);
                }

                // sex "1" selects the man layout. An empty value or any other value falls through
                // to the lady layout.
                if (!StringUtil.isEmpty(data.sex) && data.sex.equals("1")) {  //男性
                    GlideLoadUtil.getInstance().glideManDefault(getContext(), data.smallheadpho, rivHeadpho);
                    layoutLadyUserInfo.setVisibility(View.GONE);
                    layoutManUserInfo.setVisibility(View.VISIBLE);
                    // age must be non-null. "0" swaps the age badge for the icon, using INVISIBLE
                    // rather than GONE so each keeps its space.
                    if (!data.age.equals("0")) {
                        tvManAge.setText(data.age);
                        tvManAge.setVisibility(View.VISIBLE);
                        mFriendMan.setVisibility(View.INVISIBLE);
                    } else {
                        mFriendMan.setVisibility(View.VISIBLE);
                        tvManAge.setVisibility(View.INVISIBLE);
                    }

                    // The wealth badge is hidden for an empty value or "0". Otherwise it shows the
                    // rich label followed by the value, so "120" appears after the label.
                    if (StringUtil.isEmpty(data.plutevalue) || data.plutevalue.equals("0")) {
                        tvManPluteValue.setVisibility(View.GONE);
                    } else {
                        tvManPluteValue.setText(getResources().getString(R.string.rich) + data.plutevalue);
                        tvManPluteValue.setVisibility(View.VISIBLE);
                    }

                } else {  //女性
                    GlideLoadUtil.getInstance().glideGirlDefault(getContext(), data.smallheadpho, rivHeadpho);
                    layoutManUserInfo.setVisibility(View.GONE);
                    layoutLadyUserInfo.setVisibility(View.VISIBLE);
                    if (data.age.equals("0")) {
                        mFriendGirl.setVisibility(View.VISIBLE);
                        tvLadyAge.setVisibility(View.INVISIBLE);
                    } else {
                        tvLadyAge.setText(data.age);
                        tvLadyAge.setVisibility(View.VISIBLE);
                        mFriendGirl.setVisibility(View.INVISIBLE);
                    }
                    // Charm is hidden for an empty value or the exact text "0.0". The wc badge
                    // below uses the same empty-or-zero rule with "0".
                    if (StringUtil.isEmpty(data.charmvalue) || data.charmvalue.equals("0.0")) {
                        tvLadyCharmValue.setVisibility(View.GONE);
                    } else {
                        tvLadyCharmValue.setText(getResources().getString(R.string.charm) + data.charmvalue);
                        tvLadyCharmValue.setVisibility(View.VISIBLE);
                    }
                    if (StringUtil.isEmpty(data.wc) || data.wc.equals("0")) {
                        tvLadyWc.setVisibility(View.GONE);
                    } else {
                        tvLadyWc.setText(getResources().getString(R.string.bust) + data.wc);
                        tvLadyWc.setVisibility(View.VISIBLE);
                    }
                    // The verify badge is hidden on every lady row.
                    tvLadyVerify.setVisibility(View.GONE);
                }

                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The stored "is_mi" flag, false when absent, chooses between opening a
                        // chat with this user and opening their profile.
                        boolean is_mi = (boolean) ShareUtil.get(getActivity(), "is_mi", false);
                        if (is_mi) {
                            OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                            infoReqparam.userid = data.userid;
                            // The unread-top lookup for this user starts with a null callback
                            // before navigation.
                            GetUnReadListTopUtils.getInstance().getUnReadTop(data.userid, null);

                            ChatIntentManager.navToMiChatActivity(getActivity(), infoReqparam);
                        } else {
                            HomeIntentManager.navToOtherUserInfoActivity(getActivity(), data.userid);

                        }
                    }
                });

                // In the "all" list the friendly row takes the place of the date.
                if (type.equals("all")) {
                    tvDateline.setVisibility(View.GONE);
                    rlFriendly.setVisibility(View.VISIBLE);
                    if (!StringUtil.isEmpty(data.friendtitle)) {
                        rbFriendtitle.setText(data.friendtitle);
                    }

                    // The next-title row and the difference text show only when nexttitle is set.
                    if (!StringUtil.isEmpty(data.nexttitle)) {
                        rlNexttitle.setVisibility(View.VISIBLE);
                        tvDifffriendly.setVisibility(View.VISIBLE);
                        rbNexttitle.setText(data.nexttitle);
                        if (!StringUtil.isEmpty(data.difffriendly)) {
                            tvDifffriendly.setText(data.difffriendly);
                        }
                    } else {
                        rlNexttitle.setVisibility(View.GONE);
                        tvDifffriendly.setVisibility(View.GONE);
                    }

                    // The comparison is null-safe. The clean icon is hidden only for exactly
                    // "0.0". Otherwise it opens RelieveFriendlyDialog for this row in the child
                    // fragment manager.
                    if ("0.0".equals(data.friendly)) {
                        ivCleanfriendly.setVisibility(View.GONE);
                    } else {
                        ivCleanfriendly.setVisibility(View.VISIBLE);
                        ivCleanfriendly.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RelieveFriendlyDialog relieveFriendlyDialog = new RelieveFriendlyDialog(data);
                                relieveFriendlyDialog.show(getChildFragmentManager());

                            }
                        });
                    }

                    // Checked last, so the constant overrides the VISIBLE set above.
                    if (AppConstants.IS_MI) {
                        rlFriendly.setVisibility(View.GONE);
                    }

                } else if (type.equals("follow") || type.equals("follower")) {
                    // The date shows only when present. Its text was already set above.
                    if (!StringUtil.isEmpty(data.dateline)) {
                        tvDateline.setVisibility(View.VISIBLE);
                    }
                    rlFriendly.setVisibility(View.GONE);

                    // Only follow and follower rows get the long-press action popup.
                    layoutItem.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            View longClickView = LayoutInflater.from(getActivity()).inflate(R.layout.menu_longclickpopwindow, null);
                            // The menu views are wired before the popup exists. longClickPopView
                            // is assigned before any menu tap can fire, so the shared listener can
                            // dismiss it. The row position is captured now and used after the
                            // request completes.
                            handleLogic(FriendInfoViewHolder.this.getPosition(), data, longClickView, getActivity());
                            // Dims the background to 0.7 alpha and centres the popup on the row's
                            // parent view.
                            longClickPopView = new CustomPopWindow.PopupWindowBuilder(getActivity())
                                    .setView(longClickView)
                                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                                    .setBgDarkAlpha(0.7f) // 控制亮度
                                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            Log.e("TAG", "onDismiss");
                                        }
                                    })
                                    .create()
                                    .showAtLocation(((View) layoutItem.getParent()), Gravity.CENTER, 0, 0);

                            return true;
                        }
                    });

                }

            }
        }


        /**
         * Fills the long-press menu for one row and gives its three text views one shared click
         * listener.
         */
        private void handleLogic(final int position, final AllListInfo allListInfo, View contentView, Context mcontext) {

            final TextView tvnickname = (TextView) contentView.findViewById(R.id.tv_nickname);
            final TextView tvdelete = (TextView) contentView.findViewById(R.id.tv_delete);
            final TextView tvdenial = (TextView) contentView.findViewById(R.id.tv_denial);

            tvnickname.setText(allListInfo.nickname);

            // The delete text and its red colour depend on the type. Any other type keeps the
            // layout's defaults.
            if (type.equals("follower")) {
                tvdelete.setText(getResources().getString(R.string.remove_follower));
                tvdelete.setTextColor(Color.parseColor("#ff0000"));

            } else if (type.equals("follow")) {
                tvdelete.setText(getResources().getString(R.string.unfollow));
                tvdelete.setTextColor(Color.parseColor("#ff0000"));
            }

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any tap first dismisses the popup. The tv_nickname id matches no case below,
                    // so tapping the name only closes the menu.
                    if (longClickPopView != null) {
                        longClickPopView.dissmiss();
                    }
                    switch (v.getId()) {
                        case R.id.tv_delete:
                            if (type.equals("follower")) {
                                // Removing a follower shows a toast, then removes the row at the
                                // position captured at long-press time.
                                friendshipService.deleteFollowerUser(allListInfo.userid, new ReqCallback<String>() {
                                    @Override
                                    public void onSuccess(String data) {

                                        ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.remove_follower));
                                        friendlistAdapter.remove(position);
                                        friendlistAdapter.setNotifyOnChange(true);

                                        if (friendlistAdapter.getAllData().size() == 0) {
                                        }

                                    }

                                    @Override
                                    public void onFail(int error, String message) {

                                        ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.remove_follower_failed));
                                    }
                                });

                            } else if (type.equals("follow")) {
                                // Unfollowing removes the row without a success toast. Only a
                                // failure shows a toast.
                                friendshipService.cancelFollowUser(allListInfo.userid, new ReqCallback<String>() {
                                    @Override
                                    public void onSuccess(String data) {
                                        friendlistAdapter.remove(position);
                                        friendlistAdapter.setNotifyOnChange(true);

                                        if (friendlistAdapter.getAllData().size() == 0) {
                                        }

                                    }

                                    @Override
                                    public void onFail(int error, String message) {

                                        ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.unfollow_failed));
                                    }
                                });
                            }

                            break;
                        case R.id.tv_denial:
                            // tv_denial runs for either type. On failure it shows the server's
                            // message instead of a fixed string.
                            friendshipService.denialUser(allListInfo.userid, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.put_black_succeed));
                                    friendlistAdapter.remove(position);
                                    friendlistAdapter.setNotifyOnChange(true);

                                    if (friendlistAdapter.getAllData().size() == 0) {
                                    }


                                }

                                @Override
                                public void onFail(int error, String message) {

                                    ToastUtil.showShortToastCenter(getActivity(), message);

                                }
                            });

                            break;
                    }
                }
            };

            // The name, delete and denial views share the listener, and the switch on view id
            // tells them apart.
            tvnickname.setOnClickListener(listener);
            tvdelete.setOnClickListener(listener);
            tvdenial.setOnClickListener(listener);
        }
    }


}
