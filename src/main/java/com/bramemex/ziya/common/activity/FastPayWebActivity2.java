/*
 * Shows a web page named in the launching Intent and turns the custom-scheme links it opens into
 * native screens, dial and view intents, other apps, or in-app pay SDK calls. getIntentData fills
 * the fields that initView reads. initView picks one of two client pairs from the "wx_pay" extra
 * and makes the first load. Every later navigation goes through the chosen client's
 * shouldOverrideUrlLoading. Before each load it makes, allowAppFor sets the two JavaScript bridges
 * and file access for the destination, and headersFor decides whether the credential headers in
 * the shared extraHeaders map go with the request.
 */
package com.bramemex.ziya.common.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.PayInfoH5;
import com.bramemex.ziya.utils.AppUtil;
import com.bramemex.ziya.utils.CheckValidUtil;
import com.bramemex.ziya.utils.EncodeUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ScreenUtils;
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

public class FastPayWebActivity2 extends MichatBaseActivity {
    @BindView(R.id.webview)
    WebView webView;
    /**
     * uri is the page to open. mWxPay selects pay mode: "isH5Pay=isH5Pay" or "wx_pay" installs
     * MyWebviewClient with WXChromeClient, and any other value installs the plain inner clients.
     */
    private String uri, mWxPay;

    private String TAG = getClass().getName();
    /**
     * Built in initView with User-Agent, the two X-API credential headers, language and, just
     * before the first loadUrl, Referer. headersFor hands out this same map or a copy of it.
     */
    Map<String, String> extraHeaders;
    Map<String, String> urlandtitle;
    private String title = "";
    private String righttitle = "";
    private String righturl = "";
    private boolean loadingisok = true;
    private boolean isShow = true;
    /**
     * When the extra is absent the default is 2. Only 0 changes anything: it shrinks the WebView
     * to 520dp high in initView.
     */
    private int ISFAST_VIP = 2;

    @Override
    protected void getIntentData() {
        title = getIntent().getStringExtra("title");
        uri = getIntent().getExtras().getString("URI");
        righttitle = getIntent().getExtras().getString("righttitle");
        righturl = getIntent().getExtras().getString("righturl");
        mWxPay = getIntent().getStringExtra("wx_pay");
        ISFAST_VIP = getIntent().getIntExtra("isFastVip", 2);
        Log.i(TAG, "getIntentData: " + uri);
        PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
        WxpayUtil.init(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fast_pay_web2;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        // For example, isFastVip=0 replaces the layout height with 520dp converted to pixels. For
        // 1 or 2 the height from the layout file stays.
        if (ISFAST_VIP == 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
            layoutParams.height = ScreenUtils.dip2px(this, 520f);
            webView.setLayoutParams(layoutParams);
        }
        // The alpha byte is zero, so the WebView is fully transparent and whatever lies behind it
        // in the layout shows through until the page paints.
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        setImmersive(getResources().getColor(R.color.title_bg), true);
        extraHeaders = new HashMap<String, String>();
        urlandtitle = new HashMap<String, String>();
        extraHeaders.put("User-Agent", BaseHttpService.getUserAgent());
        // The AppConstants values win when set. UserSession is read only when they are null.
        extraHeaders.put("X-API-PASSWORD", (AppConstants.SELF_PASSWORD == null) ? UserSession.getPassword() : AppConstants.SELF_PASSWORD);
        extraHeaders.put("X-API-USERID", (AppConstants.SELF_ID == null) ? UserSession.getUserid() : AppConstants.SELF_ID);
        extraHeaders.put("language", "cn");
        setWebSettings(webView);
        // Both spellings choose pay mode. Any other value, including null, chooses the plain inner
        // clients.
        if ("isH5Pay=isH5Pay".equals(mWxPay) || ("wx_pay").equals(mWxPay)) {
            webView.setWebViewClient(new MyWebviewClient());
            webView.setWebChromeClient(new WXChromeClient());
        } else {
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
        }
        if (!StringUtil.isEmpty(uri)) {
            if (uri.contains("web://")) {
                uri = uri.replace("web://", "");
            }
            if ("isH5Pay=isH5Pay".equals(mWxPay) || ("wx_pay").equals(mWxPay)) {
                // On these two releases the page is not requested directly. A stub document with
                // BASE_URL as its origin sets window.location, and JSONObject.quote escapes uri
                // into a valid JavaScript string literal. No extra headers are sent on this path,
                // and the chrome client is swapped for the plain one.
                if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                    webView.setWebChromeClient(new WebChromeClient());
                    webView.loadDataWithBaseURL(HttpApi.BASE_URL, "<script>window.location.href=" + JSONObject.quote(uri) + ";</script>", "text/html", "utf-8", null);
                } else {
                    // Referer goes into the shared map before headersFor runs, so both the shared
                    // map and the stripped copy carry it.
                    extraHeaders.put("Referer", HttpApi.BASE_URL);
                    allowAppFor(uri);
                    webView.loadUrl(uri, headersFor(uri));
                }
            } else {
                extraHeaders.put("Referer", HttpApi.BASE_URL);
                allowAppFor(uri);
                webView.loadUrl(uri, headersFor(uri));
            }
        }
    }

