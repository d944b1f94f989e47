/*
 * Shows the VIP purchase screen. On every resume it fetches the VIP list through PayService, fills
 * a RecyclerView of product cards under a header that lists validity texts, refills the shared
 * AppConstants.pay_list, and sizes and loads an ad WebView. The success callback uses mAdapter and
 * vipList, which setmRecyclerView creates from initView. Tapping a card's buy button opens
 * VipSecondActivity with that product. The title bar's right text opens a chat with a fixed
 * customer-service account.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.entity.VipListModel;
import com.bramemex.ziya.personal.entity.VipProductsBean;
import com.bramemex.ziya.personal.service.PayService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipActivity extends MichatBaseActivity {
    /**
     * Taken from the runtime class's simple name and used as the tag for every log line here.
     */
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.vip_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.mainadurl)
    WebView wvAd;

    PayService payService = new PayService();

    private ProductsVipAdapter mAdapter;
    /**
     * Inflated once and added as the adapter header; its vipList child is cleared and refilled by
     * refreshVipHead after each fetch.
     */
    private View vipHead;
    private ViewGroup vipList;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields mRecyclerView and wvAd to views in this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Fetching on every resume means that returning from VipSecondActivity reloads the
        // products, the header, the pay list and the ad.
        getVipPayList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.vip_privileges);
    }

    @Override
    public void right_1_click() {
        // Always targets the customer-service account id from AppConstants, so this button never
        // depends on any product data.
        String userId = AppConstants.KEFU_ONLINE_ACCOUTN;
        OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
        infoReqparam.userid = userId;
        // Called with a null second argument just before opening the chat screen.
        GetUnReadListTopUtils.getInstance().getUnReadTop(userId, null);
        ChatIntentManager.navToMiChatActivity(this, infoReqparam);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        titleBar.setRightText(
                "客服在线",
                R.color.black, true);
        // The right view may be null, so the 14sp size is applied only when it exists.
        TextView help = (TextView) titleBar.getRightView(BarOrder.First);
        if (help != null) {
            help.setTextSize(14);
        }
        setmRecyclerView();

    }

    @Override
    protected void initData() {
    }

    private void setmRecyclerView() {
        mAdapter = new ProductsVipAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Only views registered with addOnClickListener in convert reach this listener, and here
        // that is only R.id.buy. The cast requires VipProductsBean to be Parcelable, or the click
        // throws ClassCastException.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.buy: {
                        Intent intent = new Intent(VipActivity.this, VipSecondActivity.class);
                        intent.putExtra("vipProduct", (Parcelable) mAdapter.getData().get(position));
                        startActivity(intent);
                    }
                    break;
                }
            }
        });
        // Inflated with a null parent, so the header root's layout attributes are not applied at
        // inflate time.
        vipHead = getLayoutInflater().inflate(R.layout.vip_head_layout, null);
        mAdapter.addHeaderView(vipHead);
        vipList = (ViewGroup) vipHead.findViewById(R.id.vipList);
    }


    private void getVipPayList() {
        payService.getVipPayList(new ReqCallback<VipListModel>() {
            @Override
            public void onSuccess(VipListModel data) {
                // A null response leaves the current list, header and ad unchanged. Failures are
                // only logged, so the screen keeps whatever it last showed.
                if (data != null) {
                    // The adapter data is replaced first, then the pay list and ad are set, then
                    // the header is rebuilt from the same product list.
                    mAdapter.replaceData(data.vipProductsBean);
                    setdata(data);
                    refreshVipHead(data.vipProductsBean);
                }
            }

            @Override
            public void onFail(int error, String message) {
                Log.e(TAG, error + " " + message);
            }
        });

    }


    /**
     * Binds one VipProductsBean to each item_vipproduct card: its name, icon, privilege lines,
     * gradient background and buy button.
     */
    private class ProductsVipAdapter extends BaseQuickAdapter<VipProductsBean, BaseViewHolder> {

        public ProductsVipAdapter() {
            super(R.layout.item_vipproduct);
        }

        @Override
        protected void convert(BaseViewHolder holder, VipProductsBean data) {
            holder.setText(R.id.vipName, data.name_next);


            ImageView vipIcon = holder.getView(R.id.icon);
            GlideLoadUtil.getInstance().glideLoad(mContext, data.url, vipIcon, 0);
            ViewGroup vipPrivilege = holder.getView(R.id.vipPrivilege);
            // Rows are recycled, so the old privilege lines must be removed before new ones are
            // added, or they would pile up.
            vipPrivilege.removeAllViews();
            for (int i = 0; i < data.hint.size(); i++) {
                TextView tv = new TextView(mContext);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setText(data.hint.get(i));

                // The first hint is a heading: 14sp, bold, with the privilege icon. Every later
                // hint is a 12sp bullet with a white dot, indented by 6dp. For example, hints
                // ["A","B","C"] give one bold heading and two indented bullets.
                if (i == 0) {
                    tv.setTextSize(14);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    Drawable drawable = getResources().getDrawable(R.mipmap.vip_privilege);
                    tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tv.setCompoundDrawablePadding(DimenUtil.dp2px(mContext, 6));

                } else {
                    tv.setTextSize(12);
                    Drawable drawable = getResources().getDrawable(R.mipmap.white_dot);
                    tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tv.setCompoundDrawablePadding(DimenUtil.dp2px(mContext, 6));
                }
                vipPrivilege.addView(tv);
                // The params are read after addView because the parent assigns default params only
                // then. The cast assumes vipPrivilege is a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                layoutParams.topMargin = DimenUtil.dp2px(mContext, 2);
                if (i != 0)
                    layoutParams.leftMargin = DimenUtil.dp2px(mContext, 6);
                tv.setLayoutParams(layoutParams);
            }

            View itemView = holder.itemView;

            // Color.parseColor throws IllegalArgumentException on a malformed color string, and
            // nothing here catches it.
            int[] colors = new int[]{Color.parseColor(data.background_s), Color.parseColor(data.background_e)}; //分别为开始颜色，结束颜色

            // Draws a left-to-right gradient from background_s to background_e with 10dp rounded
            // corners as the card background.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(colors);
            drawable.setCornerRadius(DimenUtil.dp2px(mContext, 10));
            itemView.setBackground(drawable);

            // Registers the buy button so its taps reach the child-click listener set in
            // setmRecyclerView.
            holder.addOnClickListener(R.id.buy);

        }
    }

    /**
     * Adds one orange, centred line for each product whose validity is non-empty. The list is
     * hidden when no line was added. For example, three products where one has an empty validity
     * give two lines, and the list stays visible.
     */
    private synchronized void refreshVipHead(List<VipProductsBean> vipProductsBeans) {
        vipList.removeAllViews();
        for (VipProductsBean bean : vipProductsBeans) {
            if (!StringUtil.isEmpty(bean.validity)) {
                TextView tv = new TextView(this);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                tv.setText(bean.validity);
                tv.setTextColor(Color.parseColor("#FA6400"));
                tv.setTextSize(12);
                Drawable drawable = getResources().getDrawable(R.mipmap.vip_dot);
                tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tv.setCompoundDrawablePadding(DimenUtil.dp2px(this, 6));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.topMargin = DimenUtil.dp2px(this, 2);
                tv.setLayoutParams(layoutParams);
                vipList.addView(tv);
            }
        }
        // Counting children rather than products means that products with only empty validity also
        // hide the list.
        if (vipList.getChildCount() <= 0)
            vipList.setVisibility(View.GONE);
        else
            vipList.setVisibility(View.VISIBLE);
    }
    private ArrayList<String> pay_list = new ArrayList<>();

    private void setdata(VipListModel data){
        try {
            // AppConstants.pay_list is a shared static list. Clearing it before addAll makes it
            // hold only this response's pay options, not an accumulation across resumes.
            AppConstants.pay_list.clear();
            Log.i(TAG, "setDataggg :清理 "+ AppConstants.pay_list.toString());
            AppConstants.pay_list.addAll(data.pay_list);
            // Integer.valueOf throws NumberFormatException on a null or non-numeric adheight. The
            // catch below then hides the ad. A height of 0 hides the ad and skips loading
            // entirely.
            int height = Integer.valueOf(data.adheight);
            if (height == 0) {
                wvAd.setVisibility(View.GONE);
                return;
            }
            wvAd.setVisibility(View.VISIBLE);
            // adheight is in dp and is converted to pixels; for example "120" gives a height of
            // dp2px(120). The LinearLayout params assume the WebView's parent is a LinearLayout.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DimenUtil.dp2px(getApplicationContext(), Integer.valueOf(data.adheight))
            );
            wvAd.setLayoutParams(lp);
            setWebViewInfo(data.mainadurl);
        } catch (Exception e) {
            e.printStackTrace();
            wvAd.setVisibility(View.GONE);
        }
    }
    public void setWebViewInfo(final  String adurl) {
        final Map<String, String> extraHeaders = new HashMap<String, String>();
        // The password and user-id headers are attached only when HttpApi.isOwnPage accepts the
        // URL. Other URLs load with an empty header map.
        if (HttpApi.isOwnPage(adurl)) {
            extraHeaders.put("X-API-PASSWORD", UserSession.getPassword());
            extraHeaders.put("X-API-USERID",UserSession.getUserid());
        }
        // JavaScript is enabled before the client is set and before the first loadUrl, so the ad
        // page's scripts run from the start.
        wvAd.getSettings().setJavaScriptEnabled(true);
        wvAd.setVisibility(View.VISIBLE);
        wvAd.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An http or https navigation reloads the original adurl with the same headers
                // instead of the clicked URL, and returns false. Any other scheme goes to
                // PaseJsonData.parseWebViewTag, and returning true stops the WebView from loading
                // it.
                boolean needJump = true;
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (wvAd != null) {
                        wvAd.loadUrl(adurl, extraHeaders);
                    }
                    needJump = false;
                } else {
                    PaseJsonData.parseWebViewTag(url, VipActivity.this);
                    needJump = true;
                }
                return needJump;
            }

            // 加载失败时隐藏广告
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                // Hiding the view happens before the superclass call, so any reported load error
                // removes the ad space.
                wvAd.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }

        });
        // First load of the ad, sending the same headers that the navigation handler reuses.
        wvAd.loadUrl(adurl, extraHeaders);

    }
}
