/*
 * Hosts a WebView for H5 payment pages and routes the custom-scheme links those pages open to
 * native screens, payment SDKs, the dialer or other apps. getIntentData reads the target URL,
 * titles and a "wx_pay" mode from the intent and prepares WeChat pay; initView then builds the
 * request headers, picks a client pair by mode and loads the page. Before each load it starts,
 * allowAppFor exposes the "APP" JavaScript bridge and file access only to the app's own pages, and
 * headersFor strips the user credentials from headers sent elsewhere. The chrome clients append
 * each page title to mTitleList and advance mIndex, and backText walks that index back when the
 * user navigates back.
 */
package com.bramemex.ziya.common.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.entity.WebBean;
import com.bramemex.ziya.common.pay.PayBlock;
import com.bramemex.ziya.common.pay.interfaces.AlipayResultListener;
import com.bramemex.ziya.common.pay.interfaces.WxpayResultListener;
import com.bramemex.ziya.common.pay.util.AlipayUtil;
import com.bramemex.ziya.common.pay.util.WxpayUtil;
import com.bramemex.ziya.home.event.RefreshUnReadEvent;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.ui.activity.ReflectMessageActivity;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.entity.PayInfoH5;
import com.bramemex.ziya.utils.AppUtil;
import com.bramemex.ziya.utils.CheckValidUtil;
import com.bramemex.ziya.utils.EncodeUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.google.gson.Gson;
import com.mm.framework.klog.KLog;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 全网H5支付
 */

public class PayWebActivity extends MichatBaseActivity {

