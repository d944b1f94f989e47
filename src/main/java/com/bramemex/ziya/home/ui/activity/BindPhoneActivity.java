/*
 * Loads a URL passed in the "bindurl" intent extra into a JavaScript-enabled WebView, along with
 * custom request headers, and closes the screen when the finish view is tapped. Account headers
 * are added only for URLs that HttpApi.isOwnPage accepts.
 */
package com.bramemex.ziya.home.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.login.entity.UserSession;

import java.util.HashMap;

public class BindPhoneActivity extends AppCompatActivity {

    @BindView(R.id.bindphone)
    WebView bindphone;
    @BindView(R.id.bindphonefinsh)
    RelativeLayout bindphonefinsh;
    /**
     * Built in onCreate and passed only with the initial loadUrl call.
     */
    private HashMap extraHeaders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        String bindurl =getIntent().getStringExtra("bindurl");
        bindphone.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        bindphone.setWebViewClient(new WebViewClient());
        bindphone.getSettings().setJavaScriptEnabled(true);
        if (bindurl.contains("web://")){
            bindurl = bindurl.replace("web://", "");
        }
        extraHeaders = new HashMap();
        extraHeaders.put("User-Agent", BaseHttpService.getUserAgent());
        if (HttpApi.isOwnPage(bindurl)) {
            // AppConstants values take precedence; UserSession is used only when they are null.
            extraHeaders.put("X-API-PASSWORD", AppConstants.SELF_PASSWORD == null ? UserSession.getPassword() : AppConstants.SELF_PASSWORD);
            extraHeaders.put("X-API-USERID", AppConstants.SELF_ID == null ? UserSession.getUserid() : AppConstants.SELF_ID);
        }
        extraHeaders.put("language", "cn");
        Log.i("bindurl",bindurl);
        bindphone.loadUrl( bindurl,extraHeaders);


    }

    /**
     * Closes the activity without setting a result.
     */
    @OnClick(R.id.bindphonefinsh)
    public void onViewClicked() {
        finish();
    }
}
