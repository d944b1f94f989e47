/*
 * Configures one WebView for in-app pages: the constructor captures the view and its settings, and
 * setWebviewSetting sets the user agent, JavaScript, zoom, cache and file-access options, then
 * installs a client that routes clicked links by URL scheme. Plain http links are reloaded with
 * extra headers, which carry the session's user id and password when HttpApi reports the page as
 * the app's own. adWebViewClient stays null until setWebviewSetting has run.
 */
package com.bramemex.ziya.common.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.klog.KLog;

import java.util.HashMap;
import java.util.Map;

public class WebVIewSetting {
    public WebView webView;
    public WebSettings webSettings = null;
    public WebViewClient adWebViewClient;

    public WebVIewSetting(WebView webview) {
        this.webView = webview;
        webSettings = webView.getSettings();
    }

    /**
     * setWebviewSetting resets the cache mode to LOAD_DEFAULT, so call this after it for the
     * chosen mode to stick.
     */
    public void setWebCacheType(int cacheType) {
        webSettings.setCacheMode(cacheType);
    }

    public void setWebviewSetting() {
        //WebView使用自定义的 User-Agent
        webSettings.setUserAgentString(BaseHttpService.getUserAgent());
        //支持 js
        webSettings.setJavaScriptEnabled(true);
        // 是启用支持插件  有的视频播出需要插件支持
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 页面内置缩放组件
        webSettings.setBuiltInZoomControls(true);
        // 隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        // 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 允许WebVIew访问文件数据
        webSettings.setAllowFileAccess(true);
        // 支持JS跳转新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        adWebViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                KLog.debug("onPageStarted", url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                KLog.debug("onPageFinished", url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!StringUtil.isEmpty(url)) {
                    if (url.startsWith("http://")) {
                        // For other hosts this map stays empty. Returning true after loadUrl
                        // cancels the WebView's own navigation, so the page is fetched once, with
                        // these headers.
                        Map<String, String> extraHeaders = new HashMap<>();
                        if (HttpApi.isOwnPage(url)) {
                            extraHeaders.put("X-API-PASSWORD", UserSession.getPassword());
                            extraHeaders.put("X-API-USERID", UserSession.getUserid());
                        }
                        view.loadUrl(url, extraHeaders);
                        return true;
                    } else if (url.startsWith("goto://")) {
                        return true;
                    } else if (url.startsWith("in://")) {
                        // Uses the context of the webView field; this client is attached only to
                        // that view, so it is the same view the callback receives.
                        PaseJsonData.parseWebViewTag(url, webView.getContext());
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                KLog.debug("onReceivedError", errorCode);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                KLog.debug("onReceivedSslError", error.toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                KLog.debug("shouldInterceptRequest", url);
                //可以拦截所有的请求,返回响应修改资源数据
                return null;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The base implementation forwards to the URL-string overload above, so requests
                // are still logged on Lollipop and later.
                return super.shouldInterceptRequest(view, request);
            }
        };
        // Until this runs the view has none of the routing or header handling above.
        webView.setWebViewClient(adWebViewClient);
    }

}
