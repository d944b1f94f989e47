// Stand-in for the app backend's content scripts: /gift, /ad, /photo, /trends, /short_video, /file,
// /exchange, /pay, the IM relay (/im) used by the IM stand-in, and Qiniu's uc query and form upload.
package com.bramemex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.bramemex.backend.Handlers.AUTH;
import static com.bramemex.backend.Handlers.OPEN;
import static com.bramemex.backend.Handlers.num;
import static com.bramemex.backend.Store.err;
import static com.bramemex.backend.Store.ok;
import static com.bramemex.backend.Store.str;

class Content {

    static JsonObject gift(Store s, String id) {
        for (Map.Entry<String, JsonElement> tab : s.seed.getAsJsonObject("gifts").entrySet())
            for (JsonElement g : tab.getValue().getAsJsonArray())
                if (id.equals(str(g.getAsJsonObject(), "id"))) return g.getAsJsonObject();
        for (JsonObject g : s.customGifts) if (id.equals(str(g, "id"))) return g;
        return null;
    }

    /** A gift's picture: its own (a user's custom gift), else the plain one served for its id. */
    static String picture(Store s, JsonObject gift) {
        return str(gift, "url").isEmpty() ? "https://" + s.host + "/img/gift_lable/" + str(gift, "id") + ".png" : str(gift, "url");
    }

    static JsonArray giftsReceived(Store s, String userid) {
        JsonArray a = new JsonArray();
        for (JsonObject g : s.giftLog) {
            if (!userid.equals(str(g, "to"))) continue;
            JsonObject gift = gift(s, str(g, "giftid"));
            JsonObject from = s.user(str(g, "from"));
            JsonObject row = new JsonObject();
            row.addProperty("id", str(g, "giftid"));
            row.addProperty("name", gift == null ? "" : str(gift, "name"));
            row.addProperty("url", gift == null ? "" : picture(s, gift));
            row.addProperty("mark", gift == null ? "" : str(gift, "mark"));
            row.addProperty("price", gift == null ? "" : str(gift, "price"));
            row.addProperty("num", str(g, "count"));
            row.addProperty("userid", str(from, "userid"));
            row.addProperty("nickname", str(from, "nickname"));
            row.addProperty("headpho", str(from, "headpho"));
            a.add(row);
        }
        return a;
    }

    static JsonObject photo(Store s, JsonObject p, JsonObject viewer) {
        JsonObject o = p.deepCopy();
        String key = "photo:" + str(p, "id");
        boolean mine = viewer != null && str(viewer, "userid").equals(str(p, "userid"));
        boolean locked = "Y".equals(str(p, "islock")) && !mine && (viewer == null || !s.unlocks.contains(str(viewer, "userid") + ">" + key));
        o.addProperty("islock", locked ? "Y" : "N");
        o.addProperty("lockhint", locked ? "解锁需" + s.seed.get("photoUnlockPrice").getAsInt() + "金币" : "");
        o.addProperty("unlocktick", String.valueOf(s.seed.get("photoUnlockPrice").getAsInt()));
        if (locked) o.addProperty("url", "");
        o.addProperty("evaluationok", String.valueOf(count(s, "ok>" + key)));
        o.addProperty("evaluationno", String.valueOf(count(s, "no>" + key)));
        return o;
    }

    static JsonObject trend(Store s, JsonObject t, JsonObject viewer) {
        JsonObject o = t.deepCopy();
        JsonObject u = s.user(str(t, "userid"));
        String key = "trend:" + str(t, "trendid");
        String vid = viewer == null ? "" : str(viewer, "userid");
        boolean paid = !"0".equals(str(t, "viewmode")) && num(str(t, "price")) > 0;
        boolean locked = paid && !vid.equals(str(t, "userid")) && !s.unlocks.contains(vid + ">" + key);
        o.addProperty("usernum", str(u, "usernum"));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("smallheadpho", str(u, "smallheadpho"));
        o.addProperty("age", Store.age(str(u, "birthday")));
        o.addProperty("gender", str(u, "sex"));
        o.addProperty("verify", str(u, "verify"));
        o.addProperty("islock", locked ? "Y" : "N");
        o.addProperty("lockhint", locked ? "解锁需" + str(t, "price") + "金币" : "");
        o.addProperty("unlocktick", String.valueOf(count(s, "unlock>" + key)));
        o.addProperty("evaluationok", String.valueOf(count(s, "ok>" + key)));
        o.addProperty("evaluationno", String.valueOf(count(s, "no>" + key)));
        o.addProperty("is_up", s.likes.contains(vid + ">ok>" + key) ? "1" : "0");
        o.addProperty("is_down", s.likes.contains(vid + ">no>" + key) ? "1" : "0");
        o.addProperty("isfollow", s.follows(vid, str(t, "userid")) ? "Y" : "N");
        o.addProperty("status", "1");
        if (viewer != null) o.addProperty("distance", Store.distance(viewer, u));
        JsonObject share = new JsonObject();
        share.addProperty("title", str(u, "nickname") + "的动态");
        share.addProperty("body", str(t, "title"));
        share.addProperty("imgurl", str(u, "headpho"));
        share.addProperty("url", "https://" + s.host + "/clientpage/share.php?trendid=" + str(t, "trendid"));
        share.addProperty("wx_shareappid", "wx_share_test");
        share.addProperty("qq_shareappid", "qq_share_test");
        o.add("share", share);
        return o;
    }

