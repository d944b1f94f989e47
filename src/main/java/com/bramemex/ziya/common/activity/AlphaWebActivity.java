package com.bramemex.ziya.common.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

/**
 * Web page over the screen below it, with a transparent background ("alpha_web://" links). The
 * app's own host gets the session headers; app links ("in://", "chat://" ...) are handled by
 * PaseJsonData.
 */
public class AlphaWebActivity extends MichatBaseActivity {
    /**
     * This prefix on the passed address is optional, and everything after it is the page address.
     */
    private static final String SCHEME = "alpha_web://";

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.webview_progress)
    ProgressBar webviewprogress;

    private String uri;

    @Override
    protected void beforeCreate(android.os.Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void getIntentData() {
        // When there are no extras, uri stays null, and initView treats null as an empty address.
        uri = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("URI");
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alpha_web;
    }

    @Override
    protected void initView() {
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString(BaseHttpService.getUserAgent());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView open http and https links itself. Any other
                // scheme is handed to PaseJsonData, and returning true consumes it.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                PaseJsonData.parseWebViewTag(url, AlphaWebActivity.this);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webviewprogress.setProgress(newProgress);
                // The bar stays visible while the page loads and is hidden once progress reaches
                // 100.
                webviewprogress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // Both clients are already set by this point. With no address, the screen closes without
        // loading anything.
        if (StringUtil.isEmpty(uri)) {
            finish();
            return;
        }
        String url = uri.startsWith(SCHEME) ? uri.substring(SCHEME.length()) : uri;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = HttpApi.BASE_URL_HEAD + url;
        }
        webView.loadUrl(url, headersFor(url));
    }

    /**
     * The session headers go only to the app's own host, over https.
     */
    private Map<String, String> headersFor(String url) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", BaseHttpService.getUserAgent());
        if (HttpApi.isOwnPage(url)) {
            // When the AppConstants values are set, they take precedence over the stored
            // UserSession values for both headers.
            headers.put("X-API-PASSWORD", AppConstants.SELF_PASSWORD == null ? UserSession.getPassword() : AppConstants.SELF_PASSWORD);
            headers.put("X-API-USERID", AppConstants.SELF_ID == null ? UserSession.getUserid() : AppConstants.SELF_ID);
        }
        return headers;
    }

    @Override
    public void onBackPressed() {
        // Back moves through the page history first, and the screen closes only when no history is
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so that its page stops when the screen
        // goes.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
