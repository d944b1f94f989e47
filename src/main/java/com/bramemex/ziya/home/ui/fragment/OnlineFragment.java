/*
 * Shows one tab of users as a two-column grid of cards, with an ad WebView above the grid.
 * newInstance stores a NearlistBean in the arguments, and initView reads it back to size the ad,
 * load its URL and set the request tab. initView also builds the adapter with its more, no-more
 * and error footers and wires the empty and error views. onRefresh replaces the list and reloads
 * the ad, while onLoadMore appends to it. Both send the shared userlistReqParam through
 * homeService. Views are bound by ButterKnife in onCreateView and unbound in onDestroyView, and
 * the WebView is paused and resumed with the fragment.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.base.WebVIewSetting;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.entity.UserlistInfo;
import com.bramemex.ziya.home.params.UserlistReqParam;
import com.bramemex.ziya.home.service.HomeService;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.SpaceDecoration;
import com.mm.framework.widget.RoundButton;

import java.util.HashMap;
import java.util.Map;

public class OnlineFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
    /**
     * Argument key under which newInstance stores the NearlistBean parcelable that initView reads
     * back.
     */
    public final static String BUNDLE_TITLE = "title";

    /**
     * Both onRefresh and onLoadMore send the same request object. Its tab is set once in initView,
     * and only onRefresh touches lasttime.
     */
    private HomeService homeService = new HomeService();
    private UserlistReqParam userlistReqParam = new UserlistReqParam();
    /**
     * Replaced in initView by the bean from the arguments, which may be null.
     */
    private SysParamBean.NearlistBean nearlistBean = new SysParamBean.NearlistBean();

    RecyclerArrayAdapter<UserlistInfo> adapter;

    View errorView;
    RoundButton rbReLoad;
    View emptyView;
    TextView tvEmpty;
    ImageView ivEmpty;
    Unbinder unbinder;

    private WebVIewSetting webVIewSetting;

    @BindView(R.id.wv_ad)
    WebView wvAd;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    public static OnlineFragment newInstance(SysParamBean.NearlistBean nearlistBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, nearlistBean);
        OnlineFragment fragment = new OnlineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Kept so that a successful refresh can reload the same ad.
     */
    private String adurl;
    @Override
    protected int getContentView() {
        return R.layout.fragment_online;
    }

    @Override
    protected void initView() {
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        nearlistBean = getArguments().getParcelable(BUNDLE_TITLE);

        if (nearlistBean != null){
            // adheight is a decimal string in dp: "120" becomes 120 dp converted to pixels, and a
            // non-numeric value throws NumberFormatException. The LinearLayout params assume the
            // WebView sits in a LinearLayout.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(getActivity(), Integer.valueOf(nearlistBean.adheight)));
            wvAd.setLayoutParams(lp);

            adurl = nearlistBean.mainadurl;
            setWebViewInfo(adurl);

            // The tab key goes with every list request from this fragment.
            userlistReqParam.tab = nearlistBean.key;
        }

        adapter = new RecyclerArrayAdapter<UserlistInfo>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new OnlineViewHolder(parent);
            }
        };

        // Registers this fragment as the load-more listener, so reaching the more footer also
        // calls onLoadMore.
        adapter.setMore(R.layout.view_more, this);

        adapter.setNoMore(R.layout.view_nomore);

        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        // The error and empty views belong to the EasyRecyclerView and are customised here rather
        // than inflated.
        errorView = recyclerView.getErrorView();
        rbReLoad = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.rectcleview_homeenpty);

        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("No one is here, pull down to refresh.");

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        // The reload button in the error view retries with a full refresh, not a load-more.
        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });


        recyclerView.setAdapterWithProgress(adapter);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // The span lookup comes from the adapter, and its argument must match the grid's span
        // count of 2.
        gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));
        recyclerView.setLayoutManager(gridLayoutManager);


        // 5 dp spacing that also applies at the outer edges, the start and around header and
        // footer views.
        SpaceDecoration itemDecoration = new SpaceDecoration(DimenUtil.dp2px(getActivity(), 5));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(itemDecoration);

        // Pull-to-refresh goes through initData, which simply calls onRefresh.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                initData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast works because GridLayoutManager extends LinearLayoutManager. A
                // StaggeredGridLayoutManager here would throw ClassCastException.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个可见的ItemPosition
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                //获取整个的item个数
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                // 判断是否滚动到底部并且是向下滑动
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                    // With 20 items, this fires once the last visible position is 18 or more and
                    // the list moves down (dy > 0). It fires on every such scroll event.
                    onLoadMore();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        wvAd.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
        wvAd.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        wvAd.onPause();
        wvAd.pauseTimers();
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // lasttime is reset to 0 on each refresh. onLoadMore sends the object without changing it.
        userlistReqParam.lasttime = 0;
        recyclerView.showProgress();

        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>(){
            @Override
            public void onSuccess(UserlistReqParam data)  {
                recyclerView.showRecycler();

                // Clearing first makes a refresh replace the list. A null or empty dataList shows
                // the empty view, and the ad is reloaded only when users arrived.
                adapter.clear();
                if (data.dataList != null && data.dataList.size() != 0){
                    adapter.addAll(data.dataList);

                    setWebViewInfo(adurl);
                }else {
                    recyclerView.showEmpty();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Shows the error view, whose reload button calls onRefresh again.
                recyclerView.showError();

            }
        });
    }

    public void setWebViewInfo(String adurl){
        Map<String, String> extraHeaders = new HashMap<>();
        // The user id and password headers are added only for URLs that HttpApi.isOwnPage accepts;
        // other URLs load with no extra headers.
        if (HttpApi.isOwnPage(adurl)) {
            extraHeaders.put("X-API-PASSWORD", UserSession.getPassword());
            extraHeaders.put("X-API-USERID", UserSession.getUserid());
        }

        WebSettings settings = wvAd.getSettings();
        settings.setJavaScriptEnabled(true);

        // The load starts before the client below is set, and each call installs a new client.
        wvAd.loadUrl(adurl, extraHeaders);
        wvAd.setVisibility(View.VISIBLE);

        wvAd.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean ret = false;
                // http and https links are reloaded in the same WebView and false is returned. Any
                // other scheme is passed to PaseJsonData.parseWebViewTag, and true stops the
                // WebView navigating.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (wvAd != null) wvAd.loadUrl(url);
                } else { // 自定义tag解析
                    ret = true;
                    PaseJsonData.parseWebViewTag(url, getContext());
                }
                return ret;
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload is called for any failed resource, subresources included, so one
                // failure hides the whole ad until setWebViewInfo shows it again.
                wvAd.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }
        });
    }

    @Override
    public void onLoadMore() {
        Log.i("EasyRecyclerView", "onLoadMore");
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>(){
            @Override
            public void onSuccess(UserlistReqParam data)  {

                // An empty or null batch switches the footer to no-more. A failure shows the error
                // footer, whose listener calls resumeMore.
                if (data.dataList != null && data.dataList.size() != 0){
                    adapter.addAll(data.dataList);
                }else {
                    adapter.setNoMore(R.layout.view_nomore);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                adapter.setError(R.layout.view_error);
            }
        });
    }

    // A user card of the list: head, online dot, name, verified badge and age.
    class OnlineViewHolder extends BaseViewHolder<UserlistInfo> {
        /**
         * $ looks up each view inside item_online_info when the holder is built.
         */
        ImageView head = $(R.id.item_home_head);
        ImageView online = $(R.id.item_home_onlie);
        TextView name = $(R.id.item_home_name);
        ImageView verified = $(R.id.item_home_hot);
        TextView age = $(R.id.item_home_age);

        OnlineViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_online_info);
        }

        @Override
        public void setData(UserlistInfo data) {
            GlideLoadUtil.getInstance().glideLoadNoDefault(getContext(), data.headpho, head);
            // Only "1" shows the online dot. INVISIBLE keeps its space so the card layout does not
            // shift.
            online.setVisibility("1".equals(data.is_online) ? View.VISIBLE : View.INVISIBLE);
            name.setText(data.nickname);
            // Only "0" hides the verified badge, so null or any other value shows it.
            verified.setVisibility("0".equals(data.verify) ? View.GONE : View.VISIBLE);
            age.setText(data.age);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is saved here so that onDestroyView can release the views bound from this
        // layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