    @BindView(R.id.iv_reload)
    ImageView ivReload;
    @BindView(R.id.iv_title_close)
    ImageView ivTitleClose;
    @BindView(R.id.iv_title_goback)
    ImageView ivTitleGoback;
    @BindView(R.id.rl_webview_title)
    RelativeLayout rlWebviewTitle;
    @BindView(R.id.tv_reghttitle)
    TextView tvReghttitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.webview_progress)
    ProgressBar webviewprogress;

    /**
     * Runtime class name, used only as the log tag.
     */
    private String TAG = getClass().getName();
    private String title = "";
    private String righttitle = "";
    private String righturl = "";

    /**
     * Cleared by onReceivedError and set again by onPageStarted; while false, titles are not
     * cached in urlandtitle and setLeftclose will not reveal the close icon.
     */
    private boolean loadingisok = true;

    private String uri;
    private boolean isShow = true;
    /**
     * Built once in initView and sent with loads through headersFor; for the app's own pages the
     * map itself is passed, so later puts such as Referer reach those loads too.
     */
    Map<String, String> extraHeaders;
    Map<String, String> urlandtitle;
    /**
     * Position in mTitleList of the title now shown; starts at -1 so the first received title
     * brings it to 0.
     */
    private int mIndex = -1;
    private ArrayList<String> mTitleList = new ArrayList<>();
    /**
     * Request code for ReflectMessageActivity; onActivityResult reacts only to this code.
     */
    private int mRequestCode = 19;
    /**
     * Mode flag: "isH5Pay=isH5Pay" or "wx_pay" selects MyWebviewClient and WXChromeClient in
     * initView; any other value, null included, selects the plain client pair.
     */
    private String mWxPay;

    /**
     * Runs before the page is loaded, so the URL, titles and mode are in place when initView reads
     * them. uri, righttitle and righturl come through getExtras(), which is null for an intent
     * with no extras, so callers must pass at least one extra.
     */
    @Override
    protected void getIntentData() {
        title = getIntent().getStringExtra("title");
        uri = getIntent().getExtras().getString("URI");
        righttitle = getIntent().getExtras().getString("righttitle");
        righturl = getIntent().getExtras().getString("righturl");
        mWxPay = getIntent().getStringExtra("wx_pay");

        //初始化微信
        PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
        WxpayUtil.init(this);

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView = null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_web;
    }

    /**
     * The page is reported to analytics under the intent's title; onPause ends the same page name,
     * so the two must stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(title);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(title);
        MobclickAgent.onPause(this);
    }

    /**
     * Order matters: headers are filled before any load, the clients are set before the first
     * loadUrl, and cache and history are cleared so the first page is fetched fresh and becomes
     * the history root.
     */
    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);

        extraHeaders = new HashMap<String, String>();
        urlandtitle = new HashMap<String, String>();

        //请求头中携带UA和用户验证信息
        extraHeaders.put("User-Agent", BaseHttpService.getUserAgent());
        // Credentials come from AppConstants when set, otherwise from the saved UserSession;
        // headersFor removes these two entries for pages that are not the app's own.
        extraHeaders.put("X-API-PASSWORD", AppConstants.SELF_PASSWORD == null ? UserSession.getPassword() : AppConstants.SELF_PASSWORD);
        extraHeaders.put("X-API-USERID", AppConstants.SELF_ID == null ? UserSession.getUserid() : AppConstants.SELF_ID);
        extraHeaders.put("language", "cn");

        ivTitleGoback.setVisibility(View.VISIBLE);
        // Nothing has loaded yet, so canGoBack() is false and this hides the close icon;
        // onPageCommitVisible updates it later.
        setLeftclose(webView.canGoBack());

        if (!StringUtil.isEmpty(righttitle)) {
            tvReghttitle.setText(righttitle);
            // Same start state: with no history the right title is made visible.
            setRighttitle(webView.canGoBack());
        } else {
            tvReghttitle.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("");
        }

        setWebSettings(webView);

        if ("isH5Pay=isH5Pay".equals(mWxPay) || "wx_pay".equals(mWxPay)){
            webView.setWebViewClient(new MyWebviewClient());
            webView.setWebChromeClient(new WXChromeClient());
        }else {
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
        }

        // 保证webview的数据更新以及无本地缓存
        webView.clearCache(true);
        webView.clearHistory();
        if (!StringUtil.isEmpty(uri)) {
            //去掉uri前面的web://前缀
            if (uri.contains("web://")) {
                uri = uri.replace("web://", "");
            }
            // In pay mode on Android release 4.4.3 or 4.4.4 the target is not loaded directly: a
            // tiny HTML page with BASE_URL as its base redirects to it via script, with
            // JSONObject.quote turning uri into a JS string literal. This path sends no extra
            // headers and swaps in the progress-tracking WebChromeClient.
            if (("isH5Pay=isH5Pay".equals(mWxPay) || "wx_pay".equals(mWxPay)) && ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE))){
                webView.setWebChromeClient(new WebChromeClient());
                webView.loadDataWithBaseURL(HttpApi.BASE_URL,"<script>window.location.href=" + JSONObject.quote(uri) + ";</script>","text/html","utf-8", null);
            }else {
                // Referer is put into the shared map, so both own and foreign pages receive it;
                // only the two credential headers are removed for foreign ones.
                extraHeaders.put("Referer", HttpApi.BASE_URL);
                // The bridge is set for this URL before loadUrl so the first page gets the
                // matching access.
                allowAppFor(uri);
                webView.loadUrl(uri, headersFor(uri));
            }

        }
    }

    /**
     * Adds the "APP" bridge and file access for whatever loads first; allowAppFor then narrows
     * both per URL before later loads. Mixed content is refused on Lollipop and later, and the
     * text zoom is fixed at 100 so system font scaling does not resize the page.
     */
    private void setWebSettings(WebView webview) {
        WebSettings webSettings = webview.getSettings();
        webSettings.setUserAgentString(BaseHttpService.getUserAgent());//Ua
        webSettings.setJavaScriptEnabled(true);

        webView.addJavascriptInterface(new WebBean(this), "APP");

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载 图片
        webSettings.setDefaultTextEncodingName("utf-8");// 设置编码格式

        //	启用数据库，开启本地存储
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);

        /** 打开密码保存功能 */
        webSettings.setSavePassword(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview.getSettings().setTextZoom(100);

        try {
            webView.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Own pages get the shared map itself; any other URL gets a copy without the credentials.
     * Example: a foreign https URL receives User-Agent, language and, once set, Referer, but not
     * X-API-PASSWORD or X-API-USERID.
     */
    private Map<String, String> headersFor(String url) {
        if (HttpApi.isOwnPage(url)) {
            return extraHeaders;
        }
        Map<String, String> headers = new HashMap<String, String>(extraHeaders);
        headers.remove("X-API-PASSWORD");
        headers.remove("X-API-USERID");
        return headers;
    }

    /**
     * The APP bridge and file access are for the app's own pages only. Set before each load: the
     * page loaded next takes them.
     */
    private void allowAppFor(String url) {
        // Called with the URL about to load, just before it is loaded or handed back to the
        // WebView.
        boolean own = HttpApi.isOwnPage(url);
        webView.getSettings().setAllowFileAccess(own);
        if (own) {
            webView.addJavascriptInterface(new WebBean(this), "APP");
        } else {
            webView.removeJavascriptInterface("APP");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Chrome client for the pay modes: every title is shown directly and appended to the title
     * history, and progress is only logged, so the progress bar is not driven by this client.
     */
    public class WXChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.i(TAG, "onReceivedTitle: 有区别？ " + title);
            mTitleList.add(title);
            mIndex++;
            tvTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i(TAG, "onProgressChanged: 有区别？ " + newProgress);
        }
    }

    /**
     * Chrome client for non-pay loads and for the 4.4.3/4.4.4 redirect page; it drives the
     * progress bar and the title bar.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.e(TAG, "onReceivedTitle: 继承系统 " + title);
            if (loadingisok) {
                //用urlandtitle保存每个url对应的标题
                urlandtitle.put(view.getUrl(), title);
                if (urlandtitle.size() > 0) {
                    for (Map.Entry<String, String> entry : urlandtitle.entrySet()) {
                        if (view.getUrl().equals(entry.getKey())) {
                            tvTitle.setText(entry.getValue());
                        } else {
                            tvTitle.setText(title);
                        }
                    }
                } else {
                    tvTitle.setText(title);
                }
            }
            // The title history grows on every received title, whether or not the load failed.
            mTitleList.add(title);
            mIndex++;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i(TAG, "onProgressChanged:  系统进度 " + newProgress);
            // At 100 the bar hides; any lower value shows it again if hidden and sets its
            // position.
            if (newProgress == 100) {
                webviewprogress.setVisibility(View.GONE);
            } else {
                if (webviewprogress.getVisibility() == View.GONE) {
                    webviewprogress.setVisibility(View.VISIBLE);
                }
                webviewprogress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }


    /**
     * Default client outside the pay modes; MyWebviewClient extends it, so its error, start and
     * commit callbacks also run in pay mode.
     */
    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }

        /**
         * Marks the load as failed: the close icon is hidden and the reload icon shown until the
         * next onPageStarted.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            loadingisok = false;
            ivTitleClose.setVisibility(View.GONE);
            ivReload.setVisibility(View.VISIBLE);
            super.onReceivedError(view, request, error);
        }

        /**
         * A new load resets the failure flag and hides the reload icon.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            KLog.d(TAG, "onPageStarted--------------" + url);
            loadingisok = true;
            ivReload.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 加载完毕
            KLog.d(TAG, "onPageFinished--------------" + url);
        }

        /**
         * Once the page is visible, the right title and close icon are updated from the history,
         * and the progress bar is hidden in case the 100 callback has not come yet.
         */
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            setRighttitle(view.canGoBack());
            setLeftclose(view.canGoBack());
            webviewprogress.setVisibility(View.GONE);
        }

        /**
         * Returning true means this method dealt with the URL; false lets the WebView navigate.
         * The http/https branch and the final branch both call loadUrl with headers and then
         * return false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult hit = view.getHitTestResult();
            int hitType = hit.getType();
            boolean handled = true;
            Log.e(TAG, "shouldOverrideUrlLoading:android " + url + "   hitType=" + hitType);
            // With no hit-test result, as for loads not started by touching an element, the URL
            // goes straight to the WebView after only the bridge is set.
            if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                allowAppFor(url);
                return false;
            }
            if (StringUtil.isEmpty(url)) {
                return handled;
            }

            // Opens the WeChat launcher screen when the app is installed and supported, otherwise
            // shows a toast; the result under request code 0 is ignored by onActivityResult.
            if (url.contains("wx_public://")) {
                if (WxpayUtil.isWXAppInstalledAndSupported(WxpayUtil.getmIWXAPI())) {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivityForResult(intent, 0);
                } else {
                    Toast.makeText(PayWebActivity.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                }
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                allowAppFor(url);
                view.loadUrl(url, headersFor(url));
                handled = false;
            } else if (url.startsWith("goto://")) {
                String url_route = url.replace("goto://", "");
                if (!url_route.isEmpty()) {
                    if (url_route.contains("pay_vip_list_h5")) {
                        Intent webacyIntent2 = new Intent(
                                getApplicationContext(), PayWebActivity.class);
                        webacyIntent2.putExtra("URI", url_route);
                        Bundle bundle = new Bundle();
                        bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                        webacyIntent2.putExtras(bundle);
                        startActivity(webacyIntent2);
                    } else {
                        Intent webacyIntent2 = new Intent(
                                getApplicationContext(), WebActivity.class);
                        webacyIntent2.putExtra("URI", url_route);
                        Bundle bundle = new Bundle();
                        bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                        webacyIntent2.putExtras(bundle);
                        startActivity(webacyIntent2);
                    }
                    finish();
                }
            } else if (url.startsWith("in://")) {
                if (url.contains("in://exchange")) {
                    Intent intent = new Intent(PayWebActivity.this, ReflectMessageActivity.class);
                    String productId = url.substring(url.indexOf("?") + 1, url.length()).replace("product_id=", "");
                    intent.putExtra("product_id", productId);
                    startActivityForResult(intent, mRequestCode);
                } else {
                    PaseJsonData.parseWebViewTag(url, PayWebActivity.this);
                }
            } else if (url.startsWith("web://")) {
                url = url.replace("web://", "");
                allowAppFor(url);
                webView.loadUrl(url, headersFor(url));
            } else if (url.startsWith("mqqwpa://")) {
                if (AppUtil.isInstallApp(PayWebActivity.this, "com.tencent.mobileqq")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    showShortToast("本机未安装QQ应用");
                }
            } else if (url.startsWith("tel://")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.replace("tel://", "")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "微信支付失败", Toast.LENGTH_LONG).show();
                }
            } else {
                // Any other scheme is also loaded by the WebView with headers and returned as not
                // handled.
                allowAppFor(url);
                view.loadUrl(url, headersFor(url));
                handled = false;
            }
            return handled;
        }
    }

    @OnClick({R.id.iv_title_goback, R.id.tv_reghttitle, R.id.iv_title_close,R.id.iv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reload:
                ivReload.setVisibility(View.GONE);
                webView.reload();
                break;
            case R.id.iv_title_goback:
                if (webView.canGoBack()) {
                    webView.goBack();
                    // backText runs right after goBack so the title bar moves back one entry along
                    // with the page.
                    backText();
                } else {
                    finish();
                }
                break;
            case R.id.tv_reghttitle:
                if (!StringUtil.isEmpty(righturl)) {
                    if (CheckValidUtil.isIntermal(righturl)) {
                        webView.loadUrl(righturl);
                    } else {
                        righturl = righturl.replace("web://", "");
                        allowAppFor(righturl);
                        webView.loadUrl(righturl, headersFor(righturl));
                    }
                }
                break;
            case R.id.iv_title_close:
                finish();
                break;
        }
    }

    /**
     * The close icon shows only with history and no failed load; with history after a failed load
     * it is left as it is, and with no history it is hidden.
     */
    public void setLeftclose(boolean canGoback) {
        if (canGoback) {
            if (loadingisok) {
                ivTitleClose.setVisibility(View.VISIBLE);
            }
        } else {
            ivTitleClose.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden once there is history; back at the root it is shown whenever righttitle is non-null,
     * so an empty but non-null righttitle is shown here.
     */
    public void setRighttitle(boolean canGoback) {
        if (canGoback) {
            tvReghttitle.setVisibility(View.GONE);
        } else {
            if (righttitle != null) {
                tvReghttitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Trace: titles [A, B, C] with mIndex 2; after going back mIndex is 1 and 1 < 2, so B is
     * shown. With mIndex 0 it stays 0, and with a single title 0 < 0 fails, so nothing changes.
     */
    private void backText() {
        if (mIndex >= 1) {
            mIndex--;
        }
        //回退后显示上一页的标题
        if (mIndex < mTitleList.size() - 1)
            tvTitle.setText(mTitleList.get(mIndex));
    }

    /**
     * Back with history goes back in the WebView and consumes the key; back without history
     * finishes and still passes the key to the base class; other keys go straight to the base
     * class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
                backText();
                return true;
            } else {
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only a successful return from ReflectMessageActivity counts: it posts
     * RefreshPersonalFragment so that screen can refresh, then closes this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCode && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new RefreshUnReadEvent.RefreshPersonalFragment());
            finish();
        }
    }

    /**
     * Pay-mode client: unlike the outer client it has no hit-type check, and its last branch
     * returns false without calling loadUrl, so those pages load without the extra headers.
     */
    private class MyWebviewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, "shouldOverrideUrlLoading:重写的东东 " + url);
            boolean handled = true;
            if(url.startsWith("chat://")){
                String userId = CheckValidUtil.getCustomerServiceOnline(url);
                OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                infoReqparam.userid = userId;
                GetUnReadListTopUtils.getInstance().getUnReadTop(userId,null);
                ChatIntentManager.navToMiChatActivity(PayWebActivity.this, infoReqparam);
            } else if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                    // After handing the link to the pay app, the WebView goes back so the page
                    // that opened the link is shown on return.
                    webView.goBack();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "微信支付失败", Toast.LENGTH_LONG).show();
                }
            } else if (url.startsWith("wxpay://app/pay")) {
                String weixinData = url.replace("wxpay://app/pay:", "");
                PayInfoH5 payInfo = new Gson().fromJson(weixinData, PayInfoH5.class);
                PayReq req = PayInfoH5.getWeixinPayReq(payInfo);
                WxpayUtil.weixinPay(req, new WxpayResultListener() {
                    @Override
                    public void payResult(PayResp payResps) {
                        String requestId = payResps.prepayId;
                        // A payment result closes this activity; error, cancel and unsupported
                        // cases only show a toast and leave the page open.
                        finish();
                    }

                    @Override
                    public void onError(int errCode) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void notSupport() {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (url.startsWith("alipay://app/pay:")) {
                String alipayData = url.replace("alipay://app/pay:", "");
                final String ordinfo = new String(EncodeUtil.base64Decode(alipayData));
                AlipayUtil.aliPay(PayWebActivity.this, ordinfo, new AlipayResultListener() {
                    @Override
                    public void payResult(String resultStatus) {
                        Log.i("gggg", "payResult: " + resultStatus);
                        // The result status is shown to the user as it arrives; the page stays
                        // open whatever the outcome.
                        ToastUtil.showShortToastCenter(PayWebActivity.this, resultStatus);
                        if (resultStatus.equals(getResources().getString(R.string.pay_success))) {
                        }
                    }
                });
            } else if (url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    if ("isH5Pay=isH5Pay".equals(mWxPay)){
                        backText();
                        webView.goBack();
                    }else {
                        finish();
                    }

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "微信支付失败", Toast.LENGTH_LONG).show();
                }
            } else if (url.startsWith("in://")) {
                if (url.contains("in://exchange")) {
                    Intent intent = new Intent(getApplicationContext(), ReflectMessageActivity.class);
                    String productId = url.substring(url.indexOf("?") + 1, url.length()).replace("product_id=", "");
                    intent.putExtra("product_id", productId);
                    startActivityForResult(intent, mRequestCode);
                } else {
                    PaseJsonData.parseWebViewTag(url, PayWebActivity.this);
                }
            } else if (url.startsWith("web://")) {
                url = url.replace("web://", "");
                allowAppFor(url);
                webView.loadUrl(url, headersFor(url));
            } else if (url.startsWith("mqqwpa://")) {
                if (AppUtil.isInstallApp(getApplicationContext(), "com.tencent.mobileqq")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    showShortToast("本机未安装QQ应用");
                }
            } else if (url.startsWith("tel://")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.replace("tel://", "")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // Any other URL, http and https included, gets the bridge setting for its host and
                // is left for the WebView to load.
                allowAppFor(url);
                handled = false;
            }
            return handled;
        }

        /**
         * 证书错误时取消加载
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Certificate errors stop the load, so a page with an invalid certificate does not
            // open in the pay modes.
            handler.cancel();
        }
    }
}
