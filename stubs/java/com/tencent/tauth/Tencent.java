// Stand-in for the QQ SDK's Tencent entry point: no QQ app or server; login answers for the test account of stub.qq.account.
// Login answers at once, on the main thread, for that account (default qq_test); stub.qq.login=fail answers an error, =cancel a cancel.
// shareToQQ checks a link share (title and target URL required) and answers it on the main thread; nothing is posted.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.share.QQShare;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {
    public static final String KEY_RESPONSE = "key_response";
    private static final Map<String, Tencent> INSTANCES = new HashMap<>();
    private static final Map<String, String> OPEN_ID_BY_TOKEN = new HashMap<>();
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = INSTANCES.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            INSTANCES.put(appId, tencent);
        }
        return tencent;
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * The activity and scope are ignored: no QQ app or web page opens and every login gets the
     * same answer, while the SDK starts QQ's authorisation for the given scope.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final String mode = System.getProperty("stub.qq.login", "ok");
        final String openId = System.getProperty("stub.qq.account", "qq_test");
        final String accessToken = "qq-" + UUID.randomUUID();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if ("cancel".equals(mode)) {
                    listener.onCancel();
                } else if ("fail".equals(mode)) {
                    listener.onError(new UiError(-1, "login failed", "stub.qq.login=fail"));
                } else {
                    synchronized (OPEN_ID_BY_TOKEN) {
                        OPEN_ID_BY_TOKEN.put(accessToken, openId);
                    }
                    setOpenId(openId);
                    setAccessToken(accessToken, "7776000");
                    try {
                        listener.onComplete(new JSONObject().put("ret", 0).put("openid", openId)
                                .put("access_token", accessToken).put("expires_in", "7776000"));
                    } catch (JSONException e) {
                        listener.onError(new UiError(-4, e.getMessage(), null));
                    }
                }
            }
        });
        return 0;
    }

    /**
     * Only the default link share type passes here; the SDK also takes other share types, such as
     * image shares, which this stub answers with an error.
     */
    public void shareToQQ(Activity activity, final Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (params.getInt(QQShare.SHARE_TO_QQ_KEY_TYPE) != QQShare.SHARE_TO_QQ_TYPE_DEFAULT
                        || isEmpty(params.getString(QQShare.SHARE_TO_QQ_TITLE)) || isEmpty(params.getString(QQShare.SHARE_TO_QQ_TARGET_URL))) {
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

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, null);
    }

    /**
     * This only checks that a token is set, so the expiry given with setAccessToken is never
     * compared with the clock, as the SDK does.
     */
    public boolean isSessionValid() {
        return token.getAccessToken() != null;
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    /** For the backend stand-in: the account a login handed this token to, or null. */
    public static String openIdForToken(String accessToken) {
        synchronized (OPEN_ID_BY_TOKEN) {
            return OPEN_ID_BY_TOKEN.get(accessToken);
        }
    }

    /**
     * The requestCode and resultCode are ignored; the SDK handles only results for its own request
     * codes.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return handleResultData(data, listener);
    }

    /** Reads a QQ answer (JSON under KEY_RESPONSE) from a result intent; no intent means the user went back. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (data == null || data.getStringExtra(KEY_RESPONSE) == null) {
            listener.onCancel();
            return false;
        }
        try {
            listener.onComplete(new JSONObject(data.getStringExtra(KEY_RESPONSE)));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", e.getMessage()));
        }
        return true;
    }
}
