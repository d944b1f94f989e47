// Stand-in for the app backend's scripts: accounts, phone check, settings, user config, friends,
// calls and match (/user, /phone_check, /setting, /userconfig, /friend, /call, /match).
// The content modules (gift, photo, trends, short_video, file, exchange, pay, ad, IM relay, Qiniu) are in Content.
package com.bramemex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.bramemex.backend.Store.err;
import static com.bramemex.backend.Store.ok;
import static com.bramemex.backend.Store.str;

class Handlers {
    interface H {
        JsonElement run(Store s, Backend.Req r, JsonObject me) throws Exception;
    }

    static final Map<String, H> OPEN = new HashMap<>();   // answered without a session
    static final Map<String, H> AUTH = new HashMap<>();   // need the X-API-USERID / X-API-PASSWORD session
    static final Map<String, Long> lastSeen = new HashMap<>();

    static JsonElement handle(Store s, String path, Backend.Req r) throws Exception {
        synchronized (s) {
            JsonObject me = s.caller(r);
            if (me != null) lastSeen.put(str(me, "userid"), System.currentTimeMillis());
            H h = OPEN.get(path);
            if (h != null) return h.run(s, r, me);
            h = AUTH.get(path);
            if (h == null) return null;
            if (me == null) return err(401, "请先登录");
            if (me.has("banned") && !(path.equals("/user/get_user_info.php")   // a banned account sees only the service accounts' profiles
                    && s.seed.getAsJsonObject("sysparam").getAsJsonArray("service_list").contains(new JsonPrimitive(r.get("userid")))))
                return err(-1, "账号已被封禁");
            return h.run(s, r, me);
        }
    }

    static boolean online(Store s, String id) {
        Long t = lastSeen.get(id);
        return t != null && System.currentTimeMillis() - t < 10 * 60 * 1000;
    }

