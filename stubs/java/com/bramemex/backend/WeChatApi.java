// Stand-in for WeChat's open API (https://api.weixin.qq.com/sns/...), which can't be had: a run that maps
// that name to 127.0.0.1 (-Djdk.net.hosts.file) reaches it on the backend's port 443. The WeChat SDK
// stand-in hands out codes "wxcode_<account>"; a code gives a token for that account's openid, the token its user info
// (its picture a plain one the backend serves).
package com.bramemex.backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static com.bramemex.backend.Handlers.OPEN;

/**
 * Unlike WeChat's real service, the openid here is just "wx" plus the code's text after "wxcode_".
 * Tokens live in memory and never expire, despite expires_in 7200, and the refresh token is the
 * access token itself.
 */
class WeChatApi {
    private static final Map<String, String> tokens = new HashMap<>();   // access token -> openid

    static void register() {
        OPEN.put("/sns/oauth2/access_token", (s, r, me) -> {
            String code = r.get("code");
            if (!code.startsWith("wxcode_") || !r.get("grant_type").equals("authorization_code")) return error(40029, "invalid code");
            String openid = "wx" + code.substring(7), token = UUID.randomUUID().toString();
            tokens.put(token, openid);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("expires_in", 7200);
            o.addProperty("refresh_token", token);
            o.addProperty("openid", openid);
            o.addProperty("scope", "snsapi_userinfo");
            o.addProperty("unionid", openid);
            return o;
        });
        OPEN.put("/sns/userinfo", (s, r, me) -> {
            if (!r.get("openid").equals(tokens.get(r.get("access_token")))) return error(40001, "invalid credential");
            JsonObject o = new JsonObject();
            o.addProperty("openid", r.get("openid"));
            o.addProperty("nickname", "WX_" + r.get("openid").substring(2));
            o.addProperty("sex", 1);
            o.addProperty("headimgurl", "https://" + s.host + "/img/head_" + r.get("openid") + ".png");
            o.addProperty("unionid", r.get("openid"));
            return o;
        });
        OPEN.put("/sns/auth", (s, r, me) -> r.get("openid").equals(tokens.get(r.get("access_token"))) ? error(0, "ok") : error(40001, "invalid credential"));
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }
}
