// Stand-in for the Shanyan one-key login SDK's OneKeyLoginManager: logs in the phone number of stub.shanyan.phone, no page shown.
// After init, opening the login answers 1000 at once (main thread), then the one-key login 1000 with a token for that number
// (default 13800138000); stub.shanyan.login=fail answers 1023 (no mobile network), =cancel 1011 (user went back). The backend
// stand-in turns a token back into its number with phoneForToken.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static final Map<String, String> PHONE_BY_TOKEN = new HashMap<>();
    private String appId;
    private String appKey;
    private ShanYanUIConfig uiConfig;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey, final InitListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        final boolean ok = appId != null && !appId.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.getInitStatus(ok ? 1022 : 1004, ok ? "init ok" : "appId missing");
            }
        });
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        final boolean ok = appId != null && !"fail".equals(System.getProperty("stub.shanyan.login"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.getPhoneInfoStatus(ok ? 1022 : 1023, ok ? "{\"telecom\":\"CMCC\"}" : "no mobile network");
            }
        });
    }

    /**
     * The config is only stored and nothing here reads it, whereas the real SDK lays out its login
     * page from it.
     */
    public void setAuthThemeConfig(ShanYanUIConfig config) {
        uiConfig = config;
    }

    /**
     * finishOnLogin is ignored because there is no page; in the real SDK it decides whether the
     * login page closes itself once the login is done.
     */
    public void openLoginAuth(boolean finishOnLogin, final OpenLoginAuthListener openListener, final OneKeyLoginListener loginListener) {
        final String mode = System.getProperty("stub.shanyan.login", "ok");
        final String phone = System.getProperty("stub.shanyan.phone", "13800138000");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId == null) {
                    openListener.getOpenLoginAuthStatus(1004, "not initialised");
                    return;
                }
                if ("fail".equals(mode)) {
                    openListener.getOpenLoginAuthStatus(1023, "no mobile network");
                    return;
                }
                openListener.getOpenLoginAuthStatus(1000, "auth page opened");
                if ("cancel".equals(mode)) {
                    loginListener.getOneKeyLoginStatus(1011, "user went back");
                    return;
                }
                String token = UUID.randomUUID().toString();
                synchronized (PHONE_BY_TOKEN) {
                    PHONE_BY_TOKEN.put(token, phone);
                }
                String timestamp = String.valueOf(System.currentTimeMillis());
                String randoms = UUID.randomUUID().toString().replace("-", "");
                try {
                    loginListener.getOneKeyLoginStatus(1000, new JSONObject().put("appId", appId).put("accessToken", token)
                            .put("telecom", "CMCC").put("timestamp", timestamp).put("randoms", randoms)
                            .put("sign", md5(appId + token + "CMCC" + timestamp + randoms + appKey))
                            .put("version", "2.3.0").put("device", android.os.Build.MODEL).toString());
                } catch (JSONException e) {
                    loginListener.getOneKeyLoginStatus(1014, e.getMessage());
                }
            }
        });
    }

    /** For the backend stand-in: the phone number a one-key login handed this token to, or null. */
    public static String phoneForToken(String accessToken) {
        synchronized (PHONE_BY_TOKEN) {
            return PHONE_BY_TOKEN.get(accessToken);
        }
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes())));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