    static JsonObject list(List<? extends JsonElement> items, int page) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        JsonObject o = ok(a);
        o.addProperty("lasttime", page + 1);
        return o;
    }

    static JsonObject users(Store s, List<String> ids, JsonObject me, int page) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : Store.page(ids, page, 20)) {
            JsonObject u = s.user(id);
            if (u == null) continue;
            JsonObject v = s.view(u, me);
            v.addProperty("dateline", Store.now());
            rows.add(v);
        }
        return list(rows, page);
    }

    /** get_userid / login answers: the account's session for EquipmentInfo. */
    static JsonObject session(Store s, JsonObject u) {
        JsonObject d = new JsonObject();
        String id = str(u, "userid");
        d.addProperty("userid", id);
        d.addProperty("usersig", s.sig(id));
        d.addProperty("pwd", str(u, "pwd"));
        d.addProperty("sex", str(u, "sex"));
        d.addProperty("nickname", str(u, "nickname"));
        d.addProperty("avatar", str(u, "headpho"));
        d.addProperty("hasbindmode", !str(u, "mobile").isEmpty() ? "mobile" : !str(u, "wx_openid").isEmpty() ? "wx"
                : !str(u, "qq_openid").isEmpty() ? "qq" : "");
        boolean complete = !str(u, "nickname").isEmpty() && !str(u, "headpho").isEmpty();
        d.addProperty("haveuserinfo", complete ? "1" : "0");
        d.addProperty("isPerfectUserInfo", complete);
        Store.priceRange(d);
        JsonObject o = ok(d);
        o.addProperty("is_check", s.seed.getAsJsonObject("sysparam").getAsJsonObject("config").get("isSpecialCheck").getAsBoolean());
        o.addProperty("invitation", false);
        return o;
    }

    static final String SY_APP_ID = "sy-app", SY_APP_KEY = "sy-key";

    static String md5(String text) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject banned(Store s, JsonObject u) {
        JsonObject o = err(-1, "账号已被封禁");
        JsonObject d = new JsonObject();
        d.addProperty("userid", str(u, "userid"));
        d.addProperty("pwd", str(u, "pwd"));
        d.addProperty("sex", str(u, "sex"));
        d.addProperty("usersig", s.sig(str(u, "userid")));
        d.addProperty("message", "您的账号已被封禁：" + str(u, "banned"));
        d.addProperty("gotourl", "chat://" + s.seed.getAsJsonObject("sysparam").getAsJsonArray("service_list").get(0).getAsString());
        d.addProperty("kfqq", "");
        o.add("data", d);
        return o;
    }

    static void setProfile(JsonObject u, Backend.Req r, String... keys) {
        for (String k : keys) {
            if (!r.form.containsKey(k)) continue;
            String v = r.get(k);
            if (!v.isEmpty()) u.addProperty(k, v);   // the app sends " " for fields it leaves alone
        }
    }

    static final String[] PROFILE = {"nickname", "birthday", "memotext", "memosound", "memomemotime", "area", "work", "height",
            "interest", "wc", "headpho", "midleheadpho", "smallheadpho", "videourl", "checkheadpho", "checkvideourl",
            "soundprice", "videoprice", "canvideo", "canvoice", "canxxoo", "married", "sex"};

    static {
        // ---------------- /user ----------------
        OPEN.put("/user/get_userid.php", (s, r, me) -> {
            JsonObject u = null;
            if (!r.get("user_id").isEmpty()) {
                u = s.user(r.get("user_id"));
                if (u != null && !str(u, "pwd").equals(r.get("pwd"))) return err(2, "密码错误");
            } else if (!r.get("udid").isEmpty()) {
                for (JsonObject c : s.users.values()) if (r.get("udid").equals(str(c, "udid"))) u = c;
            }
            if (u == null) return err(1, "账号不存在");
            if (!r.get("udid").isEmpty()) {
                for (JsonObject c : s.users.values()) if (r.get("udid").equals(str(c, "udid"))) c.addProperty("udid", "");
                u.addProperty("udid", r.get("udid"));
            }
            if (u.has("banned")) return banned(s, u);
            return session(s, u);
        });
        OPEN.put("/user/user_register.php", (s, r, me) -> {
            if (!r.get("sex").equals("1") && !r.get("sex").equals("2")) return err(3, "请选择性别");
            if (r.get("nickname").isEmpty()) return err(3, "请填写昵称");
            String mobile = r.get("mobile");
            if (!mobile.isEmpty()) {
                if (!s.oneKeyPhones.contains(mobile) && !r.get("code").equals(s.smsCodes.get(mobile))) return err(2, "验证码错误");
                for (JsonObject c : s.users.values()) if (mobile.equals(str(c, "mobile"))) return err(4, "该手机号已注册");
            }
            JsonObject u = s.newUser(r.get("sex"), r.get("pwd"));
            setProfile(u, r, "nickname", "headpho", "midleheadpho", "smallheadpho", "location", "latitude", "longitude");
            u.addProperty("mobile", mobile);
            u.addProperty("area", r.get("location"));
            for (JsonObject c : s.users.values()) if (r.get("udid").equals(str(c, "udid"))) c.addProperty("udid", "");
            u.addProperty("udid", r.get("udid"));
            u.addProperty("invited_by", r.get("invitation_code"));
            s.smsCodes.remove(mobile);
            s.oneKeyPhones.remove(mobile);
            return ok(s.self(u));
        });
        AUTH.put("/user/gen_new_usersig.php", (s, r, me) -> {
            JsonObject d = new JsonObject();
            d.addProperty("usersig", s.sig(str(me, "userid")));
            return ok(d);
        });
        AUTH.put("/user/bind_user.php", (s, r, me) -> {
            String type = r.get("type"), openid = r.get("openid");
            if (openid.isEmpty() || !(type.equals("wx") || type.equals("qq"))) return err(3, "参数错误");
            for (JsonObject c : s.users.values())
                if (c != me && openid.equals(str(c, type + "_openid"))) return err(4, "该帐号已绑定其他用户");
            me.addProperty(type + "_openid", openid);
            me.addProperty("bind_" + type + "_nickname", r.get("nickname"));
            return ok(null);
        });
        OPEN.put("/user/get_user_by_third.php", (s, r, me) -> {
            String key = r.get("type").toLowerCase() + "_openid";
            for (JsonObject c : s.users.values())
                if (!r.get("openid").isEmpty() && r.get("openid").equals(str(c, key))) {
                    JsonObject d = new JsonObject();
                    d.addProperty("userid", str(c, "userid"));
                    d.addProperty("password", str(c, "pwd"));
                    return ok(d);
                }
            return err(1, "未注册");
        });
        OPEN.put("/user/get_user_by_third_party.php", (s, r, me) -> {
            String type = r.get("type").toLowerCase();
            if (r.get("openid").isEmpty() || !(type.equals("wx") || type.equals("qq"))) return err(3, "参数错误");
            JsonObject u = null;
            for (JsonObject c : s.users.values()) if (r.get("openid").equals(str(c, type + "_openid"))) u = c;
            if (u == null) {
                u = s.newUser(r.get("sex"), r.get("pwd"));
                setProfile(u, r, "nickname", "headpho", "area", "location", "latitude", "longitude");
                u.addProperty("smallheadpho", r.get("headpho"));
                u.addProperty("midleheadpho", r.get("headpho"));
                u.addProperty(type + "_openid", r.get("openid"));
                u.addProperty("bind_" + type + "_nickname", r.get("nickname"));
            }
            u.addProperty("udid", r.get("udid"));
            JsonObject o = session(s, u);
            o.addProperty("userid", str(u, "userid"));
            o.addProperty("usersig", s.sig(str(u, "userid")));
            o.addProperty("password", str(u, "pwd"));
            o.addProperty("sex", str(u, "sex"));
            o.addProperty("haveuserinfo", str(u, "nickname").isEmpty() ? 0 : 1);
            return o;
        });
        AUTH.put("/user/set_user_info.php", (s, r, me) -> {
            // the call switches come as "1"/"0"; the account keeps them as "Y"/"N"
            for (String k : new String[]{"canvideo", "canvoice"})
                if (r.get(k).equals("1") || r.get(k).equals("0")) r.form.put(k, r.get(k).equals("1") ? "Y" : "N");
            setProfile(me, r, PROFILE);
            return ok(s.self(me));
        });
        AUTH.put("/user/get_user_info_byself.php", (s, r, me) -> ok(s.self(me)));
        AUTH.put("/user/get_user_info.php", (s, r, me) -> {
            JsonObject u = s.user(r.get("userid"));
            if (u == null) return err(3, "用户不存在");
            String id = str(u, "userid");
            if (!id.equals(str(me, "userid"))) s.visits.put(str(me, "userid") + ">" + id, System.currentTimeMillis());
            JsonObject v = s.view(u, me);
            JsonArray photos = new JsonArray();
            for (JsonObject p : s.photos) if (id.equals(str(p, "userid"))) photos.add(Content.photo(s, p, me));
            JsonArray trends = new JsonArray();
            for (JsonObject t : s.trends) if (id.equals(str(t, "userid"))) trends.add(Content.trend(s, t, me));
            v.addProperty("photoscount", String.valueOf(photos.size()));
            v.addProperty("trendscount", String.valueOf(trends.size()));
            int videos = 0;
            for (JsonObject sv : s.videos) if (id.equals(str(sv, "userid"))) videos++;
            v.addProperty("short_video_num", String.valueOf(videos));
            if ("Y".equals(r.get("getphotoheader")) || r.get("getphotoheader").isEmpty()) v.add("photos", photos);
            if ("Y".equals(r.get("gettrendheader")) || r.get("gettrendheader").isEmpty()) v.add("trends", trends);
            JsonArray gifts = Content.giftsReceived(s, id);
            v.addProperty("giftscount", String.valueOf(gifts.size()));
            v.add("gifts", gifts);
            v.add("friendlys", friendInfo(s, me, u));
            JsonObject vip = new JsonObject();
            vip.addProperty("new_vip", s.isVip(u) ? "Y" : "N");
            v.add("vip_info", vip);
            v.addProperty("contentLimitation", false);
            v.addProperty("msgvoiceupload", "1");
            v.addProperty("msgvideoupload", "1");
            v.addProperty("is_msg_top", "0");   // the viewer's chat with this user pinned to the top: nothing in the program pins one
            profileExtras(s, u, v);
            return ok(v);
        });
        AUTH.put("/user/set_user_friendly.php", (s, r, me) -> {
            JsonObject u = s.user(r.get("userid"));
            if (u == null) return err(3, "用户不存在");
            // friendly is the caller's friendhide toward this user: "1" hides his intimacy with her, "0" shows it
            String pair = str(me, "userid") + ">" + str(u, "userid");
            if ("1".equals(r.get("friendly"))) s.friendHidden.add(pair);
            else s.friendHidden.remove(pair);
            return ok(friendInfo(s, me, u));
        });
        AUTH.put("/user/set_user_token.php", (s, r, me) -> {
            me.addProperty("push_token", r.get("message_token"));
            return ok(null);
        });
        AUTH.put("/user/avatar_auth.php", (s, r, me) -> {
            // the app's statuses: 0 under review, 1 verified, 2 not verified; the account's verify: "0" not yet, "1" verified, "2" under review, "3" refused
            me.addProperty("auth_image", r.get("image"));
            me.addProperty("auth_status", "0");
            me.addProperty("verify", "2");
            return ok(null);
        });
        AUTH.put("/user/avatar_auth_result.php", (s, r, me) -> {
            me.addProperty("auth_status", "1".equals(r.get("status")) ? "1" : "2");
            me.addProperty("verify", "1".equals(r.get("status")) ? "1" : "3");
            if ("1".equals(r.get("status"))) {
                setProfile(me, r, "headpho", "smallheadpho", "midleheadpho");
            }
            return ok(null);
        });
        AUTH.put("/user/get_auth_status.php", (s, r, me) -> {
            JsonObject d = new JsonObject();
            d.addProperty("status", me.has("auth_status") ? str(me, "auth_status") : "1".equals(str(me, "verify")) ? "1" : "2");
            d.addProperty("verify", str(me, "verify"));
            d.addProperty("image", str(me, "auth_image"));
            JsonObject o = ok(d);
            o.addProperty("status", str(d, "status"));
            return o;
        });
        AUTH.put("/user/get_guard_info.php", (s, r, me) -> {
            // a girl's guard (the one who took the place, else her top giver) and what taking it over costs the caller
            JsonObject girl = s.user(r.get("userid"));
            if (girl == null) return err(3, "用户不存在");
            String gid = str(girl, "userid"), guard = guardOf(s, gid);
            JsonObject g = s.user(guard);
            boolean mine = str(me, "userid").equals(guard);
            JsonObject d = new JsonObject();
            d.addProperty("userid", gid);
            d.addProperty("img", str(girl, "headpho"));
            d.addProperty("names", str(girl, "nickname") + " 的守护：" + (g == null ? "暂无" : str(g, "nickname")));
            d.addProperty("friendly", "守护值 " + (g == null ? 0 : s.given(guard, gid, 0)));
            d.addProperty("relation", mine ? "你正在守护她" : "抢守护需 " + guardPrice(s, me, gid, guard) + " 金币");
            JsonArray links = new JsonArray();
            if (mine) {
                links.add(link("放弃守护", "give_up", "all"));
                links.add(link(s.friendHidden.contains(guard + ">" + gid) ? "显示亲密度" : "隐藏亲密度", "hide_friendly", ""));
            } else {
                links.add(link("送礼守护", "send_gift", "guard"));
                links.add(link("抢守护", "relieve_friendly", ""));
            }
            d.add("link", links);
            return ok(d);
        });
        AUTH.put("/user/handle_guard_relation.php", (s, r, me) -> {
            // relieve_friendly takes the guard place over, paid in coins to the girl; give_up leaves it
            String gid = r.get("userid"), mid = str(me, "userid");
            if (s.user(gid) == null) return err(3, "用户不存在");
            String guard = guardOf(s, gid);
            switch (r.get("mode")) {
                case "relieve_friendly":
                    if (mid.equals(guard)) return err(4, "你已是她的守护");
                    int price = guardPrice(s, me, gid, guard);
                    if (!s.pay(me, price, s.user(gid))) return s.noCoins(price, me);
                    s.guards.put(gid, mid);
                    return err(0, "守护成功");
                case "give_up":
                    if (!mid.equals(guard)) return err(4, "你不是她的守护");
                    s.guards.remove(gid);
                    return err(0, "已放弃守护");
                case "hide_friendly":
                    // the guard hides his intimacy with her, or shows it again
                    if (!mid.equals(guard)) return err(4, "你不是她的守护");
                    if (s.friendHidden.remove(mid + ">" + gid)) return err(0, "已显示亲密度");
                    s.friendHidden.add(mid + ">" + gid);
                    return err(0, "已隐藏亲密度");
                case "invite_gift":
                    return err(0, "已发送");
                default:
                    return err(3, "参数错误");
            }
        });
        Medals.register();
        OtherScreens.register();
        NearAndAccounts.register();
        NewCall.register();
        MessageCentre.register();
        GoldenHouse.register();
        TopicsLove.register();
        WeChatApi.register();
        AUTH.put("/user/admin_delete_user_info.php", (s, r, me) -> err(403, "没有权限"));

        // ---------------- /phone_check ----------------
        OPEN.put("/phone_check/get_phone_code.php", (s, r, me) -> {
            if (!r.get("phone").matches("1\\d{10}")) return err(3, "手机号不正确");
            s.issueSmsCode(r.get("phone"), 6);
            return ok(null);
        });
        for (String script : new String[]{"mob_code_check", "baixian_code_check"})
            OPEN.put("/phone_check/" + script + ".php", (s, r, me) -> {
                // a 4-digit code was sent by MobSDK (its stand-in keeps it), a 6-digit one by this server
                String phone = r.get("phone"), code = r.get("code");
                String mob = script.startsWith("mob") ? cn.smssdk.SMSSDK.lastCodeSentTo(phone) : null;
                if (!code.equals(mob) && !code.equals(s.smsCodes.get(phone))) return err(2, "验证码错误或已过期");
                s.smsCodes.put(phone, code);
                JsonObject d = new JsonObject();
                for (JsonObject c : s.users.values())
                    if (phone.equals(str(c, "mobile"))) {
                        s.smsCodes.remove(phone);
                        d.addProperty("username", str(c, "userid"));
                        d.addProperty("password", str(c, "pwd"));
                        return ok(d);
                    }
                JsonObject o = err(1, "未注册");
                d.addProperty("mobile", phone);
                d.addProperty("code", code);
                o.add("data", d);
                return o;
            });
        OPEN.put("/phone_check/get_sy_token.php", (s, r, me) -> {
            // the app signs with MD5(key + its package); the Mob keys come back either way
            JsonObject d = new JsonObject();
            d.addProperty("MobappKey", "mob-key");
            d.addProperty("MobappSecret", "mob-secret");
            if (!md5("YOUR_SIGN_KEY" + "com.bramemex.ziya").equals(r.get("user_id"))) {
                JsonObject o = err(3, "签名错误");
                o.add("data", d);
                return o;
            }
            d.addProperty("appId", SY_APP_ID);
            d.addProperty("appKey", SY_APP_KEY);
            return ok(d);
        });
        OPEN.put("/phone_check/get_phone_sy.php", (s, r, me) -> {
            // Shanyan's server turns the one-key token into the phone number (its stand-in keeps them)
            String phone = com.chuanglan.shanyan_sdk.OneKeyLoginManager.phoneForToken(r.get("accessToken"));
            String sign = md5(r.get("appId") + r.get("accessToken") + r.get("telecom") + r.get("timestamp") + r.get("randoms") + SY_APP_KEY);
            if (phone == null || !SY_APP_ID.equals(r.get("appId")) || !sign.equals(r.get("sign"))) return err(2, "一键登录校验失败");
            JsonObject d = new JsonObject();
            d.addProperty("mobile", phone);
            for (JsonObject c : s.users.values())
                if (phone.equals(str(c, "mobile"))) {
                    d.addProperty("username", str(c, "userid"));
                    d.addProperty("password", str(c, "pwd"));
                    return ok(d);
                }
            s.oneKeyPhones.add(phone);
            JsonObject o = err(1, "未注册");
            o.add("data", d);
            return o;
        });

        // ---------------- /setting ----------------
        OPEN.put("/setting/get_sys_param.php", (s, r, me) -> {
            JsonObject o = s.seed.getAsJsonObject("sysparam").deepCopy();
            o.addProperty("errno", 0);
            o.addProperty("content", "ok");
            JsonObject c = o.getAsJsonObject("config");
            for (String k : new String[]{"protocol_url", "ranking_help", "trends_help", "pay_help"})
                c.addProperty(k, "https://" + s.host + str(c, k));
            o.add("upgrade", s.seed.get("upgrade"));
            o.add("data", c);
            // the official accounts: the system user, then customer service (the app's 联系客服 takes the second)
            JsonArray official = new JsonArray();
            for (String id : new String[]{str(c, "systemUser"), o.getAsJsonArray("service_list").get(0).getAsString()}) {
                JsonObject u = s.user(id), a = new JsonObject();
                a.addProperty("user_id", id);
                a.addProperty("name", str(u, "nickname"));
                a.addProperty("head", str(u, "headpho"));
                a.addProperty("memotext", str(u, "memotext"));
                official.add(a);
            }
            o.add("official_account", official);
            if (me != null) {
                for (String k : new String[]{"location", "latitude", "longitude"})
                    if (!r.get(k).isEmpty()) me.addProperty(k, r.get(k));
            }
            return o;
        });
        AUTH.put("/setting/get_my_param.php", (s, r, me) -> {
            JsonObject d = s.self(me);
            d.addProperty("hint", "");
            d.addProperty("gopay", "in://money_pay");
            d.addProperty("goexchange", "web://https://" + s.host + "/exchange/index.php");
            d.addProperty("helps_url", "web://https://" + s.host + "/html/help.php");
            JsonObject vip = new JsonObject();
            boolean isVip = s.isVip(me);
            vip.addProperty("new_vip", isVip ? "Y" : "N");
            for (String k : new String[]{"yellow", "blue", "purple", "red"}) vip.addProperty(k, "0");
            d.add("vip_info", vip);
            JsonObject o = ok(d);
            JsonObject menu = s.seed.getAsJsonObject("mymenu").deepCopy();
            for (String k : new String[]{"boxmenu", "linemenu", "toplist"}) o.add(k, menu.get(k));
            // the cards: the VIP one tells the user's VIP term, each opens its page on this host
            for (JsonElement e : menu.getAsJsonArray("toplist")) {
                JsonObject card = e.getAsJsonObject();
                card.addProperty("url", "https://" + s.host + str(card, "url"));
                if (!"vip".equals(str(card, "type"))) continue;
                card.addProperty("content", s.vipTerm(me));
                card.addProperty("title_2", isVip ? "续费" : "开通");
            }
            return o;
        });
        OPEN.put("/setting/get_sys_notice.php", (s, r, me) -> ok(new JsonArray()));
        OPEN.put("/setting/get_activity_config.php", (s, r, me) -> ok(new JsonObject()));
        OPEN.put("/setting/get_message_param.php", (s, r, me) -> ok(s.seed.getAsJsonObject("sysparam").get("defaultmessage")));
        OPEN.put("/setting/get_upgrade_info.php", (s, r, me) -> {
            // the app takes any successful answer as a new version: none is offered while the seed names none
            if (str(s.seed.getAsJsonObject("upgrade"), "version").isEmpty()) return err(1, "已是最新版本");
            JsonObject o = ok(s.seed.get("upgrade"));
            for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("upgrade").entrySet()) o.add(e.getKey(), e.getValue());
            return o;
        });
        AUTH.put("/setting/set_location.php", (s, r, me) -> {
            setProfile(me, r, "location", "latitude", "longitude");
            return ok(null);
        });

        // ---------------- /userconfig ----------------
        AUTH.put("/userconfig/get_user_config.php", (s, r, me) -> ok(userConfig(s, me)));
        AUTH.put("/userconfig/set_user_config.php", (s, r, me) -> {
            JsonObject cfg = me.getAsJsonObject("config");
            for (Map.Entry<String, String> e : r.form.entrySet()) {
                for (JsonElement item : s.seed.getAsJsonArray("configItems")) {
                    JsonObject it = item.getAsJsonObject();
                    if (str(it, "key").equals(e.getKey()) && !"0".equals(str(it, "viplevle")) && !s.isVip(me))
                        return err(6, "开通会员后可设置");
                }
                // the account keeps the call switches as "Y"/"N" (set_user_info); the settings screen sends "1"/"0"
                if (e.getKey().equals("canvideo") || e.getKey().equals("canvoice")) me.addProperty(e.getKey(), e.getValue().equals("1") ? "Y" : "N");
                else cfg.addProperty(e.getKey(), e.getValue());
            }
            return ok(userConfig(s, me));
        });
        AUTH.put("/userconfig/user_return.php", (s, r, me) -> {
            JsonObject f = new JsonObject();
            f.addProperty("userid", str(me, "userid"));
            f.addProperty("link", r.get("link"));
            f.addProperty("memo", r.get("memo"));
            f.addProperty("time", Store.now());
            s.feedback.add(f);
            return ok(null);
        });

        // ---------------- /friend ----------------
        AUTH.put("/friend/get_user_list.php", (s, r, me) -> {
            // tabs: "new" newest first, "online", "location" (by distance), "follow" (whom I follow), "vip"/"recommend"/other:
            // verified first; the opposite sex of the caller, blocked users left out; with the home top menu and banners
            String mid = str(me, "userid"), tab = r.get("tab");
            List<JsonObject> cand = new ArrayList<>();
            for (JsonObject u : s.users.values()) {
                String id = str(u, "userid");
                if (id.equals(mid) || s.blocked(mid, id) || s.blocked(id, mid) || "1".equals(str(u, "issystemuser"))) continue;
                if (!str(me, "sex").isEmpty() && str(me, "sex").equals(str(u, "sex"))) continue;
                if (tab.equals("online") && !online(s, id)) continue;
                if (tab.equals("follow") && !s.follows(mid, id)) continue;
                cand.add(u);
            }
            if (tab.equals("new")) cand.sort((a, b) -> Long.compare(b.get("regtime").getAsLong(), a.get("regtime").getAsLong()));
            else if (tab.equals("location")) cand.sort((a, b) -> km(me, a).compareTo(km(me, b)));
            else cand.sort((a, b) -> Boolean.compare("1".equals(str(b, "verify")), "1".equals(str(a, "verify"))));
            List<String> ids = new ArrayList<>();
            for (JsonObject u : cand) ids.add(str(u, "userid"));
            int page = r.num("page", r.num("lasttime", 0) + 1);
            JsonObject o = users(s, ids, me, page);
            o.add("home_top_menu", s.seed.getAsJsonObject("sysparam").get("home_top_menu"));
            o.add("ad_banner", new JsonArray());
            return o;
        });
        AUTH.put("/friend/get_randsend_users.php", (s, r, me) -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject u : s.users.values())
                if (!str(u, "sex").equals(str(me, "sex")) && !"1".equals(str(u, "issystemuser"))) ids.add(str(u, "userid"));
            java.util.Collections.shuffle(ids);
            JsonObject o = users(s, ids.subList(0, Math.min(6, ids.size())), me, 1);
            JsonArray phrases = s.seed.getAsJsonObject("sysparam").getAsJsonObject("defaultmessage").getAsJsonArray("hi_message");
            o.addProperty("willmsg", phrases.get(0).getAsString());
            o.add("willmsg_list", phrases);
            return o;
        });
        AUTH.put("/friend/get_recommend_user_list.php", (s, r, me) -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject u : s.users.values())
                if ("1".equals(str(u, "verify")) && !str(u, "sex").equals(str(me, "sex")) && !"1".equals(str(u, "issystemuser")))
                    ids.add(str(u, "userid"));
            // online people first, then the nearest (the near-you page after registration shows who is online)
            ids.sort(java.util.Comparator.comparing((String id) -> !online(s, id)).thenComparing(id -> km(me, s.user(id))));
            return users(s, ids, me, 1);
        });
        AUTH.put("/friend/get_ranking_list.php", (s, r, me) -> {
            // datatype: nvshen (charm: coins received), fuhao (coins given), love (pairs: receiver and giver);
            // timetype: day, week, month, all
            long since = since(r.get("timetype"));
            Map<String, Integer> sums = new HashMap<>();
            boolean charm = r.get("datatype").equals("nvshen"), love = r.get("datatype").equals("love");
            for (JsonObject g : s.giftLog) {
                if (g.get("time").getAsLong() < since) continue;
                String key = love ? str(g, "to") + ">" + str(g, "from") : charm ? str(g, "to") : str(g, "from");
                sums.merge(key, g.get("coins").getAsInt(), Integer::sum);
            }
            JsonArray a = new JsonArray();
            sums.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue())
                    .filter(e -> !"1".equals(str(s.user(e.getKey().split(">")[0]).getAsJsonObject("config"), "hide_rank")))
                    .skip((long) Math.max(0, r.num("pagenum", 0)) * 20).limit(20).forEach(e -> {   // pages count from 0
                        String[] ids = e.getKey().split(">");
                        JsonObject row = rankRow(s.user(ids[0]), "");
                        if (love) for (Map.Entry<String, JsonElement> f : rankRow(s.user(ids[1]), "from_").entrySet()) row.add(f.getKey(), f.getValue());
                        row.addProperty("num", String.valueOf(e.getValue()));
                        row.addProperty("hide", "0");
                        a.add(row);
                    });
            return ok(a);
        });
        AUTH.put("/friend/follow_user.php", (s, r, me) -> {
            String id = r.get("userid");
            if (s.user(id) == null || id.equals(str(me, "userid"))) return err(3, "用户不存在");
            if (s.blocked(id, str(me, "userid"))) return err(7, "对方已将你拉黑");
            s.follows.add(str(me, "userid") + ">" + id);
            return ok(null);
        });
        AUTH.put("/friend/cancel_followuser.php", (s, r, me) -> {
            s.follows.remove(str(me, "userid") + ">" + r.get("userid"));
            return ok(null);
        });
        AUTH.put("/friend/delete_followeruser.php", (s, r, me) -> {
            s.follows.remove(r.get("userid") + ">" + str(me, "userid"));
            return ok(null);
        });
        AUTH.put("/friend/get_follow_list.php", (s, r, me) -> {
            String mid = str(me, "userid"), type = r.get("type");
            List<String> ids = type.equals("follow") ? s.following(mid) : type.equals("follower") ? s.fans(mid) : s.friends(mid);
            int page = r.num("pagenum", 0);   // FriendListFragment counts pages from 0 and asks next for the lasttime answered + 1
            JsonObject o = users(s, ids, me, page + 1);
            o.addProperty("lasttime", page);
            return o;
        });
        AUTH.put("/friend/get_access_list.php", (s, r, me) -> {
            // who visited me (type accessme) or whom I visited; non-VIPs see the count only
            String mid = str(me, "userid");
            boolean toMe = !"myaccess".equals(r.get("type"));
            List<String> ids = new ArrayList<>();
            for (String k : s.visits.keySet()) {
                String[] p = k.split(">");
                if (toMe ? p[1].equals(mid) : p[0].equals(mid)) {
                    String other = toMe ? p[0] : p[1];
                    if (!toMe || !"1".equals(str(s.user(other).getAsJsonObject("config"), "hide_access"))) ids.add(0, other);
                }
            }
            boolean vip = s.isVip(me) || !toMe;
            JsonObject o = users(s, vip ? ids : new ArrayList<>(), me, r.num("pagenum", 0) + 1);   // MyAccessActivity counts pages from 0
            JsonObject cfg = new JsonObject();
            cfg.addProperty("isvip", vip ? "Y" : "N");
            cfg.addProperty("total", ids.size());
            o.add("config", cfg);
            return o;
        });
        AUTH.put("/friend/denial_user.php", (s, r, me) -> {
            if (s.user(r.get("userid")) == null) return err(3, "用户不存在");
            s.blacks.add(str(me, "userid") + ">" + r.get("userid"));
            s.follows.remove(r.get("userid") + ">" + str(me, "userid"));
            return ok(null);
        });
        AUTH.put("/friend/revert_denial.php", (s, r, me) -> {
            s.blacks.remove(str(me, "userid") + ">" + r.get("userid"));
            return ok(null);
        });
        AUTH.put("/friend/get_denial_list.php", (s, r, me) -> {
            List<String> ids = new ArrayList<>();
            for (String b : s.blacks) if (b.startsWith(str(me, "userid") + ">")) ids.add(b.substring(b.indexOf('>') + 1));
            return users(s, ids, me, r.num("pagenum", 0) + 1);   // DenialListActivity counts pages from 0
        });
        AUTH.put("/friend/set_user_memo_name.php", (s, r, me) -> {
            JsonObject u = s.user(r.get("userid"));
            if (u == null) return err(3, "用户不存在");
            String key = str(me, "userid") + ">" + r.get("userid");
            if (r.get("memoname").isEmpty()) s.memos.remove(key);
            else s.memos.put(key, r.get("memoname"));
            JsonObject d = new JsonObject();
            d.addProperty("nickname", r.get("memoname").isEmpty() ? str(u, "nickname") : r.get("memoname"));
            return ok(d);
        });
        AUTH.put("/friend/relieve_user_friendly.php", (s, r, me) -> {
            s.follows.remove(str(me, "userid") + ">" + r.get("userid"));
            s.follows.remove(r.get("userid") + ">" + str(me, "userid"));
            JsonObject d = new JsonObject();
            d.addProperty("gotourl", "");
            return ok(d);
        });
        H report = (s, r, me) -> {
            if (s.user(r.get("userid")) == null) return err(3, "用户不存在");
            JsonObject rep = new JsonObject();
            rep.addProperty("from", str(me, "userid"));
            for (Map.Entry<String, String> e : r.form.entrySet()) rep.addProperty(e.getKey(), e.getValue());
            Backend.Part img = r.files.get("attachment");
            if (img != null) rep.addProperty("image", s.store(img.filename, img.type, img.bytes));
            rep.addProperty("time", Store.now());
            s.reports.add(rep);
            return ok(null);
        };
        AUTH.put("/friend/accusation_user.php", report);
        AUTH.put("/friend/accusation_data.php", report);
        AUTH.put("/friend/evaluation_user.php", report);

        // ---------------- /call ----------------
        AUTH.put("/call/user_check_call.php", (s, r, me) -> {
            JsonObject to = s.user(r.get("to_userid"));
            if (to == null) return err(3, "用户不存在");
            boolean video = "Y".equals(r.get("isvideo"));
            JsonObject d = new JsonObject();
            d.add("pay_list", s.seed.get("payList").deepCopy());
            if (s.blocked(str(to, "userid"), str(me, "userid"))) {
                d.addProperty("content", "对方已将你拉黑");
                JsonObject o = err(7, "对方已将你拉黑");
                o.add("data", d);
                return o;
            }
            if (!"Y".equals(str(to, video ? "canvideo" : "canvoice"))) {
                d.addProperty("content", "对方暂未开启" + (video ? "视频" : "语音") + "通话");
                JsonObject o = err(8, str(d, "content"));
                o.add("data", d);
                return o;
            }
            int price = num(str(to, video ? "videoprice" : "soundprice"));
            int coins = s.coins(me);
            if (price > 0 && coins < price) {
                JsonObject o = s.noCoins(price, me);
                o.getAsJsonObject("data").addProperty("max_call_time", 0);
                return o;
            }
            JsonObject call = new JsonObject();
            call.addProperty("from", str(me, "userid"));
            call.addProperty("to", str(to, "userid"));
            call.addProperty("isvideo", video);
            call.addProperty("price", price);
            call.addProperty("time", Store.now());
            s.calls.add(call);
            d.addProperty("content", "");
            d.addProperty("max_call_time", price > 0 ? coins / price * 60 : 3600);
            JsonObject o = ok(d);
            o.add("pay_list", s.seed.get("payList").deepCopy());
            return o;
        });
        AUTH.put("/call/call_notice.php", (s, r, me) -> ok(new JsonArray()));

        // ---------------- /match ----------------
        AUTH.put("/match/start_match.php", (s, r, me) -> {
            me.addProperty("canvoice", "Y".equals(r.get("cansound")) ? "Y" : str(me, "canvoice"));
            me.addProperty("canvideo", "Y".equals(r.get("canvideo")) ? "Y" : str(me, "canvideo"));
            s.matching.add(str(me, "userid"));
            return ok(null);
        });
        AUTH.put("/match/stop_match.php", (s, r, me) -> {
            s.matching.remove(str(me, "userid"));
            return ok(null);
        });
        AUTH.put("/match/get_match_user.php", (s, r, me) -> {
            JsonArray a = new JsonArray();
            for (String id : s.matching) {
                JsonObject u = s.user(id);
                if (!id.equals(str(me, "userid")) && !str(u, "sex").equals(str(me, "sex")) && !s.blocked(id, str(me, "userid")))
                    a.add(s.view(u, me));
            }
            return ok(a);
        });
        Content.register();
        SpeedSeek.register();
    }

    /** The profile page's rows: quick gifts, bottom buttons, medals, the share card and the hidden-section flags. */
    static void profileExtras(Store s, JsonObject u, JsonObject v) {
        String id = str(u, "userid");
        JsonArray quick = new JsonArray();
        for (Map.Entry<String, JsonElement> tab : s.seed.getAsJsonObject("gifts").entrySet())
            for (JsonElement e : tab.getValue().getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject(), q = new JsonObject();
                for (String k : new String[]{"id", "name", "price", "anim_type"}) q.addProperty(k, str(g, k));
                q.addProperty("image", Content.picture(s, g));
                if (quick.size() < 5) quick.add(q);
            }
        v.add("quickGift", quick);
        JsonArray icons = new JsonArray();
        for (String t : new String[]{"纳妾", "礼物", "私信", "语音", "视频"}) {
            JsonObject i = new JsonObject();
            i.addProperty("txt", t);
            i.addProperty("icon", "");
            icons.add(i);
        }
        v.add("bottom_icon", icons);
        JsonArray medals = Medals.litOn(s, id);
        v.add("new_medal", medals);
        v.addProperty("new_medal_count", String.valueOf(medals.size()));
        v.addProperty("red_packet_count", "0");
        v.add("red_packet_list", new JsonArray());
        for (String k : new String[]{"is_hide_all_gift", "is_hide_red_packet", "is_hide_harem"}) v.addProperty(k, "0");
        JsonObject share = new JsonObject();
        share.addProperty("title", str(u, "nickname") + "的主页");
        share.addProperty("body", str(u, "memotext"));
        share.addProperty("imgurl", str(u, "headpho"));
        share.addProperty("url", "https://" + s.host + "/clientpage/share.php?userid=" + id);
        share.addProperty("wx_shareappid", "wx_share_test");
        share.addProperty("qq_shareappid", "qq_share_test");
        v.add("share", share);
    }

    /**
     * The caller's intimacy with u, and the other side of her: her guard (the seat the caller takes
     * over once his intimacy with her passes the guard's by kickingvalue), absent while nobody holds it.
     */
    static JsonObject friendInfo(Store s, JsonObject me, JsonObject u) {
        String mid = str(me, "userid"), id = str(u, "userid"), guard = guardOf(s, id);
        int f = s.friendly(mid, id), g = guard == null ? 0 : s.friendly(guard, id);
        JsonObject d = new JsonObject();
        d.addProperty("friendly", String.valueOf(f));
        d.addProperty("friendtitle", s.friendTitle(f));
        d.addProperty("nexttitle", s.nextTitle(f));
        d.addProperty("friendhide", s.friendHidden.contains(mid + ">" + id) ? "1" : "0");
        d.addProperty("kickingvalue", mid.equals(guard) ? 0 : Math.max(1, g - f + 1));
        d.addProperty("otherfriendly", String.valueOf(g));
        d.addProperty("otherfriendtitle", s.friendTitle(g));
        d.addProperty("othernexttitle", s.nextTitle(g));
        JsonObject other = s.user(guard);
        if (other != null) {
            d.addProperty("otheruserid", guard);
            d.addProperty("othernickname", str(other, "nickname"));
            d.addProperty("otherheadpho", str(other, "headpho"));
            d.addProperty("othersmallheadpho", str(other, "smallheadpho"));
            d.addProperty("otherfriendhide", s.friendHidden.contains(guard + ">" + id) ? "1" : "0");
        }
        d.addProperty("otherfollow", s.follows(mid, id) ? "Y" : "N");
        d.addProperty("goldcoin", String.valueOf(s.coins(me)));
        d.addProperty("othergoldcoin", String.valueOf(s.coins(u)));
        d.addProperty("istop", "0");
        return d;
    }

    static JsonObject userConfig(Store s, JsonObject me) {
        JsonObject d = me.getAsJsonObject("config").deepCopy();
        JsonArray items = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("configItems")) {
            JsonObject it = e.getAsJsonObject().deepCopy();
            String k = str(it, "key");
            if (me.has(k)) it.addProperty("value", str(me, k).equals("Y") ? "1" : str(me, k).equals("N") ? "0" : str(me, k));
            else if (d.has(k)) it.addProperty("value", str(d, k));
            items.add(it);
        }
        d.add("listparam", items);
        d.add("new_listparam", items);
        d.addProperty("bind_qq_nickname", str(me, "bind_qq_nickname"));
        d.addProperty("bind_wx_nickname", str(me, "bind_wx_nickname"));
        d.addProperty("bind_mobile", str(me, "mobile"));
        d.addProperty("bind_mobile_url", "web://https://" + s.host + "/html/bind_mobile.php");
        return d;
    }

    static String guardOf(Store s, String girl) {
        if (s.guards.containsKey(girl)) return s.guards.get(girl);
        String top = null;
        for (JsonObject g : s.giftLog)
            if (girl.equals(str(g, "to")) && (top == null || s.given(str(g, "from"), girl, 0) > s.given(top, girl, 0))) top = str(g, "from");
        return top;
    }

    /** Taking over a guard place costs one coin more than the guard has given her over what the caller has. */
    static int guardPrice(Store s, JsonObject me, String girl, String guard) {
        int theirs = guard == null ? 0 : s.given(guard, girl, 0);
        return Math.max(1, theirs - s.given(str(me, "userid"), girl, 0) + 1);
    }

    static JsonObject link(String name, String type, String url) {
        JsonObject l = new JsonObject();
        l.addProperty("button_name", name);
        l.addProperty("button_type", type);
        l.addProperty("url", url);
        return l;
    }

    static JsonObject rankRow(JsonObject u, String prefix) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userid", "nickname", "wc", "headpho", "memotext", "height"}) o.add(prefix + k, u.get(k));
        o.addProperty(prefix + "age", Store.age(str(u, "birthday")));
        return o;
    }

    static long since(String timetype) {
        long day = 86400000L, now = System.currentTimeMillis();
        switch (timetype) {
            case "day": return now - day;
            case "week": return now - 7 * day;
            case "month": return now - 30 * day;
            default: return 0;
        }
    }

    static Double km(JsonObject a, JsonObject b) {
        String d = Store.distance(a, b);
        return d.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(d.replace("km", ""));
    }

    static int num(String v) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
