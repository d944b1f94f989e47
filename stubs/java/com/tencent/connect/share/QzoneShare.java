// Stand-in for the QQ SDK's QzoneShare: checks an image-text share and answers it on the main thread; nothing is posted.
// Title and target URL are required.
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QzoneShare {
    public static final String SHARE_TO_QZONE_KEY_TYPE = "req_type";
    public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";

    /**
     * In this stub the context and token are ignored; the QQ SDK uses them to send the share.
     */
    public QzoneShare(Context context, QQToken token) {
    }

    public void shareToQzone(Activity activity, final Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (params.getInt(SHARE_TO_QZONE_KEY_TYPE) != SHARE_TO_QZONE_TYPE_IMAGE_TEXT
                        || isEmpty(params.getString(SHARE_TO_QQ_TITLE)) || isEmpty(params.getString(SHARE_TO_QQ_TARGET_URL))) {
                    listener.onError(new UiError(-6, "share params", "title and target URL are required"));
                    return;
                }
                try {
                    listener.onComplete(new JSONObject().put("ret", 0));
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, e.getMessage(), null));
                }
            }
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