    static int count(Store s, String suffix) {
        int n = 0;
        for (String k : s.likes) if (k.endsWith(">" + suffix)) n++;
        for (String k : s.unlocks) if (suffix.startsWith("unlock>") && k.endsWith(">" + suffix.substring(7))) n++;
        return n;
    }

    /** The files of an upload_list (from the Qiniu upload), as stored URLs. */
    static List<JsonObject> uploads(String json) {
        List<JsonObject> out = new ArrayList<>();
        if (json.isEmpty()) return out;
        JsonElement e = JsonParser.parseString(json);
        if (!e.isJsonArray()) return out;
        for (JsonElement i : e.getAsJsonArray()) {
            JsonObject p = i.getAsJsonObject();
            if (p.has("data") && p.get("data").isJsonObject()) p = p.getAsJsonObject("data");
            String img = first(p, "imgUrl", "img_url", "url", "Location"), video = first(p, "videoUrl", "video_url");
            JsonObject f = new JsonObject();
            f.addProperty("url", video.isEmpty() ? img : video);
            f.addProperty("converurl", img);
            f.addProperty("isvideo", video.isEmpty() ? "0" : "1");
            out.add(f);
        }
        return out;
    }

    static String first(JsonObject o, String... keys) {
        for (String k : keys) if (!str(o, k).isEmpty()) return str(o, k);
        return "";
    }

