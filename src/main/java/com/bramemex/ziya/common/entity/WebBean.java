/*
 * Methods marked JavascriptInterface can be called from page script once this object is added to a
 * WebView; here they close the held Activity or show a long toast with the given text.
 */
package com.bramemex.ziya.common.entity;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

/**
 * 接口绑定
 */

public class WebBean {

    private Activity mActivity;

    public WebBean(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void finish() {
        mActivity.finish();
    }

    @JavascriptInterface
    public void toast(String content) {
        Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
    }
}
