/*
 * Hosts a payment web page in a WebView and turns the page's custom-scheme navigations into native
 * actions: WeChat and Alipay payment SDK calls, external apps, chat, the dialer, or other in-app
 * web screens. initView uses the fields that getIntentData reads from the Intent. It registers
 * with EventBus, configures the WebView, picks one of two client pairs by the wx_pay extra, and
 * loads the URI. Each load made here goes through allowAppFor and headersFor. As a result, the APP
 * bridge and file access follow HttpApi.isOwnPage, and the user-id and password headers go only to
 * the base URL's scheme and host. Payment outcomes arrive as PayIsSuccessEvent or through
 * onActivityResult, and either can close the screen.
 */
package com.bramemex.ziya.common.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.chat.event.PayIsSuccessEvent;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FastPayWebActivity extends MichatBaseActivity {
    @BindView(R.id.webview)
    WebView webView;
    private String TAG = getClass().getName();
    private String title = "";
    private String uri;
    private String righttitle = "";
    private String righturl = "";
    Map<String, String> urlandtitle;
    private boolean loadingisok = true;
    private boolean isShow = true;
    /**
     * Mode flag from the "isFastVip" extra, defaulting to 2. In initView only the value 0 changes
     * anything: it shrinks the WebView to 520dp high.
     */
    private int ISFAST_VIP = 2;
    private int mIndex = -1;
    /**
     * Holds the "wx_pay" extra. "isH5Pay=isH5Pay" or "wx_pay" selects MyWebviewClient with
     * WXChromeClient and enables the script-redirect load on two system versions. Any other value,
     * null included, selects the inner WebViewClient and WebChromeClient pair.
     */
    private String mWxPay;//微信支付标识
    private ArrayList<String> mTitleList = new ArrayList<>();
    private int mRequestCode = 0x13;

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
        WxpayUtil.init(this);//微信支付初始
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
        return R.layout.activity_fast_pay_web;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The statistics page name is the "title" extra, so onResume and onPause report under the
        // same name.
        MobclickAgent.onPageStart(title); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(title); // 保证 onPageEnd 在 MobclickAgent.onPause 之前调用
        MobclickAgent.onPause(this);
    }

    /**
     * Shared header map filled in initView. headersFor hands this same map out for base-host
     * loads, so a Referer put here before the first load also applies to every later load.
     */
    Map<String, String> extraHeaders;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        ImClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast assumes the WebView's parent is a ConstraintLayout. Only ISFAST_VIP == 0 gets
        // the fixed 520dp height; other values keep the layout's height.
        if (ISFAST_VIP == 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
            layoutParams.height = ScreenUtils.dip2px(this, 520.0F);
            webView.setLayoutParams(layoutParams);
        }

        setImmersive(getResources().getColor(R.color.title_bg), true);
        extraHeaders = new HashMap<String, String>();
        urlandtitle = new HashMap<>();
        extraHeaders.put("User-Agent", BaseHttpService.getUserAgent());
        // Each credential falls back to the stored session value when the AppConstants field is
        // null.
        extraHeaders.put("X-API-PASSWORD", AppConstants.SELF_PASSWORD == null ? UserSession.getPassword() : AppConstants.SELF_PASSWORD);
        extraHeaders.put("X-API-USERID", AppConstants.SELF_ID == null ? UserSession.getUserid() : AppConstants.SELF_ID);
        extraHeaders.put("language", "cn");
        setWebSettings(webView);
        // Both pairs are this file's inner classes or MyWebviewClient. Because the unqualified
        // names WebViewClient and WebChromeClient are shadowed by inner classes, the else branch
        // also uses this file's versions and not the android.webkit ones.
        if ("isH5Pay=isH5Pay".equals(mWxPay) || "wx_pay".equals(mWxPay)) {//如果是微信支付
            webView.setWebViewClient(new MyWebviewClient());
            webView.setWebChromeClient(new WXChromeClient());
        } else {
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
        }

        if (!StringUtil.isEmpty(uri)) {
            if (uri.contains("web://")) {//去掉 web:// 前缀
                uri = uri.replace("web://", "");
            }
            if ("isH5Pay=isH5Pay".equals(mWxPay) || "wx_pay".equals(mWxPay)) {
                // On these two releases the page is reached indirectly. A small HTML document with
                // base URL HttpApi.BASE_URL runs a script that navigates to the URI.
                // JSONObject.quote turns the URI into a JavaScript string literal, so a"b becomes
                // "a\"b". That navigation carries no extraHeaders, and it passes through
                // MyWebviewClient, which calls allowAppFor for ordinary URLs. The chrome client is
                // swapped to the inner WebChromeClient first.
                if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                    // 这两个系统版本上用脚本跳转的方式加载
                    webView.setWebChromeClient(new WebChromeClient());
                    webView.loadDataWithBaseURL(HttpApi.BASE_URL, "<script>window.location.href=" + JSONObject.quote(uri) + ";</script>", "text/html", "utf-8", null);
                } else {
                    // The Referer is set before headersFor runs, so both the shared map and any
                    // stripped copy include it.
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
     * The APP bridge and file access are for the app's own pages only. Set before each load: the
     * page loaded next takes them.
     */
    private void allowAppFor(String url) {
        // Each own-page call adds a fresh WebBean under the name "APP". File access is switched on
        // or off in the same call so the two settings always match.
        boolean own = HttpApi.isOwnPage(url);
        webView.getSettings().setAllowFileAccess(own);
        if (own) {
            webView.addJavascriptInterface(new WebBean(this), "APP");
        } else {
            webView.removeJavascriptInterface("APP");
        }
    }

    private Map<String, String> headersFor(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(HttpApi.BASE_URL);
        if (target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())) {
            return extraHeaders;
        }
        Map<String, String> headers = new HashMap<String, String>(extraHeaders);
        headers.remove("X-API-PASSWORD");
        headers.remove("X-API-USERID");
        return headers;
    }

    /**
     * Sets the baseline: JavaScript on, the APP bridge added and file access on. allowAppFor runs
     * after this in initView and before every load, so its per-URL choice overrides the bridge and
     * file-access lines here.
     */
    private void setWebSettings(WebView webview) {
        WebSettings webSettings = webview.getSettings();
        webSettings.setUserAgentString(BaseHttpService.getUserAgent());// 设置user agent
        webSettings.setJavaScriptEnabled(true);//设置支持js
        webView.addJavascriptInterface(new WebBean(this), "APP");//添加js监听
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  // 设置可以自动打开窗口
        webSettings.setLoadsImagesAutomatically(true);               // 自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置默认是utf-8字符集
        webview.getSettings().setTextZoom(100); // 固定文字缩放比例，不受手机系统设置影响
        // DOM storage and the mixed-content rule are wrapped so that an exception from either only
        // prints a stack trace and does not stop initView. Mixed content is never allowed on API
        // 21 and up.
        try {
            webView.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields webView and ImClose from the layout given by getLayoutResId.
        ButterKnife.bind(this);
    }

    @butterknife.BindView(R.id.im_fast_vip_close)
    ImageView ImClose;//关闭

    /**
     * Client used in WeChat H5 pay mode. Its URL override is an ordered chain of prefix and
     * substring tests: the first match wins, and it returns true when the URL was handled natively
     * or false to let the WebView load it.
     */
    private class MyWebviewClient extends WebViewClient {
        private MyWebviewClient() {
            super();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels that load; no page is shown past it.
            handler.cancel();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {


            Log.e(TAG, "shouldOverrideUrlLoading:重写的东东 " + url);
            if (url.contains("goto://")) {
                String url1 = url.replace("goto://", "");
                if (url1.contains("pay_vip_list_h5")) {
                    Intent intent21 = new Intent(getApplicationContext(), PayWebActivity.class);
                    intent21.putExtra("URI", url1);
                    Bundle bundle = new Bundle();
                    bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                    intent21.putExtras(bundle);
                    startActivity(intent21);
                } else {
                    Intent intent21 = new Intent(getApplicationContext(), WebActivity.class);
                    intent21.putExtra("URI", url1);
                    Bundle bundle = new Bundle();
                    bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                    intent21.putExtras(bundle);
                    startActivity(intent21);
                }
                FastPayWebActivity.this.finish();
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse(url));
                try {
                    startActivity(intent2);
                    if (webView != null) {
                        webView.goBack();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "微信支付失败", Toast.LENGTH_LONG).show();
                }
                return true;
            } else if (url.startsWith("wxpay://app/pay")) {
                String changeurl = url.replace("wxpay://app/pay:", "");
                PayInfoH5 info = new Gson().fromJson(changeurl, PayInfoH5.class);
                PayReq req = PayInfoH5.getWeixinPayReq(info);
                WxpayUtil.weixinPay(req, new WxpayResultListener() {
                    @Override
                    public void payResult(PayResp resp) {
                        String prepayid = resp.prepayId;
                        // Any payResult callback closes the screen, whatever the response holds.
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
                return true;
            } else if (url.startsWith("alipay://app/pay:")) {//alipay://app/pay:
                // The rest of the URL is base64, decoded into the order string passed to the
                // Alipay SDK. new String uses the platform default charset.
                String changeurl = url.replace("alipay://app/pay:", "");
                String ordinfo = new String(EncodeUtil.base64Decode(changeurl));

                AlipayUtil.aliPay(FastPayWebActivity.this, ordinfo, new AlipayResultListener() {
                    @Override
                    public void payResult(String resultStatus) {
                        Log.i("gggg", "payResult: " + resultStatus);
                        // The raw status string is shown as a centred toast.
                        ToastUtil.showShortToastCenter(FastPayWebActivity.this, resultStatus);
                        if (resultStatus.equals(getResources().getString(R.string.pay_success))) {

                        }
                    }
                });
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent2 = new Intent();
                    intent2.setAction(Intent.ACTION_VIEW);
                    intent2.setData(Uri.parse(url));
                    startActivity(intent2);
                    if (!"isH5Pay=isH5Pay".equals(mWxPay)) {
                        FastPayWebActivity.this.finish();
                    } else {
                        webView.goBack();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "微信支付失败", Toast.LENGTH_LONG).show();
                }
                return true;
            } else if (url.startsWith("web://")) {
                String url1 = url.replace("web://", "");
                allowAppFor(url1);
                webView.loadUrl(url1, headersFor(url1));
                return true;
            } else if (url.startsWith("mqqwpa://")) {
                // Checks for the QQ package before launching, so a missing app gives a toast
                // instead of a launch failure.
                boolean isQQInstall = AppUtil.isInstallApp(getApplicationContext(), "com.tencent.mobileqq");
                if (isQQInstall) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    showShortToast("本机未安装QQ应用");
                }
                return true;
            } else if (url.startsWith("tel://")) {

                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.replace("tel://", "")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            } else if (url.contains("pay_list_h5")) {
                Intent intent21 = new Intent(getApplicationContext(), PayWebActivity.class);
                intent21.putExtra("URI", url);
                Bundle bundle = new Bundle();
                bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                intent21.putExtras(bundle);
                startActivity(intent21);
                FastPayWebActivity.this.finish();
                return true;
            } else {
                // Remaining URLs load in place. Returning false lets the WebView fetch them itself
                // without extraHeaders, so only the bridge setting is adjusted first.
                allowAppFor(url);
                return false;
            }
        }
    }

    /**
     * Chrome client for H5 pay mode. It only logs titles and progress.
     */
    public class WXChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.i(TAG, "onReceivedTitle: 有区别？ " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i(TAG, "onProgressChanged: 有区别？ " + newProgress);
        }
    }

    /**
     * This name shadows android.webkit.WebChromeClient, so every unqualified "new
     * WebChromeClient()" in this file builds this logging subclass.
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

    /**
     * Shadows android.webkit.WebViewClient in this file. This is the router for the non-H5 mode:
     * it handles app schemes natively and sends web URLs through allowAppFor and headersFor.
     */
    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult type = view.getHitTestResult();
            int hitType = type.getType();
            Log.e(TAG, "shouldOverrideUrlLoading:android " + url + "   hitType=" + hitType);

            // When the hit-test type is 0, the URL loads as-is after allowAppFor. The scheme
            // handling below applies only to other hit types.
            if (hitType == 0) {//交给 WebView 自己加载
                allowAppFor(url);
                return false;
            }
            if (StringUtil.isEmpty(url)) {
                return true;
            }
            if (url.startsWith("chat://")) {//私信
                String userid = CheckValidUtil.getCustomerServiceOnline(url);
                OtherUserInfoReqParam requesReportlParam = new OtherUserInfoReqParam();
                requesReportlParam.userid = userid;
                GetUnReadListTopUtils.getInstance().getUnReadTop(userid, null);
                ChatIntentManager.navToMiChatActivity(FastPayWebActivity.this, requesReportlParam);
                return true;
            } else if (url.contains("wx_public://")) {//跳转微信并跳转公众号
                boolean isSupportWX = WxpayUtil.isWXAppInstalledAndSupported(WxpayUtil.getmIWXAPI());
                if (isSupportWX) {
                    Intent lan = new Intent();
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    lan.setAction(Intent.ACTION_MAIN);
                    lan.addCategory(Intent.CATEGORY_LAUNCHER);
                    lan.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    lan.setComponent(comp);
                    try {
                        startActivityForResult(lan, 0);
                    } catch (Exception e) {
                        Toast.makeText(FastPayWebActivity.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FastPayWebActivity.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                }
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // Starts a load that carries headers for the target, then also returns false.
                allowAppFor(url);
                view.loadUrl(url, headersFor(url));
                return false;
            } else if (url.startsWith("in://")) {
                if (url.contains("in://exchange")) {
                    Intent intent = new Intent(FastPayWebActivity.this, ReflectMessageActivity.class);
                    String productId = url.substring(url.indexOf("?") + 1, url.length()).replace("product_id=", "");
                    intent.putExtra("product_id", productId);
                    try {
                        startActivityForResult(intent, mRequestCode);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_LONG).show();
                    }
                } else {
                    PaseJsonData.parseWebViewTag(url, FastPayWebActivity.this);
                }
                return true;
            } else if (url.startsWith("web://")) {
                String url1 = url.replace("web://", "");
                allowAppFor(url1);
                webView.loadUrl(url1, headersFor(url1));
                return true;
            } else if (url.startsWith("mqqwpa://")) {
                boolean isQQInstall = AppUtil.isInstallApp(FastPayWebActivity.this, "com.tencent.mobileqq");
                if (isQQInstall) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    showShortToast("本机未安装QQ应用");
                }

                return true;
            } else if (url.startsWith("tel://")) {
                String aboutme = url.replace("tel://", "");
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + aboutme));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                    // In this mode the screen closes as soon as the payment app is launched;
                    // failure leaves it open with a toast.
                    FastPayWebActivity.this.finish();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "微信支付失败", Toast.LENGTH_LONG).show();
                }
                return true;
            } else {
                // Unknown schemes get the same treatment as http(s): the bridge is adjusted, a
                // headed load starts, and false is returned.
                allowAppFor(url);
                view.loadUrl(url, headersFor(url));
                return false;
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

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

    }

    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PayIsSuccessEvent event) {
        if (event != null) {
            if (event.type.equals("pay_success")) {
                Log.e("mmmmmmmm", "pay_success");
                ToastUtil.showShortToastCenter("支付成功");
                finish();
            } else if (event.type.equals("pay_error")) {
                Log.e("mmmmmmmm", "pay_error");
                ToastUtil.showShortToastCenter("支付失败");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the exchange screen's result counts, and only RESULT_OK: the personal page is told
        // to refresh and this screen closes. A cancelled exchange leaves the page open.
        if (requestCode == mRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                EventBus.getDefault().post(new RefreshUnReadEvent.RefreshPersonalFragment());//刷新个人页面
                finish();
            }
        }
    }

}