    static JsonObject order(Store s, JsonObject me, String kind) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "O" + s.nextId());
        o.addProperty("userid", str(me, "userid"));
        o.addProperty("kind", kind);
        o.addProperty("paid", false);
        o.addProperty("time", Store.now());
        s.orders.put(str(o, "orderId"), o);
        return o;
    }

    /** A new order of a recharge product, answered in its pay mode. */
    static JsonObject coinsOrder(Store s, JsonObject me, JsonObject product, String mode) {
        JsonObject order = order(s, me, "coins");
        order.addProperty("productid", str(product, "productid"));
        order.addProperty("name", str(product, "name"));
        order.addProperty("money", str(product, "money"));
        order.addProperty("coins", product.get("coins").getAsInt());
        order.addProperty("mode", mode);
        return payAnswer(s, order, mode);
    }

    /** A new order of a VIP product at one of its prices, answered in its pay mode. */
    static JsonObject vipOrder(Store s, JsonObject me, JsonObject product, JsonObject price, String mode) {
        JsonObject order = order(s, me, "vip");
        order.addProperty("productid", str(product, "productid"));
        order.addProperty("name", str(product, "name") + str(price, "name"));
        order.addProperty("money", str(price, "money"));
        order.addProperty("days", price.get("days").getAsInt());
        order.addProperty("mode", mode);
        return payAnswer(s, order, mode);
    }

    /** The answer for a created order, in the form of its pay mode; the order stays unpaid. */
    static JsonObject payAnswer(Store s, JsonObject order, String mode) {
        String id = str(order, "orderId");
        JsonObject o;
        if ("alipay".equals(mode)) {
            // an Alipay order string (app_id, biz_content), base64 as the app decodes it
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", id);
            biz.addProperty("total_amount", str(order, "money"));
            biz.addProperty("subject", str(order, "name"));
            // A real Alipay app order string also carries method, charset, timestamp, version,
            // sign_type and a sign computed over those fields; this one has only app_id and
            // biz_content and no sign.
            String info = "app_id=stand-in&biz_content=" + biz.toString().replace("%", "%25").replace("&", "%26").replace("=", "%3D");
            o = ok(new com.google.gson.JsonPrimitive(java.util.Base64.getEncoder().encodeToString(info.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
            o.addProperty("paymode", "alipay");
        } else if ("wxpay".equals(mode)) {
            JsonObject d = new JsonObject();
            d.addProperty("appid", "wx-stand-in");
            d.addProperty("partnerid", "stand-in");
            // WeChat Pay issues the prepay id from its unified order call; here the prepay id is
            // simply the order's own id.
            d.addProperty("prepayid", id);
            d.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            d.addProperty("timestamp", (int) (System.currentTimeMillis() / 1000));
            d.addProperty("packagevalue", "Sign=WXPay");
            // WeChat Pay's app sign covers appid, partnerid, prepayid, package, noncestr and
            // timestamp, hashed with the merchant key; this sign takes only the order id.
            d.addProperty("sign", s.sig(id));
            d.addProperty("orderId", id);
            o = ok(d);
            o.addProperty("paymode", "wxpay");
        } else {
            JsonObject d = new JsonObject();
            d.addProperty("orderId", id);
            o = ok(d);
            o.addProperty("paymode", "wxpay_H5");
            o.addProperty("pay_web_url", "https://" + s.host + "/pay/order_page.php?order=" + id);
            o.addProperty("url", o.get("pay_web_url").getAsString());
        }
        o.addProperty("orderId", id);
        return o;
    }

    static void register() {
        // ---------------- /gift ----------------
        AUTH.put("/gift/get_gifts_list_bymode.php", (s, r, me) -> {
            JsonObject d = new JsonObject();
            d.addProperty("money", String.valueOf(s.coins(me)));
            d.addProperty("base", "https://" + s.host + "/img/gift_lable/");
            d.addProperty("custom", "专属");   // the key of the user's own tab below
            d.addProperty("explain", "https://" + s.host + "/html/custom_gift.php");
            d.addProperty("contentLimitation", false);
            JsonObject tabs = s.seed.getAsJsonObject("gifts").deepCopy();
            JsonArray custom = new JsonArray();
            for (JsonObject g : s.customGifts) if (str(g, "owner").equals(r.get("userid"))) custom.add(g);
            if (custom.size() > 0) tabs.add(str(d, "custom"), custom);
            d.add("gifts", tabs);
            d.add("red_packets", new JsonArray());
            d.add("floating_window", new JsonArray());
            JsonObject prices = new JsonObject();
            for (Map.Entry<String, JsonElement> t : tabs.entrySet())
                for (JsonElement g : t.getValue().getAsJsonArray()) {
                    // the prices a custom gift may have, price -> label
                    prices.addProperty(str(g.getAsJsonObject(), "price"), str(g.getAsJsonObject(), "hint"));
                    // the gift's picture, under the list's base (the app sends a gift message only with it)
                    if (!g.getAsJsonObject().has("url")) g.getAsJsonObject().addProperty("url", str(d, "base") + str(g.getAsJsonObject(), "id") + ".png");
                }
            d.add("prices", prices);
            return ok(d);
        });
        AUTH.put("/gift/send_gift.php", (s, r, me) -> {
            JsonObject to = s.user(r.get("userid"));
            JsonObject gift = gift(s, r.get("giftid"));
            int count = Math.max(1, r.num("count", 1));
            if (to == null || gift == null) return err(3, "礼物或用户不存在");
            if (s.blocked(str(to, "userid"), str(me, "userid"))) return err(7, "对方已将你拉黑");
            int cost = num(str(gift, "price")) * count;
            if (!s.pay(me, cost, to)) return s.noCoins(cost, me);
            JsonObject g = new JsonObject();
            g.addProperty("from", str(me, "userid"));
            g.addProperty("to", str(to, "userid"));
            g.addProperty("giftid", str(gift, "id"));
            g.addProperty("count", count);
            g.addProperty("coins", cost);
            g.addProperty("time", System.currentTimeMillis());
            s.giftLog.add(g);
            int f = s.friendly(str(me, "userid"), str(to, "userid"));
            JsonObject d = new JsonObject();
            d.addProperty("money", String.valueOf(s.coins(me)));
            d.addProperty("friendly", String.valueOf(f));
            d.addProperty("friendlytitle", s.friendTitle(f));
            d.addProperty("difffriendly", s.nextValue(f) - f);
            d.addProperty("nextname", s.nextTitle(f));
            return ok(d);
        });
        AUTH.put("/gift/get_gift_byuser.php", (s, r, me) -> {
            // type "send": what the user gave; otherwise what the user received; pages of 20 count from 0
            String id = r.get("userid").isEmpty() ? str(me, "userid") : r.get("userid");
            int page = r.num("pagenum", 0);
            if (!"send".equals(r.get("type"))) return Handlers.list(Store.page(toList(giftsReceived(s, id)), page + 1, 20), page);
            JsonArray a = new JsonArray();
            for (JsonObject g : s.giftLog) {
                if (!id.equals(str(g, "from"))) continue;
                JsonObject gift = gift(s, str(g, "giftid")), to = s.user(str(g, "to"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(g, "giftid"));
                row.addProperty("name", str(gift, "name"));
                row.addProperty("url", str(gift, "url"));
                row.addProperty("price", str(gift, "price"));
                row.addProperty("num", str(g, "count"));
                row.addProperty("userid", str(to, "userid"));
                row.addProperty("nickname", str(to, "nickname"));
                row.addProperty("headpho", str(to, "headpho"));
                a.add(row);
            }
            return Handlers.list(Store.page(toList(a), page + 1, 20), page);
        });
        AUTH.put("/gift/add_custom_gift.php", (s, r, me) -> {
            if (r.get("name").isEmpty() || num(r.get("price")) <= 0) return err(3, "请填写礼物名称和价格");
            JsonObject g = r.get("giftid").isEmpty() ? null : gift(s, r.get("giftid"));
            if (g == null || !str(g, "owner").equals(str(me, "userid"))) {
                g = new JsonObject();
                g.addProperty("id", s.nextId());
                g.addProperty("owner", str(me, "userid"));
                g.addProperty("anim_type", "0");
                g.addProperty("defaultnum", "1");
                g.addProperty("mark", "custom");
                s.customGifts.add(g);
            }
            g.addProperty("name", r.get("name"));
            g.addProperty("price", r.get("price"));
            g.addProperty("hint", r.get("price") + "金币");
            Backend.Part img = r.files.get("attachment");
            if (img != null) g.addProperty("url", s.store(img.filename, img.type, img.bytes));
            return ok(g);
        });
        AUTH.put("/gift/delete_custom_gift.php", (s, r, me) -> {
            List<String> ids = java.util.Arrays.asList(r.get("ids").split(","));
            s.customGifts.removeIf(g -> ids.contains(str(g, "id")) && str(g, "owner").equals(str(me, "userid")));
            return ok(null);
        });
        AUTH.put("/ad/ad_gift.php", (s, r, me) -> {
            // the latest big gifts (1000 coins and more) for the floating banner
            JsonArray a = new JsonArray();
            for (int i = s.giftLog.size() - 1; i >= 0 && a.size() < 10; i--) {
                JsonObject g = s.giftLog.get(i);
                if (g.get("coins").getAsInt() < 1000) continue;
                JsonObject row = new JsonObject();
                row.addProperty("from_nickname", str(s.user(str(g, "from")), "nickname"));
                row.addProperty("to_nickname", str(s.user(str(g, "to")), "nickname"));
                row.addProperty("gift_name", str(gift(s, str(g, "giftid")), "name"));
                row.addProperty("num", str(g, "count"));
                a.add(row);
            }
            return ok(a);
        });
        OPEN.put("/ad/ad_banner.php", (s, r, me) -> ok(new JsonArray()));

        // ---------------- /photo ----------------
        AUTH.put("/photo/add_photo.php", (s, r, me) -> {
            List<JsonObject> files = new ArrayList<>();
            for (Map.Entry<String, Backend.Part> e : r.files.entrySet()) {   // "attachment", or "attachment[]" once a picture
                if (!e.getKey().startsWith("attachment")) continue;
                Backend.Part part = e.getValue();
                JsonObject f = new JsonObject();
                f.addProperty("url", s.store(part.filename, part.type, part.bytes));
                files.add(f);
            }
            files.addAll(uploads(r.get("upload_list")));
            if (files.isEmpty()) return err(3, "没有图片");
            JsonObject p = null;
            for (JsonObject f : files) {
                p = new JsonObject();
                p.addProperty("id", s.nextId());
                p.addProperty("userid", str(me, "userid"));
                p.addProperty("url", str(f, "url"));
                p.addProperty("converurl", str(f, "url"));
                p.addProperty("islock", "1".equals(r.get("islock")) || "Y".equals(r.get("islock")) ? "Y" : "N");
                p.addProperty("iscover", "0");
                p.addProperty("verify", "1");
                p.addProperty("reason", "");
                p.addProperty("dateline", Store.now());
                s.photos.add(p);
            }
            JsonObject d = new JsonObject();
            d.addProperty("photoid", str(p, "id"));
            d.addProperty("photo", str(p, "url"));
            d.addProperty("smallphoto", str(p, "url"));
            return ok(d);
        });
        AUTH.put("/photo/batch_add_photo.php", AUTH.get("/photo/add_photo.php"));
        AUTH.put("/photo/get_photo_list.php", (s, r, me) -> {
            String id = r.get("userid").isEmpty() ? str(me, "userid") : r.get("userid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.photos) if (id.equals(str(p, "userid"))) rows.add(photo(s, p, me));
            rows.sort((a, b) -> str(b, "iscover").compareTo(str(a, "iscover")));
            return Handlers.list(rows, 1);
        });
        AUTH.put("/photo/delete_photo.php", (s, r, me) -> {
            List<String> ids = java.util.Arrays.asList(r.get("ids").split(","));
            s.photos.removeIf(p -> ids.contains(str(p, "id")) && str(p, "userid").equals(str(me, "userid")));
            return ok(null);
        });
        AUTH.put("/photo/cover_photo.php", (s, r, me) -> {
            for (JsonObject p : s.photos)
                if (str(p, "userid").equals(str(me, "userid")))
                    p.addProperty("iscover", str(p, "id").equals(r.get("photoid")) && !"0".equals(r.get("iscover")) ? "1" : "0");
            return ok(null);
        });
        AUTH.put("/photo/evaluation_photo.php", (s, r, me) -> evaluate(s, me, "photo:" + r.get("photoid"), r.get("cmd")));
        AUTH.put("/photo/unlock_photo.php", (s, r, me) -> {
            JsonObject p = find(s.photos, "id", r.get("photoid"));
            if (p == null) return err(3, "照片不存在");
            return unlock(s, me, "photo:" + str(p, "id"), s.seed.get("photoUnlockPrice").getAsInt(), s.user(str(p, "userid")));
        });

        // ---------------- /trends ----------------
        AUTH.put("/trends/add_trend.php", (s, r, me) -> {
            List<JsonObject> files = uploads(r.get("upload_list"));
            if (r.get("title").isEmpty() && files.isEmpty()) return err(3, "内容不能为空");
            JsonObject t = new JsonObject();
            t.addProperty("trendid", s.nextId());
            t.addProperty("userid", str(me, "userid"));
            t.addProperty("title", r.get("title"));
            t.addProperty("viewmode", r.get("viewmode").isEmpty() ? "0" : r.get("viewmode"));
            t.addProperty("price", r.get("price").isEmpty() ? "0" : r.get("price"));
            t.addProperty("isvideo", files.stream().anyMatch(f -> "1".equals(str(f, "isvideo"))) ? "1" : "0");
            t.addProperty("dateline", Store.now());
            JsonArray pics = new JsonArray();
            for (JsonObject f : files) pics.add(f);
            t.add("pictures", pics);
            s.trends.add(0, t);
            JsonObject d = new JsonObject();
            d.addProperty("trendid", str(t, "trendid"));
            d.addProperty("dateline", str(t, "dateline"));
            d.addProperty("statusstr", "发布成功");
            return ok(d);
        });
        AUTH.put("/trends/get_trends_list.php", (s, r, me) -> {
            // type "follow": the trends of whom I follow; otherwise everyone's, newest first; blocked users left out
            String mid = str(me, "userid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : s.trends) {
                String uid = str(t, "userid");
                if (s.blocked(mid, uid) || s.blocked(uid, mid)) continue;
                if ("follow".equals(r.get("type")) && !s.follows(mid, uid)) continue;
                rows.add(trend(s, t, me));
            }
            JsonObject o = Handlers.list(Store.page(rows, r.num("page", 1), 20), r.num("page", 1));
            o.add("ad_banner", new JsonArray());
            return o;
        });
        AUTH.put("/trends/get_trends_byuser.php", (s, r, me) -> {
            String id = r.get("userid").isEmpty() ? str(me, "userid") : r.get("userid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : s.trends) if (id.equals(str(t, "userid"))) rows.add(trend(s, t, me));
            return Handlers.list(Store.page(rows, r.num("pagenum", 0) + 1, 20), r.num("pagenum", 0));   // TrendsActivity counts pages from 0
        });
        AUTH.put("/trends/delete_trend.php", (s, r, me) -> {
            boolean gone = s.trends.removeIf(t -> str(t, "trendid").equals(r.get("trendid")) && str(t, "userid").equals(str(me, "userid")));
            return gone ? ok(null) : err(3, "动态不存在");
        });
        AUTH.put("/trends/evaluation_trend.php", (s, r, me) -> {
            JsonObject t = find(s.trends, "trendid", r.get("trendid"));
            if (t == null) return err(3, "动态不存在");
            JsonObject o = evaluate(s, me, "trend:" + r.get("trendid"), r.get("cmd"));
            if ("Y".equals(r.get("cmd")) && !str(t, "userid").equals(str(me, "userid"))) {
                JsonObject m = new JsonObject();
                m.addProperty("owner", str(t, "userid"));
                m.addProperty("userid", str(me, "userid"));
                m.addProperty("nickname", str(me, "nickname"));
                m.addProperty("headpho", str(me, "headpho"));
                m.addProperty("content", "赞了你的动态");
                JsonArray pics = t.getAsJsonArray("pictures");
                m.addProperty("image_url", pics.size() > 0 ? str(pics.get(0).getAsJsonObject(), "converurl") : "");
                m.addProperty("lastmodify", Store.now());
                s.comments.add(0, m);
            }
            return o;
        });
        AUTH.put("/trends/unlock_trend.php", (s, r, me) -> {
            JsonObject t = find(s.trends, "trendid", r.get("trendid"));
            if (t == null) return err(3, "动态不存在");
            return unlock(s, me, "trend:" + str(t, "trendid"), num(str(t, "price")), s.user(str(t, "userid")));
        });
        AUTH.put("/trends/get_evaluation_list.php", (s, r, me) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.comments) if (str(m, "owner").equals(str(me, "userid"))) rows.add(m);
            return Handlers.list(Store.page(rows, r.num("page", 1), 20), r.num("page", 1));
        });

        // ---------------- /short_video ----------------
        AUTH.put("/short_video/add_short_video.php", (s, r, me) -> {
            List<JsonObject> files = uploads(r.get("upload_list"));
            if (files.isEmpty()) return err(3, "没有视频");
            JsonObject v = new JsonObject();
            v.addProperty("id", s.nextId());
            v.addProperty("userid", str(me, "userid"));
            v.addProperty("video_url", str(files.get(0), "url"));
            v.addProperty("img_url", str(files.get(0), "converurl"));
            v.addProperty("content", r.get("content"));
            v.addProperty("praise", 0);
            v.addProperty("status", "1");
            v.addProperty("time", System.currentTimeMillis());
            s.videos.add(0, v);
            return ok(v);
        });
        AUTH.put("/short_video/video_list.php", (s, r, me) -> {
            String mid = str(me, "userid");
            JsonArray a = new JsonArray();
            for (JsonObject v : Store.page(s.videos, r.num("page", 1), 20)) {
                JsonObject u = s.user(str(v, "userid"));
                if (s.blocked(mid, str(u, "userid"))) continue;
                if (!r.get("user_id").isEmpty() && !r.get("user_id").equals(str(u, "userid"))) continue;
                JsonObject o = v.deepCopy();
                o.addProperty("nickname", str(u, "nickname"));
                o.addProperty("gender", str(u, "sex"));
                o.addProperty("age", Store.age(str(u, "birthday")));
                o.addProperty("city", str(u, "area"));
                o.addProperty("smallheadpho", str(u, "smallheadpho"));
                o.addProperty("is_online", Handlers.online(s, str(u, "userid")) ? "1" : "0");
                o.addProperty("total_video_praise", String.valueOf(videoPraise(s, str(u, "userid"))));
                o.addProperty("top", "0");
                o.addProperty("isFollow", s.follows(mid, str(u, "userid")));
                // a vote (evaluation_video) costs one coin each; the app shows this gift for it
                JsonObject gift = new JsonObject(), share = new JsonObject();
                gift.addProperty("id", "praise");
                gift.addProperty("name", "桃花");
                gift.addProperty("price", "1");
                gift.addProperty("image", "https://" + s.host + "/img/praise.png");
                o.add("gift", gift);
                share.addProperty("title", str(u, "nickname"));
                share.addProperty("body", str(v, "content"));
                share.addProperty("imgurl", str(v, "img_url"));
                share.addProperty("url", "https://" + s.host + "/html/share.php?video=" + str(v, "id"));
                o.add("share", share);
                a.add(o);
            }
            JsonObject o = ok(a);
            o.addProperty("userid", mid);
            o.addProperty("page", String.valueOf(r.num("page", 1)));
            return o;
        });
        AUTH.put("/short_video/user_video_list.php", (s, r, me) -> {
            String id = r.get("user_id").isEmpty() ? str(me, "userid") : r.get("user_id");
            List<JsonObject> hers = new ArrayList<>();
            for (JsonObject v : s.videos) if (id.equals(str(v, "userid"))) hers.add(v);
            JsonArray a = new JsonArray();
            for (JsonObject v : Store.page(hers, r.num("page", 1), 20)) {
                // each video names its author and the page of her feed that holds it (video_list pages all videos, 20 a page)
                JsonObject row = v.deepCopy();
                row.addProperty("user_id", id);
                row.addProperty("page", String.valueOf(s.videos.indexOf(v) / 20 + 1));
                a.add(row);
            }
            JsonObject o = ok(a);
            o.addProperty("user_id", id);
            o.addProperty("page", String.valueOf(r.num("page", 1)));
            return o;
        });
        AUTH.put("/short_video/evaluation_video.php", (s, r, me) -> {
            // praise costs one coin a praise, paid to the video's owner
            JsonObject v = find(s.videos, "id", r.get("video_id"));
            if (v == null) return err(3, "视频不存在");
            int n = Math.max(1, r.num("num", 1));
            JsonObject owner = s.user(str(v, "userid"));
            if (!s.pay(me, n, owner)) {
                // the video module answers a shortfall with 104 (ChoosePraiseCountDialog opens recharge on it)
                JsonObject o = s.noCoins(n, me);
                o.addProperty("errno", 104);
                return o;
            }
            v.addProperty("praise", v.get("praise").getAsInt() + n);
            JsonObject d = new JsonObject();
            d.addProperty("money", String.valueOf(s.coins(me)));
            d.addProperty("praise", str(v, "praise"));
            return ok(d);
        });
        AUTH.put("/short_video/del_short_video.php", (s, r, me) -> {
            boolean gone = s.videos.removeIf(v -> str(v, "id").equals(r.get("id")) && str(v, "userid").equals(str(me, "userid")));
            JsonObject o = gone ? ok(null) : err(3, "视频不存在");
            o.addProperty("user_id", str(me, "userid"));
            return o;
        });

        // ---------------- /file ----------------
        AUTH.put("/file/upload.php", (s, r, me) -> {
            List<JsonObject> files = uploads(r.get("upload_list"));
            Backend.Part part = r.files.get("attachment");
            if (part != null) {
                JsonObject f = new JsonObject();
                f.addProperty("url", s.store(part.filename, part.type, part.bytes));
                f.addProperty("converurl", str(f, "url"));
                files.add(0, f);
            }
            if (files.isEmpty()) return err(3, "没有文件");
            JsonObject d = new JsonObject();
            d.addProperty("url", str(files.get(0), "url"));
            d.addProperty("thumburl", str(files.get(0), "converurl"));
            d.addProperty("midleurl", str(files.get(0), "converurl"));
            d.addProperty("smallurl", str(files.get(0), "converurl"));
            d.addProperty("update_status", "1");
            return ok(d);
        });
        OPEN.put("/file/upload_file.php", (s, r, me) -> {
            Backend.Part part = r.files.get("attachment");
            if (part == null) return err(3, "没有文件");
            String url = s.store(part.filename, part.type, part.bytes);
            JsonObject pic = new JsonObject();
            for (String k : new String[]{"large_url", "midle_url", "small_url", "url"}) pic.addProperty(k, url);
            JsonArray a = new JsonArray();
            a.add(pic);
            return ok(a);
        });
        AUTH.put("/file/ask_photo.php", (s, r, me) -> {
            Backend.Part part = r.files.get("attachment");
            if (part == null) return err(3, "没有文件");
            String url = s.store(part.filename, part.type, part.bytes);
            JsonObject d = new JsonObject();
            d.addProperty("url", url);
            d.addProperty("midleurl", url);
            d.addProperty("smallurl", url);
            d.addProperty("msgTimestamp", System.currentTimeMillis());
            return ok(d);
        });
        OPEN.put("/file/get_upload_token.php", (s, r, me) -> {
            // a Qiniu-form token: "ak:sign:base64(putPolicy)"; the form upload below checks it
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "stand-in:" + r.get("type"));
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            String enc = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            String token = "stand-in:" + s.sig(enc) + ":" + enc;
            s.uploadTokens.put(token, r.get("form"));
            JsonObject o = ok(null);
            o.addProperty("token", token);
            o.addProperty("savePath", r.get("form") + "/");
            o.addProperty("cdnHost", "https://" + s.host + "/files/");
            o.addProperty("size", 50 * 1024 * 1024);
            return o;
        });
        // Qiniu: the zone query names this server's plain HTTP port as the upload host (the SDK's default is http)
        Handlers.H zone = (s, r, me) -> {
            JsonObject up = new JsonObject();
            for (String tag : new String[]{"acc", "old_acc", "src", "old_src"}) {
                JsonObject t = new JsonObject();
                JsonArray main = new JsonArray();
                main.add(s.httpHost);
                t.add("main", main);
                t.add("backup", new JsonArray());
                up.add(tag, t);
            }
            // Qiniu's zone query also answers with an io section of download hosts next to up;
            // this answer has only up and ttl.
            JsonObject o = new JsonObject();
            o.addProperty("ttl", 86400);
            o.add("up", up);
            return o;
        };
        OPEN.put("/v2/query", zone);
        // Qiniu's v3 query answers in another shape, a hosts array of regions each with its own up
        // domains, yet this stub serves the v2 object here too.
        OPEN.put("/v3/query", zone);
        OPEN.put("/", (s, r, me) -> {
            Backend.Part file = r.files.get("file");
            // A token is accepted only if this stub issued it, and its policy is never read. Qiniu
            // also checks the token's signature, refuses one past its deadline and checks the
            // scope. An unknown or missing token gets 401 in both.
            if (file == null || !s.uploadTokens.containsKey(r.get("token"))) return err(401, "bad token");
            // Qiniu names a file uploaded without a key by its content hash, unless the policy
            // sets saveKey; this stub gives it a fresh id from nextId instead.
            String key = r.get("key").isEmpty() ? s.nextId() : r.get("key");
            s.files.put(key, new Store.Blob(file.type, file.bytes));
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            // Qiniu's hash is its etag of the content, SHA-1 based and URL-safe base64. This one
            // is the hex of Java's Arrays.hashCode, so it never equals a Qiniu etag and can
            // collide for different files.
            o.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(file.bytes)));
            return o;
        });

        // ---------------- /exchange (withdrawals) ----------------
        AUTH.put("/exchange/is_bind_wx.php", (s, r, me) -> {
            // the page the app fills (ReflectBean, at the top level): what product_id earned coins cash out to
            int amount = num(r.get("product_id"));
            JsonObject o = ok(null), product = new JsonObject();
            o.addProperty("tips", "可提现收益 " + me.get("earned").getAsInt());
            o.addProperty("notice", "提现1-3个工作日到账");
            o.addProperty("alipay", true);
            o.addProperty("wxpay", true);
            product.addProperty("image", "");
            product.addProperty("withdraw_money", String.format("%.2f", amount / s.seed.get("withdrawRate").getAsDouble()));
            product.addProperty("exchange_credits", String.valueOf(amount));
            o.add("product_info", product);
            if (!str(me, "wx_openid").isEmpty()) {
                JsonObject wx = new JsonObject();
                wx.addProperty("nickname", str(me, "bind_wx_nickname"));
                wx.addProperty("open_id", str(me, "wx_openid"));
                o.add("wx_bind_info", wx);
            }
            return o;
        });
        AUTH.put("/exchange/submit.php", (s, r, me) -> {
            // product_id is the number of earned coins to cash out
            int amount = num(r.get("product_id"));
            if (amount <= 0 || r.get("account").isEmpty() || r.get("real_name").isEmpty()) return err(3, "请填写提现信息");
            int earned = me.get("earned").getAsInt();
            if (earned < amount) return err(502, "收益不足");
            me.addProperty("earned", earned - amount);
            JsonObject w = new JsonObject();
            w.addProperty("id", s.nextId());
            w.addProperty("userid", str(me, "userid"));
            for (String k : new String[]{"mode", "open_id", "real_name", "account"}) w.addProperty(k, r.get(k));
            String money = String.format("%.2f", amount / s.seed.get("withdrawRate").getAsDouble());
            w.addProperty("product_name", "提现" + money + "元");
            w.addProperty("product_credits", String.valueOf(amount));
            w.addProperty("money", money);
            w.addProperty("status", "0");
            w.addProperty("fail_reason", "");
            w.addProperty("submit_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));   // shown as given
            s.withdrawals.add(0, w);
            JsonObject o = ok(w);
            o.addProperty("errno", "0");
            o.addProperty("content", "提现申请已提交");
            return o;
        });
        AUTH.put("/exchange/history.php", (s, r, me) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : s.withdrawals) if (str(w, "userid").equals(str(me, "userid"))) rows.add(w);
            JsonObject o = Handlers.list(Store.page(rows, r.num("page", 1), 20), r.num("page", 1)), account = new JsonObject();
            int earned = me.get("earned").getAsInt();
            account.addProperty("jifen", String.valueOf(earned));
            account.addProperty("money", String.format("%.2f", earned / s.seed.get("withdrawRate").getAsDouble()));
            o.add("account", account);
            return o;
        });

        // ---------------- /pay: orders are created unpaid; only Backend.markPaid (a test's call) pays them ----------------
        AUTH.put("/pay/get_pay_list.php", (s, r, me) -> {
            // in the form CommodityBean reads: data.userInfo.coinsBalance, data.products, data.pay_list, data.ad.webUrl
            JsonObject d = new JsonObject(), balance = new JsonObject(), ad = new JsonObject();
            balance.addProperty("coinsBalance", String.valueOf(s.coins(me)));
            d.add("userInfo", balance);
            JsonArray products = new JsonArray();
            for (JsonObject p : toList(s.seed.getAsJsonArray("products"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(p, "productid"));
                row.addProperty("price", str(p, "money"));
                row.addProperty("add_goldcoin", p.get("coins").getAsString());
                row.addProperty("original_coins", p.get("coins").getAsString());
                row.addProperty("discounts", "");
                row.addProperty("discounts_type", "0");
                row.addProperty("pay_modes", s.seed.get("payList").toString());
                products.add(row);
            }
            d.add("products", products);
            d.add("pay_list", s.seed.get("payList").deepCopy());
            ad.addProperty("webUrl", "https://" + s.host + "/html/pay_help.php");
            d.add("ad", ad);
            JsonObject o = ok(d);
            o.add("products", d.get("products"));
            o.add("pay_list", d.get("pay_list"));
            return o;
        });
        AUTH.put("/pay/get_order_info.php", (s, r, me) -> {
            JsonObject product = find(toList(s.seed.getAsJsonArray("products")), "productid", r.get("productid"));
            return product == null ? err(3, "商品不存在") : coinsOrder(s, me, product, r.get("mode"));
        });
        AUTH.put("/pay/get_vip_pay_list.php", (s, r, me) -> {
            JsonObject d = new JsonObject();
            d.addProperty("statutext", s.vipTerm(me));
            d.addProperty("adheight", "0");   // the height (dp) of the page's ad: it has none
            JsonObject o = ok(d);
            o.add("products", s.seed.get("vipProducts").deepCopy());
            o.add("pay_list", s.seed.get("payList").deepCopy());
            return o;
        });
        AUTH.put("/pay/get_vip_order_info.php", (s, r, me) -> {
            JsonObject product = find(toList(s.seed.getAsJsonArray("vipProducts")), "productid", r.get("productid"));
            JsonObject price = product == null ? null : find(toList(product.getAsJsonArray("prices")), "priceid", r.get("pricesid"));
            return price == null ? err(3, "商品不存在") : vipOrder(s, me, product, price, r.get("mode"));
        });
        OPEN.put("/pay/order_status.php", (s, r, me) -> {
            JsonObject o = s.orders.get(r.get("order"));
            return o == null ? err(3, "订单不存在") : ok(o);
        });

        // ---------------- /im: the relay the IM stand-in sends and polls through ----------------
        OPEN.put("/im/send.php", (s, r, me) -> {
            String from = r.get("from"), to = r.get("to");
            if (!s.checkSig(from, r.get("usersig"))) return err(70001, "usersig invalid");
            JsonObject sender = s.user(from), receiver = s.user(to);
            if (receiver == null) return err(20003, "receiver not found");
            JsonArray service = s.seed.getAsJsonObject("sysparam").getAsJsonArray("service_list");   // a banned account talks with 客服 alone
            if (sender.has("banned") && !service.contains(new JsonPrimitive(to)) || receiver.has("banned") && !service.contains(new JsonPrimitive(from)))
                return err(70001, "usersig invalid");
            if (s.blocked(to, from)) return err(20007, "blocked by receiver");
            int price = num(str(receiver, "msgprice"));
            if (price > 0 && !s.pay(sender, price, receiver)) {
                String body = s.noCoins(price, sender).toString();
                return err(80001, Base64.getEncoder().encodeToString(body.getBytes(StandardCharsets.UTF_8)));
            }
            JsonObject m = new JsonObject();
            m.addProperty("seq", Long.parseLong(s.nextId()));
            m.addProperty("from", from);
            m.addProperty("to", to);
            m.addProperty("msg", r.get("msg"));
            m.addProperty("time", System.currentTimeMillis() / 1000);
            s.inbox.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
            s.imLog.add(m);
            CallBilling.relayed(s, from, to, r.get("msg"));
            Handlers.lastSeen.put(from, System.currentTimeMillis());
            return ok(m);
        });
        OPEN.put("/im/poll.php", (s, r, me) -> {
            String id = r.get("userid");
            if (!s.checkSig(id, r.get("usersig"))) return err(70001, "usersig invalid");
            Handlers.lastSeen.put(id, System.currentTimeMillis());
            JsonArray a = new JsonArray();
            List<JsonObject> box = s.inbox.remove(id);
            if (box != null) for (JsonObject m : box) a.add(m);
            return ok(a);
        });
    }

    static JsonObject evaluate(Store s, JsonObject me, String key, String cmd) {
        String mid = str(me, "userid");
        s.likes.remove(mid + ">ok>" + key);
        s.likes.remove(mid + ">no>" + key);
        if ("Y".equals(cmd)) s.likes.add(mid + ">ok>" + key);
        else if ("N".equals(cmd)) s.likes.add(mid + ">no>" + key);
        JsonObject d = new JsonObject();
        d.addProperty("evaluationok", String.valueOf(count(s, "ok>" + key)));
        d.addProperty("evaluationno", String.valueOf(count(s, "no>" + key)));
        return ok(d);
    }

    /** Paid unlock: charged once, the coins go to the owner; 502 when the balance is short. */
    static JsonObject unlock(Store s, JsonObject me, String key, int price, JsonObject owner) {
        String k = str(me, "userid") + ">" + key;
        if (!s.unlocks.contains(k) && !str(owner, "userid").equals(str(me, "userid"))) {
            if (!s.pay(me, price, owner)) return s.noCoins(price, me);
            s.unlocks.add(k);
        }
        JsonObject d = new JsonObject();
        d.addProperty("money", String.valueOf(s.coins(me)));
        return ok(d);
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (value.equals(str(o, key))) return o;
        return null;
    }

    static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) out.add(it.next().getAsJsonObject());
        return out;
    }

    static int videoPraise(Store s, String userid) {
        int n = 0;
        for (JsonObject v : s.videos) if (userid.equals(str(v, "userid"))) n += v.get("praise").getAsInt();
        return n;
    }
}