    /**
     * Registers both bridges and turns on file access for every page. allowAppFor then narrows
     * this before each load made from this class.
     */
    private void setWebSettings(WebView webview) {
        WebSettings webSettings = webview.getSettings();
        webSettings.setUserAgentString(BaseHttpService.getUserAgent());
        webSettings.setJavaScriptEnabled(true);
        // The field and the parameter are the same WebView in the only call shown.
        webView.addJavascriptInterface(new WebBean(this), "APP");
        webview.addJavascriptInterface(new Methods(), "methods");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置是否允许通过js打开新窗口
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // A fixed 100 percent text zoom keeps the page's font sizes independent of the system font
        // scale.
        webview.getSettings().setTextZoom(100);
        // The settings calls are wrapped so that an exception from them is only printed and does
        // not stop initView.
        try {
            webView.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Available from API 21 only. An https page may then not load any http
                // subresource.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The APP and methods bridges and file access are for the app's own pages only. Set before each
     * load: the page loaded next takes them.
     */
    private void allowAppFor(String url) {
        // File access follows the same test as the bridges. For other pages the "APP" and
        // "methods" names are removed, so their scripts find neither object.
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
     * Sends the shared map only when the target host equals BASE_URL's host (ignoring case) and
     * the scheme is https or equals BASE_URL's scheme. Otherwise it returns a copy without the two
     * credential headers. Example: with an https BASE_URL, an http URL on the same host gets the
     * copy, and so does a URL with no host.
     */
    private Map<String, String> headersFor(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(HttpApi.BASE_URL);
        String host = target.getHost();
        String scheme = target.getScheme();
        if (host != null && host.equalsIgnoreCase(base.getHost())
                && ("https".equalsIgnoreCase(scheme) || (scheme != null && scheme.equalsIgnoreCase(base.getScheme())))) {
            return extraHeaders;
        }
        // Copying leaves extraHeaders intact for later loads of own pages.
        Map<String, String> headers = new HashMap<String, String>(extraHeaders);
        headers.remove("X-API-PASSWORD");
        headers.remove("X-API-USERID");
        return headers;
    }

    /**
     * Exposed to page scripts as "methods" on own pages. Finish closes this activity. ToAuth opens
     * the face-auth screen with the current user's head image URL and then closes this activity.
     */
    private final class Methods {
        @JavascriptInterface
        public void Finish() {
            finish();
        }

        @JavascriptInterface
        public void ToAuth() {
            UserIntentManager.navToFaceAuthActivity(FastPayWebActivity2.this, AppConstants.SELF_HEAD_URL);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the webView field from the layout.
        ButterKnife.bind(this);
    }

    private int mIndex = -1;
    private ArrayList<String> mTitleList = new ArrayList<>();

    /**
     * Shadows the framework class of the same name, so "new WebViewClient()" in initView creates
     * this class. MyWebviewClient extends it and inherits its page logging and error handling.
     */
    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            KLog.d(TAG, "onPageStarted--------------" + url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            KLog.d(TAG, "onPageFinished--------------" + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // WebView.HitTestResult type 0 is UNKNOWN_TYPE, which a navigation reports when the
            // WebView records no tapped element for it, such as a script redirect.
            WebView.HitTestResult hit = view.getHitTestResult();
            int hitType = hit.getType();
            Log.e(TAG, "shouldOverrideUrlLoading:android "+url+"   hitType="+hitType );
            //未知点击类型时交给WebView自行加载
            if (hitType != 0) {
                if (!StringUtil.isEmpty(url)) {
                    if (url.startsWith("chat://")) {
                        //跳转到聊天界面
                        String userId = CheckValidUtil.getCustomerServiceOnline(url);
                        OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                        infoReqparam.userid = userId;
                        GetUnReadListTopUtils.getInstance().getUnReadTop(userId, null);
                        ChatIntentManager.navToMiChatActivity(FastPayWebActivity2.this, infoReqparam);
                        return true;
                    } else {
                    // Launches the launcher activity of package com.tencent.mm in a new task. When
                    // the pay SDK reports the app missing or unsupported, or the start throws, a
                    // toast appears instead.
                    if (url.contains("wx_public://")) {
                        boolean isInstalled = WxpayUtil.isWXAppInstalledAndSupported(WxpayUtil.getmIWXAPI());
                        if (isInstalled) {
                            Intent intent = new Intent();
                            //微信启动之后的包名和启动类的全称类名
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            //以新任务栈方式启动
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            try {
                                startActivityForResult(intent, 0);
                            } catch (Exception e) {
                                Toast.makeText(FastPayWebActivity2.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(FastPayWebActivity2.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Loads the page itself so the chosen headers go with the request, after
                        // the bridges are set for the destination.
                        if (url.startsWith("http://") || url.startsWith("https://")) {
                            allowAppFor(url);
                            view.loadUrl(url, headersFor(url));
                            return false;
                        } else if (url.startsWith("in://")) {
                            if (url.contains("in://exchange")) {
                                Intent mIntent = new Intent(FastPayWebActivity2.this, ReflectMessageActivity.class);
                                String product_id = url.substring(url.indexOf("?") + 1, url.length()).replace("product_id=", "");
                                mIntent.putExtra("product_id", product_id);
                                try {
                                    // Started with request code 19, so onActivityResult closes
                                    // this page when the exchange screen returns RESULT_OK.
                                    startActivityForResult(mIntent, mRequestCode);
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                PaseJsonData.parseWebViewTag(url, FastPayWebActivity2.this);
                            }
                            return true;
                        } else if (url.startsWith("web://")) {
                            String urlstring = url.replace("web://", "");
                            allowAppFor(urlstring);
                            webView.loadUrl(urlstring, headersFor(urlstring));
                            return true;
                        } else if (url.startsWith("mqqwpa://")) {
                            //打开QQ 聊天窗口
                            if (AppUtil.isInstallApp(FastPayWebActivity2.this, "com.tencent.mobileqq")) {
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
                            return true;
                        } else {
                            // Any other scheme takes the same path as http and https: the bridges
                            // are set, then the page is loaded with the chosen headers.
                            allowAppFor(url);
                            view.loadUrl(url, headersFor(url));
                            return false;
                        }
                    }
                    }
                }
                // Reached by the branches that return nothing themselves (wx_public, mqqwpa, tel)
                // and by an empty URL. The WebView does not navigate for them.
                return true;
            }
            // Even for these navigations the bridges and file access are set to match the
            // destination before the WebView loads it.
            allowAppFor(url);
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }


    }

    private int mRequestCode = 19;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the exchange screen's OK result ends this page, after posting a personal-page
        // refresh event on EventBus.
        if (requestCode == mRequestCode && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new RefreshUnReadEvent.RefreshPersonalFragment());
            finish();
        }
    }

    /**
     * Pay-mode client. Unlike its parent it skips the hit-test check, so every URL is matched
     * against the branches below in order.
     */
    private class MyWebviewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, "shouldOverrideUrlLoading:重写的东东 " + url);
            if (url.contains("goto://")) {
                String urlstring = url.replace("goto://", "");
                if (urlstring.contains("pay_vip_list_h5")) {
                    Intent intent = new Intent(getApplicationContext(), PayWebActivity.class);
                    intent.putExtra("URI", urlstring);
                    Bundle bundle = new Bundle();
                    bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                    intent.putExtra("URI", urlstring);
                    Bundle bundle = new Bundle();
                    bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                finish();
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                    if (webView != null) {
                        webView.goBack();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "微信支付失败", Toast.LENGTH_LONG).show();
                }
                return true;
            } else if (url.startsWith("wxpay://app/pay")) {
                String weixinData = url.replace("wxpay://app/pay:", "");
                Gson gson = new Gson();
                PayInfoH5 wx_pay_url = gson.fromJson(weixinData, PayInfoH5.class);
                PayReq weixinPayReq = PayInfoH5.getWeixinPayReq(wx_pay_url);
                WxpayUtil.weixinPay(weixinPayReq, new WxpayResultListener() {

                    @Override
                    public void payResult(PayResp payResp) {
                        String prepayId = payResp.prepayId;
                        // A pay response of any kind closes the page. Error, cancel and
                        // not-supported only show a toast.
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
                return true;

            } else if (url.startsWith("alipay://app/pay:")) {
                String alipayData = url.replace("alipay://app/pay:", "");
                // The text after the prefix is base64 and decodes to the order string for
                // AlipayUtil. The result text is shown to the user as it arrives.
                String ordinfo = new String(EncodeUtil.base64Decode(alipayData));
                AlipayUtil.aliPay(FastPayWebActivity2.this, ordinfo, new AlipayResultListener() {

                    @Override
                    public void payResult(String resultinfo) {
                        Log.i("gggg", "payResult: "+resultinfo);
                        ToastUtil.showShortToastCenter(FastPayWebActivity2.this,resultinfo);
                        if (resultinfo.equals(getResources().getString(R.string.pay_success))) {
                        }
                    }
                });
                return true;

            } else if (url.startsWith("weixin://wap/pay?")) {
                try {
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    if (!"isH5Pay=isH5Pay".equals(mWxPay)) {
                        finish();
                    } else {
                        webView.goBack();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "微信支付失败", Toast.LENGTH_LONG).show();
                }
                return true;

            } else if (url.startsWith("web://")) {
                // Same as the plain client: the prefix is stripped and the target is loaded with
                // bridges and headers set for it.
                String urlstring = url.replace("web://", "");
                allowAppFor(urlstring);
                webView.loadUrl(urlstring, headersFor(urlstring));
                return true;
            } else if (url.startsWith("mqqwpa://")) {
                //打开QQ 聊天窗口
                boolean qqClient = AppUtil.isInstallApp(getApplicationContext(), "com.tencent.mobileqq");
                if (qqClient) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    showShortToast("本机未安装QQ应用");
                }
            } else if (url.startsWith("tel://")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.replace("tel://", "")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (url.contains("pay_list_h5")) {
                Intent intent = new Intent(getApplicationContext(), PayWebActivity.class);
                intent.putExtra("URI", url);
                Bundle bundle = new Bundle();
                bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                return true;
            } else {
                // The WebView makes this load itself, so no entries from extraHeaders are added to
                // the request.
                allowAppFor(url);
                return false;
            }
            // Reached only by the mqqwpa and tel branches, which open another app and keep the
            // current page.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // In pay mode any certificate error cancels the load.
            handler.cancel();
        }

    }

    /**
     * Logs title and progress only and does not call the framework methods.
     */
    public class WXChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.i(TAG, "onReceivedTitle: 有区别？ "+title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i(TAG, "onProgressChanged: 有区别？ "+newProgress);
        }
    }

    /**
     * Shadows the framework class name. It is used in non-pay mode and for the stub load on
     * Android 4.4.3 and 4.4.4.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.e(TAG, "onReceivedTitle: 继承系统 " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i(TAG, "onProgressChanged:  系统进度 " + newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onPageStart(title);
        // Page timing is keyed by the title extra, and onPause closes the same page with
        // onPageEnd.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(title);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after destruction is what the null check in the pay link branch
        // guards against.
        webView = null;
    }
}
