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
import android.webkit.JavascriptInterface;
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
import com.bramemex.ziya.home.ui.activity.FloatViewService;
import com.bramemex.ziya.home.ui.activity.ReflectMessageActivity;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.UserIntentManager;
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

public class WebActivity extends MichatBaseActivity {
    private String TAG = this.getClass().getName();
    @BindView(R.id.iv_title_goback)
    ImageView ivTitleGoback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_close)
    ImageView ivTitleClose;
    @BindView(R.id.rl_webview_title)
    RelativeLayout rlWebviewTitle;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.iv_reload)
    ImageView ivReload;
    @BindView(R.id.webview_progress)
    ProgressBar webviewprogress;
    @BindView(R.id.tv_reghttitle)
    TextView tvReghttitle;
    private String uri;
    private String title = "";
    private String righttitle = "";
    private String righturl = "";
    /**
     * Shared base headers: User-Agent, the credential pair, language and, after the first load,
     * Referer. headersFor hands this map itself only to the app's own pages; other pages get a
     * copy without the credentials.
     */
    Map<String, String> extraHeaders;
    /**
     * Maps page URL to page title. It is filled only by the default chrome client, and only while
     * loadingisok is true.
     */
    Map<String, String> urlandtitle;
    /**
     * loadingisok is set true when a page starts and false on a load error. It decides whether the
     * close icon may appear and whether titles are cached. isShow is set false when the invitation
     * page is opened.
     */
    private boolean loadingisok = true, isShow = true;
    /**
     * Starts at -1, meaning no title has been recorded yet. Each recorded title is appended to
     * mTitleList and increments mIndex, and backText steps it back by one.
     */
    private int mIndex = -1;
    private ArrayList<String> mTitleList = new ArrayList<>();
    /**
     * Holds "isH5Pay=isH5Pay" or "wx_pay" when the page is a payment page. Either value selects
     * MyWebviewClient and WXChromeClient in initView.
     */
    private String mWxPay;//点击支付的类型

    /**
     * Request code used when starting ReflectMessageActivity. onActivityResult reacts only to this
     * code.
     */
    private int mRequestCode = 19;

    @Override
    protected void getIntentData() {
        title = getIntent().getStringExtra("title");
        uri = getIntent().getExtras().getString("URI");
        righttitle = getIntent().getExtras().getString("righttitle");
        righturl = getIntent().getExtras().getString("righturl");
        PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
        WxpayUtil.init(this);
    }

    @Override
    protected boolean hasTitleBar() {
        // Returns false because the layout supplies its own title row (rl_webview_title) with
        // back, close and right-title views.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView=null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics are keyed by the intent title. This call is paired with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart(title);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(title);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initView() {
        //初始化顶部状态、底部虚拟键盘的主题色
        setImmersive(getResources().getColor(R.color.title_bg), true);
        extraHeaders = new HashMap<>();
        urlandtitle = new HashMap<>();
        mWxPay = getIntent().getStringExtra("wx_pay");
        extraHeaders.put("User-Agent", BaseHttpService.getUserAgent());
        // Each credential header falls back to the stored UserSession value when the AppConstants
        // value is null.
        extraHeaders.put("X-API-PASSWORD", AppConstants.SELF_PASSWORD == null ? UserSession.getPassword() : AppConstants.SELF_PASSWORD);
        extraHeaders.put("X-API-USERID", AppConstants.SELF_ID == null ? UserSession.getUserid() : AppConstants.SELF_ID);
        extraHeaders.put("language", "cn");

        ivTitleGoback.setVisibility(View.VISIBLE);
        // Nothing has been loaded yet, so canGoBack() is false here. The close icon is therefore
        // hidden, and the right title is shown if one was given.
        setLeftclose(webView.canGoBack());
        if (!StringUtil.isEmpty(righttitle)) {
            tvReghttitle.setText(righttitle);
            setRighttitle(webView.canGoBack());
        } else {
            tvReghttitle.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(title)) {
            setTvTitle(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            setTvTitle("");
        }

        setWebSettings(webView);

        //H5页面支付处理
        if ("isH5Pay=isH5Pay".equals(mWxPay) || "wx_pay".equals(mWxPay)) {
            webView.setWebViewClient(new MyWebviewClient());
            webView.setWebChromeClient(new WXChromeClient());
        } else {
            //其他页面默认处理
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
        }

        // Bridges registered here and in setWebSettings are kept or removed again by allowAppFor
        // before the first URL actually loads.
        webView.addJavascriptInterface(new Methods(), "methods");
        // Opening the invitation page broadcasts a request to hide the floating view.
        if (HttpApi.INVITATION.equals(uri)) {
            Intent intent = new Intent();
            intent.setAction("com.liang.lib.ACTIVE_NUMBER");
            intent.putExtra(FloatViewService.FLOAT_MSG, FloatViewService.HIDE_RECEIVER);
            sendBroadcast(intent);
            isShow = false;
        }

        if (!StringUtil.isEmpty(uri)) {
            if (uri.contains("web://")) {
                uri = uri.replace("web://", "");
            }

            //4.4.3、4.4.4上的H5支付通过脚本跳转加载，其他情况直接带请求头加载
            if (("isH5Pay=isH5Pay".equals(mWxPay) || "wx_pay".equals(mWxPay)) &&
                    (Build.VERSION.RELEASE.equals("4.4.3") || Build.VERSION.RELEASE.equals("4.4.4"))) {
                webView.setWebChromeClient(new WebChromeClient());
                webView.loadDataWithBaseURL(HttpApi.BASE_URL, "<script>window.location.href=" + JSONObject.quote(uri) + ";</script>", "text/html",
                        "utf-8", null);
            } else {
                // Referer is written into the shared map, so it also goes out with every later
                // load.
                extraHeaders.put("Referer", HttpApi.BASE_URL);
                allowAppFor(uri);
                webView.loadUrl(uri, headersFor(uri));
            }
        }
    }

    /**
     * The webview parameter and the webView field are the same object here, so settings made
     * through either one apply to the same view.
     */
    private void setWebSettings(WebView webview) {
        WebSettings webSettings = webview.getSettings();
        webSettings.setUserAgentString(BaseHttpService.getUserAgent());
        /**
         * 只要使用到了WebView，就一定要使用用 getSettings() ，因为几乎全部的设置都管理在这个类中。
         * 同时需要通过这个类开启 JavaScript 支持。
         * true 表示支持 JavaScript 脚本
         */
        webSettings.setJavaScriptEnabled(true);
        /**
         * 将 js 和 android 方法进行映射*/
        webView.addJavascriptInterface(new WebBean(this), "APP");
        //启用支持 Viewport
        webSettings.setUseWideViewPort(true);
        //设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        /**
         * LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
         * LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
         * LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
         * LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
         */
        webSettings.setCacheMode(-1);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置是否允许 JavaScript 打开新窗口, 默认为 false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置默认的文本编码名称,以便在解码 html 页面时使用
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置webview字体大小，解决适配
        webview.getSettings().setTextZoom(100);
        //开启DomStorage，5.0及以上禁止加载混合内容
        try {
            // DOM storage is turned on, and from API 21 every http sub-resource is blocked on
            // https pages.
            webView.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result depends on HttpApi.isOwnPage. For example, a page outside the app keeps
     * User-Agent, language and Referer but loses X-API-PASSWORD and X-API-USERID. The removals act
     * on a copy, so the shared map is left unchanged.
     */
    private Map<String, String> headersFor(String url) {
        if (HttpApi.isOwnPage(url)) {
            return extraHeaders;
        }
        Map<String, String> headers = new HashMap<>(extraHeaders);
        headers.remove("X-API-PASSWORD");
        headers.remove("X-API-USERID");
        return headers;
    }

    /**
     * The APP and methods bridges and file access are for the app's own pages only. Set before each
     * load: the page loaded next takes them.
     */
    private void allowAppFor(String url) {
        boolean own = HttpApi.isOwnPage(url);
        webView.getSettings().setAllowFileAccess(own);
        if (own) {
            webView.addJavascriptInterface(new WebBean(this), "APP");
            webView.addJavascriptInterface(new Methods(), "methods");
        } else {
            webView.removeJavascriptInterface("APP");
            webView.removeJavascriptInterface("methods");
        }
    }

    /**
     * Moves the index back one step, never below 0, and shows that title. For example, with titles
     * [A, B, C] and mIndex 2, mIndex becomes 1 and B is shown. With a single title, or none, the
     * size check fails and the bar keeps its text.
     */
    private void backText() {
        if (mIndex >= 1) {
            mIndex = mIndex - 1;
        }
        if (mIndex < mTitleList.size() - 1) {
            setTvTitle(mTitleList.get(mIndex));
        }
    }

    /**
     * Page scripts call this under the name "methods". Finish closes the activity. ToAuth opens
     * face authentication with the user's avatar URL and then closes the activity.
     */
    private final class Methods {
        @JavascriptInterface
        public void Finish() {
            finish();
        }

        @JavascriptInterface
        public void ToAuth() {
            UserIntentManager.navToFaceAuthActivity(WebActivity.this, AppConstants.SELF_HEAD_URL);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_title_goback, R.id.iv_reload,
            R.id.iv_title_close, R.id.tv_reghttitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Mirrors the hardware back key: it goes back in WebView history and restores the
            // previous title, and it closes the activity only when there is no history.
            case R.id.iv_title_goback:
                if (webView.canGoBack()) {
                    webView.goBack();
                    backText();
                } else {
                    finish();
                }
                break;
            case R.id.iv_reload:
                // The reload icon is shown only by onReceivedError. Hiding it first and reloading
                // retries the failed page.
                ivReload.setVisibility(View.GONE);
                webView.reload();
                break;
            case R.id.iv_title_close:
                finish();
                break;
            case R.id.tv_reghttitle:
                if (!StringUtil.isEmpty(righturl)) {
                    if (CheckValidUtil.isIntermal(righturl)) {
                        PaseJsonData.parseWebViewTag(righturl, this);
                    } else {
                        righturl = righturl.replace("web://", "");
                        allowAppFor(righturl);
                        webView.loadUrl(righturl, headersFor(righturl));
                    }
                }
                break;
        }
    }

    /**
     * Expects a non-null string. Titles over 8 characters are cut, so "ABCDEFGHIJ" becomes
     * "ABCDEFGH...".
     */
    private void setTvTitle(String titleStr) {
        Log.i("titleStr", titleStr);
        if (titleStr.length() > 8) {
            titleStr = titleStr.substring(0, 8) + "...";
        }
        tvTitle.setText(titleStr);
    }

    /**
     * The close icon shows only when there is history and the last load did not fail. When there
     * is history but loadingisok is false, the icon is left as onReceivedError set it, which is
     * hidden.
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
     * The right title is hidden as soon as the user has moved past the first page. It comes back
     * on the first page only when one was supplied.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, the key is consumed after going back. At the root the activity finishes,
        // and the event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                backText();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Used for payment pages. It records every title and sets it without the 8-character cut that
     * setTvTitle applies. Its empty onProgressChanged means the progress bar is never updated in
     * this mode.
     */
    public class WXChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            mTitleList.add(title);
            mIndex++;
            tvTitle.setText(title);//根据每次请求页面设置不同的title
        }
    }

    /**
     * This name hides android.webkit.WebViewClient inside this class. So "new WebViewClient()" in
     * initView and the superclass of MyWebviewClient both refer to this inner class, and
     * MyWebviewClient inherits its page-start, error and visibility handling.
     */
    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onPageCommitVisible(WebView view, String url) {//这个方法是网页开始渲染时调用的，当这个方法调用的时候，页面已经渲染出来了
            // Once the new page is visible, the right title and close icon are refreshed from the
            // new history state and the progress bar is hidden.
            super.onPageCommitVisible(view, url);
            setRighttitle(view.canGoBack());
            setLeftclose(view.canGoBack());
            webviewprogress.setVisibility(View.GONE);//页面已显示，隐藏进度条
        }

        /**
         * Returning true tells the WebView the URL was handled here. Returning false lets the
         * WebView load it itself. In every branch, a URL that stays in this WebView first goes
         * through allowAppFor.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ishttp = false;
            WebView.HitTestResult hit = view.getHitTestResult();
            int hitType = hit.getType();
            Log.e(TAG, "shouldOverrideUrlLoading:android " + url + "   hitType=" + hitType);
            // With hit type 0 the URL is left to the WebView, after only the bridge and
            // file-access settings are switched for it.
            if (hitType == 0) {
                allowAppFor(url);
                return ishttp;
            } else {
                if (StringUtil.isEmpty(url)) return true;
                // Opens the WeChat launcher screen when the app is installed and supported;
                // otherwise it shows a toast. The URL itself is never loaded.
                if (url.contains("wx_public://")) {
                    if (WxpayUtil.isWXAppInstalledAndSupported(WxpayUtil.getmIWXAPI())) {
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivityForResult(intent, 0);
                    } else {
                        Toast.makeText(WebActivity.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                    }
                    ishttp = true;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    allowAppFor(url);
                    view.loadUrl(url, headersFor(url));
                } else if (url.startsWith("goto://")) {
                    url = url.replace("goto://", "");
                    if (!url.isEmpty()) {
                        if (url.contains("pay_vip_list_h5")) {//新支付方式回传的支付地址，需要新开web activity
                            Intent intentweb = new Intent(getApplicationContext(), PayWebActivity.class);
                            intentweb.putExtra("URI", url);
                            Bundle bundle = new Bundle();
                            bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                            intentweb.putExtras(bundle);
                            startActivity(intentweb);
                        } else {
                            Intent intentweb = new Intent(getApplicationContext(), WebActivity.class);
                            intentweb.putExtra("URI", url);
                            Bundle bundle = new Bundle();
                            bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                            intentweb.putExtras(bundle);
                            startActivity(intentweb);
                        }
                        finish();
                    }
                    ishttp = true;
                } else if (url.startsWith("in://")) {
                    if (url.contains("in://exchange")) {
                        Intent intent = new Intent(WebActivity.this, ReflectMessageActivity.class);
                        url = url.substring(url.indexOf("?") + 1, url.length()).replace("product_id=", "");//取产品id
                        intent.putExtra("product_id", url);
                        WebActivity.this.startActivityForResult(intent, mRequestCode);
                    } else {
                        PaseJsonData.parseWebViewTag(url, WebActivity.this);
                    }
                    ishttp = true;
                } else if (url.startsWith("web://")) {
                    url = url.replace("web://", "");
                    allowAppFor(url);
                    webView.loadUrl(url, headersFor(url));
                    ishttp = true;
                } else if (url.startsWith("mqqwpa://")) {
                    if (AppUtil.isInstallApp(WebActivity.this, "com.tencent.mobileqq")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else {
                        showShortToast("本机未安装QQ应用");
                    }
                    ishttp = true;
                } else if (url.startsWith("tel://")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + url.replace("tel://", "")));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    ishttp = true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    try {
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        Toast.makeText(WebActivity.this, "微信支付失败", Toast.LENGTH_LONG).show();
                    }
                    return true;
                } else {
                    allowAppFor(url);
                    view.loadUrl(url, headersFor(url));
                }
            }
            return ishttp;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            KLog.d("nicaia", "onPageFinished--------------" + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Resets the failure state for each new page, so a reload icon from an earlier error
            // does not linger.
            super.onPageStarted(view, url, favicon);
            KLog.d("nicaia", "onPageStarted--------------" + url);
            loadingisok = true;
            ivReload.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload is called on API 23 and above. It marks the load as failed, hides the
            // close icon and shows the reload icon that onViewClicked uses to retry.
            loadingisok = false;
            ivTitleClose.setVisibility(View.GONE);
            ivReload.setVisibility(View.VISIBLE);
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * Default chrome client, also shadowing the framework class name. It updates the title bar and
     * drives the progress bar.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The current URL has just been mapped to title, so every loop pass hands the same
            // string to setTvTitle. The bar ends up showing title cut to 8 characters.
            if (loadingisok) {
                urlandtitle.put(view.getUrl(), title);
                if (urlandtitle.size() > 0) {
                    for (Map.Entry<String, String> entry : urlandtitle.entrySet()) {
                        if (view.getUrl().equals(entry.getKey())) {
                            setTvTitle(entry.getValue());
                        } else {
                            setTvTitle(title);
                        }
                    }
                } else {
                    setTvTitle(title);
                }
            }
            // Titles are recorded even when the load failed, so mIndex counts every title
            // received.
            mTitleList.add(title);
            mIndex++;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value makes it visible again and updates its
            // level.
            if (newProgress == 100) {
                webviewprogress.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (webviewprogress.getVisibility() == View.GONE)//开始加载网页时显示进度条
                    webviewprogress.setVisibility(View.VISIBLE);
                webviewprogress.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Payment-mode client. URL handling here replaces the inherited version, while page start,
     * error and visibility handling come from the inner WebViewClient. URLs not matched below are
     * left to the WebView and load without the extra headers.
     */
    private class MyWebviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, "ee e shouldOverrideUrlLoading: " + url);
            if (url.startsWith("chat://")) {
                String userId = CheckValidUtil.getCustomerServiceOnline(url);
                OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                infoReqparam.userid = userId;
                GetUnReadListTopUtils.getInstance().getUnReadTop(userId, null);
                ChatIntentManager.navToMiChatActivity(WebActivity.this, infoReqparam);
            } else if (url.startsWith("weixin://wap/pay?")) {//调用微信支付
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                try {
                    startActivity(intent);
                    // After WeChat takes the payment, the page steps back off the redirect page
                    // that produced this URL.
                    webView.goBack();
                } catch (Exception e) {
                    Toast.makeText(WebActivity.this, "微信支付失败", Toast.LENGTH_LONG).show();
                }
            } else if (url.startsWith("wxpay://app/pay")) {
                //取微信支付参数
                String weixinData = url.replace("wxpay://app/pay:", "");
                PayInfoH5 payInfo = new Gson().fromJson(weixinData, PayInfoH5.class);
                PayReq paymentResult = PayInfoH5.getWeixinPayReq(payInfo);
                WxpayUtil.weixinPay(paymentResult, new WxpayResultListener() {
                    @Override
                    public void payResult(PayResp payResp) {
                        String result = payResp.prepayId;
                        finish();
                    }

                    @Override
                    public void onError(int errorCode) {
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
            } else if (url.startsWith("alipay://app/pay:")) {//取支付宝支付参数
                String alipayData = url.replace("alipay://app/pay:", "");
                // The text after the prefix is Base64-decoded into the order string for
                // AlipayUtil, using the platform default charset. The result text is shown as a
                // toast.
                String ordinfo = new String(EncodeUtil.base64Decode(alipayData));
                AlipayUtil.aliPay(WebActivity.this, ordinfo, new AlipayResultListener() {
                    @Override
                    public void payResult(String result) {
                        ToastUtil.showShortToastCenter(WebActivity.this, result);
                        if (result.equals(getResources().getString(R.string.pay_success))) {
                        }
                    }
                });
            } else if (url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent);
                    if (!"isH5Pay=isH5Pay".equals(mWxPay)) {
                        finish();
                    } else {
                        backText();
                        webView.goBack();
                    }
                } catch (Exception e) {
                    Toast.makeText(WebActivity.this, "微信支付失败", Toast.LENGTH_LONG).show();
                }
            } else if (url.startsWith("in://")) {
                if (url.contains("in://exchange")) {
                    Intent intent = new Intent(WebActivity.this, ReflectMessageActivity.class);
                    String product_id = url.substring(url.indexOf("?") + 1, url.length()).replace("product_id=", "");//取产品id
                    intent.putExtra("product_id", product_id);
                    WebActivity.this.startActivityForResult(intent, mRequestCode);
                } else {
                    PaseJsonData.parseWebViewTag(url, WebActivity.this);
                }
                return true;
            } else if (url.startsWith("web://")) {
                url = url.replace("web://", "");
                allowAppFor(url);
                webView.loadUrl(url, headersFor(url));
                return true;
            } else if (url.startsWith("mqqwpa://")) {
                if (AppUtil.isInstallApp(WebActivity.this, "com.tencent.mobileqq")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    showShortToast("本机未安装QQ应用");
                }
                return true;
            } else if (url.startsWith("tel://")) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + url.replace("tel://", "")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            } else {
                allowAppFor(url);
                return false;
            }
            // Reached by the chat, WeChat and Alipay branches, so the WebView does not load those
            // scheme URLs itself.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load.
            handler.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from ReflectMessageActivity, started with request code 19, posts the
        // refresh event and closes the activity. The WeChat launcher is started with code 0, so
        // its result is ignored.
        if (requestCode == mRequestCode && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new RefreshUnReadEvent.RefreshPersonalFragment());
            finish();
        }
    }
}
