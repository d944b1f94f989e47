/*
 * Shows a recharge screen: a scrolling list of coin products headed by the user's coin balance,
 * with an embedded web page loaded from the same server response. initView builds the header,
 * adapter and optional help button, and initData calls getData to fetch the list through
 * PayService. On success, setData refills the shared static AppConstants.pay_list and loads the
 * page URL into the WebView. Tapping a product opens PayOrderInfoActivity for a result: RESULT_OK
 * closes this screen, and any other result fetches the list again, as does every onRestart.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.bramemex.ziya.personal.model.CommodityBean;
import com.bramemex.ziya.personal.service.PayService;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 充值中心
 */
public class PayMoneyActivity extends MichatBaseActivity {
    private final String        TAG          = this.getClass().getSimpleName();
    PayService                  payService   = new PayService();
    String                      pay_help     = "";
    /**
     * The item click and onActivityResult both use this one field, so the request code sent and
     * the code checked always match.
     */
    private int                 mRequestCode = 36;
    private ArrayList<String>   pay_list     = new ArrayList<>();
    @BindView (R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView (R.id.mainadurl)
    WebView      mainadurl;

    private ProductsAdapter     mAdapter;
    private TextView            mMyCoinText;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_paymoney;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.top_up_center);
    }

    @Override
    public void right_1_click() {
        // 关于客服在线
        String userId = AppConstants.KEFU_ONLINE_ACCOUTN;
        OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
        infoReqparam.userid = userId;
        GetUnReadListTopUtils.getInstance().getUnReadTop(userId, null);
        ChatIntentManager.navToMiChatActivity(this, infoReqparam);
    }

    @Override
    protected void initView() {
        // 启动加载框
        ProgressDialogUtils.showProgressDialog2(this, this.getResourceString(R.string.loading));
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        // The help button is added only when the "pay_help" value in the "sys_setting" preferences
        // is non-empty; tapping it runs right_1_click.
        pay_help = new SPUtil("sys_setting").getString("pay_help");
        if (!StringUtil.isEmpty(pay_help)) {
            titleBar.setRightText("客服在线", R.color.black, true);
            // getRightView can return null, so the text size is set only when a view exists.
            TextView help = (TextView) titleBar.getRightView(BarOrder.First);
            if (help != null) {
                help.setTextSize(14);
            }
        }

        // The balance row is inflated without a parent and added as an adapter header, so it
        // scrolls with the products; mMyCoinText is kept so getData can update it later.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_paymoney, null);
        mMyCoinText = (TextView) itemView.findViewById(R.id.tv_money);
        mAdapter = new ProductsAdapter();
        mAdapter.addHeaderView(itemView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PayMoneyActivity.this, PayOrderInfoActivity.class);
                // The product is passed to the order screen as an intent extra, which needs
                // ProductsBean to be Serializable or Parcelable for this putExtra overload.
                intent.putExtra("productsBean", (CommodityBean.DataBean.ProductsBean) adapter.getData().get(position));
                startActivityForResult(intent, mRequestCode);
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        payService.getPayList(new ReqCallback<CommodityBean>() {
            @Override
            public void onSuccess(CommodityBean data) {
                ProgressDialogUtils.closeProgressDialog();
                if (data != null) {
                    // replaceData swaps the whole list, so repeated fetches from onRestart or
                    // onActivityResult show fresh rows instead of appending duplicates.
                    mAdapter.replaceData(data.getData().getProducts());
                    mMyCoinText.setText(data.getData().getUserInfo().getCoinsBalance());
                    setData(data);
                }
            }

            @Override
            public void onFail(int error, String message) {
                // On failure only the web view is hidden; the product rows and balance keep
                // whatever the last successful fetch set.
                mainadurl.setVisibility(View.GONE);
                ProgressDialogUtils.closeProgressDialog();
            }
        });
    }

    public void setData(CommodityBean commodityBean) {
        mainadurl.setVisibility(View.VISIBLE);
        // The shared static list is cleared before addAll, so each fetch leaves exactly the latest
        // pay methods rather than piling up copies.
        AppConstants.pay_list.clear();
        Log.i(TAG, "setDataggg :清理 " + AppConstants.pay_list.toString());
        AppConstants.pay_list.addAll(commodityBean.getData().getPay_list());
        setWebViewInfo(commodityBean.getData().getAd().getWebUrl());
        if ("".equals(commodityBean.getData().getUserInfo().getCoinsBalance())) {
        }
    }

    public void setWebViewInfo(final String adurl) {
        Map<String, String> extraHeaders = new HashMap<>();
        // The session password and user id headers are added only when HttpApi.isOwnPage accepts
        // the URL; the client below captures this map for later links.
        if (HttpApi.isOwnPage(adurl)) {
            extraHeaders.put("X-API-PASSWORD", UserSession.getPassword());
            extraHeaders.put("X-API-USERID", UserSession.getUserid());
        }
        // Setting failures are caught and printed, so the page still loads with whatever settings
        // did apply.
        try {
            mainadurl.getSettings().setJavaScriptEnabled(true);
            mainadurl.getSettings().setDomStorageEnabled(true);
            mainadurl.getSettings().setUseWideViewPort(true);//加这个为了布局自适应屏幕
            mainadurl.getSettings().setLoadWithOverviewMode(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and later, an HTTPS page is not allowed to load HTTP subresources.
                mainadurl.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mainadurl.setVisibility(View.VISIBLE);
        mainadurl.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in both branches means the WebView never handles a link itself;
                // this code decides every navigation.
                Log.i(TAG, "shouldOverrideUrlLoading: url " + url);
                // http开头则web上的
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (mainadurl != null) {
                        // A followed http(s) link reloads in the same view and gets the credential
                        // headers only if that new URL is also an own page; otherwise it gets an
                        // empty header map.
                        mainadurl.loadUrl(url, HttpApi.isOwnPage(url) ? extraHeaders : new HashMap<String, String>());
                    }
                    return true;
                } else {
                    // 使用公共Tag解析器解析Tag
                    PaseJsonData.parseWebViewTag(url, PayMoneyActivity.this);
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload is called on API 23 and later for failures of any resource, not
                // only the main page, and any one of them hides the whole view.
                mainadurl.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }


        });
        mainadurl.loadUrl(adurl, extraHeaders);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        // super class implementation
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this);          // 统计时长
    }

    @Override
    protected void onPause() {
        // super class implementation
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The list and balance are fetched again whenever the screen comes back from the stopped
        // state, for example after the help chat.
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed order closes the recharge screen; a cancel or any other result code for the
        // same request refreshes the list through initData.
        if (mRequestCode == requestCode && resultCode == RESULT_OK) {
            finish();
        } else if (mRequestCode == requestCode) {  //PayOrderInfoActivity返回
            initData();
        }
    }

    private class ProductsAdapter extends BaseQuickAdapter<CommodityBean.DataBean.ProductsBean, BaseViewHolder> {

        public ProductsAdapter() {
            super(R.layout.item_productsbean);
        }

        @Override
        protected void convert(BaseViewHolder holder, CommodityBean.DataBean.ProductsBean data) {
            // Binds one product row; mContext is the adapter's context, used here to read the
            // coins label.
            String coins = mContext.getResources().getString(R.string.coins);
            holder.setText(R.id.pay_money_now, data.getAdd_goldcoin());
            holder.setText(R.id.pay_money_original, data.getOriginal_coins());
            // The bonus line is the coins label, a space, then the discount value, for example
            // "coins 20".
            holder.setText(R.id.pay_money_addition, coins + " " + data.getDiscounts());
            holder.setText(R.id.pay_money_RMB, "￥" + data.getPrice());

            // A discount type of "1" or "2" picks the badge text; any other value, including null,
            // hides the badge, which also stops a recycled row from keeping an earlier badge.
            if ("1".equals(data.getDiscounts_type())) {
                holder.setText(R.id.pay_money_type, "限时优惠");
                holder.setVisible(R.id.pay_money_type, true);
            } else if ("2".equals(data.getDiscounts_type())) {
                holder.setText(R.id.pay_money_type, "首冲特惠");
                holder.setVisible(R.id.pay_money_type, true);
            } else {
                holder.setVisible(R.id.pay_money_type, false);
            }
        }
    }
}
