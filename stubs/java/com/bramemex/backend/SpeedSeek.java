// Stand-in for the backend scripts of the speed-call and seek-chat screens (com.zallero.findmee.speed_call, seek_rob_video):
// /speed/* (the men's speed queue, the coin check, the women's show and its review), the "pair" form of
// /call/user_check_call (a woman's speed call goes to the man waiting longest), /vie_chat/* (the seek
// categories and the next woman offered to a man) and /user/seek_matching_call (the man calls the woman offered).
package com.bramemex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static com.bramemex.backend.Handlers.AUTH;
import static com.bramemex.backend.Store.err;
import static com.bramemex.backend.Store.ok;
import static com.bramemex.backend.Store.str;

class SpeedSeek {
    /** Coins a minute of a speed call: "3" video, "4" voice. */
    static final Map<String, Integer> SPEED_PRICE = new HashMap<>();
    /** The seek categories: id, name, coins a minute. */
    static final String[][] CATEGORIES = {{"1", "颜值", "60"}, {"2", "同城", "40"}, {"3", "情感", "30"}};
    static final String[] SAY_HI = {"你好，很高兴认识你", "在吗？想和你聊聊", "看到你就想打个招呼"};

    static final Map<String, LinkedHashSet<String>> queue = new HashMap<>();   // speed type -> men waiting
    static final Map<String, List<String>> connected = new HashMap<>();        // speed type -> nicknames of men paired
    static final Map<String, JsonObject> shows = new HashMap<>();              // userid -> show
    static final Map<String, JsonObject> seeks = new HashMap<>();              // record_id -> seek offer

    static {
        SPEED_PRICE.put("3", 60);
        SPEED_PRICE.put("4", 30);
    }

    static void register() {
        AUTH.put("/speed/speed_info.php", (s, r, me) -> {
            String type = type(r.get("type"));
            int price = SPEED_PRICE.get(type);
            JsonObject d = new JsonObject();
            d.addProperty("total_num", queue(type).size());
            d.addProperty("money_ok", s.coins(me) >= price);
            d.addProperty("quick_pay", s.coins(me) >= price ? "" : str(s.noCoins(price, me).getAsJsonObject("data"), "quick_pay"));
            JsonArray names = new JsonArray();
            for (String n : connected.getOrDefault(type, new ArrayList<>())) names.add(n);
            d.add("name_list", names);
            d.add("gift", new JsonArray());
            JsonObject o = ok(d);
            JsonObject show = shows.get(str(me, "userid"));
            o.addProperty("video", show == null ? "" : str(show.getAsJsonObject("list"), "video_url"));
            return o;
        });
        AUTH.put("/speed/speed_peoples.php", (s, r, me) -> {
            String type = type(r.get("type"));
            int price = SPEED_PRICE.get(type);
            if (!"get".equals(r.get("action"))) return err(3, "参数错误");
            if (s.coins(me) < price) return s.noCoins(price, me);
            queue(type).add(str(me, "userid"));
            JsonArray a = new JsonArray();
            for (JsonObject u : s.users.values()) {
                if (str(u, "sex").equals(str(me, "sex")) || u.has("banned")) continue;
                JsonObject p = new JsonObject();
                p.addProperty("user_id", str(u, "userid"));
                p.addProperty("nickname", str(u, "nickname"));
                p.addProperty("headpho", str(u, "headpho"));
                a.add(p);
            }
            return ok(a);
        });
        AUTH.put("/speed/boy_stop.php", (s, r, me) -> {
            queue(type(r.get("type"))).remove(str(me, "userid"));
            return ok(null);
        });
        AUTH.put("/speed/get_show.php", (s, r, me) -> {
            JsonObject u = s.user(r.get("userid"));
            if (u == null) return err(3, "用户不存在");
            JsonObject show = shows.get(str(u, "userid"));
            if (show == null) {
                show = new JsonObject();
                show.addProperty("status", "-1");
                show.addProperty("type", "0");
                JsonObject list = new JsonObject();
                list.add("img_url", new JsonArray());
                list.addProperty("video_url", "");
                show.add("list", list);
            }
            JsonObject o = ok(show);
            // real-person auth: "1" passed; "3" not applied, sent to the auth page
            o.addProperty("auth_status", "1".equals(str(u, "verify")) ? "1" : "3");
            o.addProperty("auth_url", "https://" + r.header("Host") + "/h5/real_auth.php");
            return o;
        });
        AUTH.put("/speed/show_up.php", (s, r, me) -> {
            JsonArray media = JsonParser.parseString(r.get("media").isEmpty() ? "[]" : r.get("media")).getAsJsonArray();
            boolean video = "1".equals(r.get("type"));
            if (media.size() == 0 || (!video && media.size() < 3)) return err(3, video ? "请上传视频" : "至少上传3张照片");
            JsonObject show = new JsonObject();
            show.addProperty("status", "0");
            show.addProperty("type", video ? "1" : "0");
            JsonObject list = new JsonObject();
            JsonArray imgs = new JsonArray();
            if (video) imgs.add(media.get(media.size() - 1));
            else imgs.addAll(media);
            list.add("img_url", imgs);
            list.addProperty("video_url", video ? media.get(0).getAsString() : "");
            show.add("list", list);
            shows.put(str(me, "userid"), show);
            return err(0, "上传成功，请等待审核");
        });
        Handlers.H check = AUTH.get("/call/user_check_call.php");
        AUTH.put("/call/user_check_call.php", (s, r, me) -> {
            if (!"pair".equals(r.get("pair"))) return check.run(s, r, me);
            String type = "Y".equals(r.get("isvideo")) ? "3" : "4";
            int price = SPEED_PRICE.get(type);
            for (String id : new ArrayList<>(queue(type))) {
                JsonObject man = s.user(id);
                queue(type).remove(id);
                if (man == null || id.equals(str(me, "userid")) || s.blocked(id, str(me, "userid")) || s.coins(man) < price) continue;
                JsonObject call = new JsonObject();
                call.addProperty("from", str(me, "userid"));
                call.addProperty("to", id);
                call.addProperty("isvideo", "3".equals(type));
                call.addProperty("price", price);
                call.addProperty("speed", true);
                call.addProperty("time", Store.now());
                s.calls.add(call);
                connected.computeIfAbsent(type, k -> new ArrayList<>()).add(str(man, "nickname"));
                JsonObject d = new JsonObject();
                d.addProperty("to_userid", id);
                d.addProperty("content", "");
                d.addProperty("max_call_time", s.coins(man) / price * 60);
                return ok(d);
            }
            JsonObject d = new JsonObject();
            d.addProperty("content", "暂时没有匹配到用户，请稍后再试");
            JsonObject o = err(9, "暂时没有匹配到用户，请稍后再试");
            o.add("data", d);
            return o;
        });

        // The app's reported states (seek opened, its steps, in the background ...), kept on the user.
        AUTH.put("/setting/set_user_status.php", (s, r, me) -> {
            JsonObject status = me.has("app_status") ? me.getAsJsonObject("app_status") : new JsonObject();
            status.addProperty(r.get("key"), r.get("value"));
            me.add("app_status", status);
            return ok(null);
        });
        AUTH.put("/vie_chat/get_category.php", (s, r, me) -> {
            JsonArray list = new JsonArray();
            for (String[] c : CATEGORIES) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c[0]);
                o.addProperty("name", c[1]);
                o.addProperty("need_gold", c[2]);
                list.add(o);
            }
            JsonArray hi = new JsonArray();
            for (String t : SAY_HI) hi.add(t);
            JsonArray heads = new JsonArray();
            for (JsonObject u : s.users.values())
                if (!str(u, "sex").equals(str(me, "sex")) && !str(u, "headpho").isEmpty()) heads.add(str(u, "headpho"));
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.add("say_hi_msg", hi);
            d.add("headpho_arr", heads);
            return ok(d);
        });
        // The next woman offered to a man seeking a chat in this category; 100 when his coins don't cover a minute.
        AUTH.put("/vie_chat/vie_chat_v3.php", (s, r, me) -> {
            String[] category = null;
            for (String[] c : CATEGORIES) if (c[0].equals(r.get("category_id"))) category = c;
            if (category == null) return err(3, "请选择求聊类型");
            int price = Integer.parseInt(category[2]);
            if (s.coins(me) < price) {
                JsonObject o = s.noCoins(price, me);
                o.addProperty("errno", 100);
                return o;
            }
            String mid = str(me, "userid");
            // a real-person verified woman who is online first, then one online, then any
            JsonObject woman = null;
            int best = -1;
            for (JsonObject u : s.users.values()) {
                String id = str(u, "userid");
                if (str(u, "sex").equals(str(me, "sex")) || u.has("banned") || "1".equals(str(u, "issystemuser")) || s.blocked(id, mid)) continue;
                int rank = (Handlers.online(s, id) ? 2 : 0) + ("1".equals(str(u, "verify")) ? 1 : 0);
                if (rank > best) {
                    woman = u;
                    best = rank;
                }
            }
            if (woman == null) return err(502, "暂时没有合适的人，请稍候");
            JsonObject seek = new JsonObject();
            seek.addProperty("record_id", s.nextId());
            seek.addProperty("man", mid);
            seek.addProperty("woman", str(woman, "userid"));
            seek.addProperty("price", price);
            seeks.put(str(seek, "record_id"), seek);
            JsonObject info = new JsonObject();
            info.addProperty("userid", str(woman, "userid"));
            info.addProperty("id", Integer.parseInt(str(woman, "userid")));
            info.addProperty("headpho", str(woman, "headpho"));
            JsonObject d = new JsonObject();
            d.addProperty("countdown", 5);
            d.addProperty("is_test_data", "0");
            d.addProperty("timeout", 30);
            d.addProperty("timeout_v2", 30);
            d.addProperty("record_id", str(seek, "record_id"));
            d.add("userinfo", info);
            return ok(d);
        });
        // The man calls the woman offered: trtc_status "1" lets him ring her, for as long as his coins pay.
        AUTH.put("/user/seek_matching_call.php", (s, r, me) -> {
            JsonObject seek = seeks.get(r.get("record_id"));
            if (seek == null || !str(seek, "man").equals(str(me, "userid"))) return err(1, "求聊已失效");
            JsonObject woman = s.user(str(seek, "woman"));
            int price = seek.get("price").getAsInt();
            if (s.coins(me) < price) return s.noCoins(price, me);
            JsonObject d = new JsonObject();
            d.addProperty("trtc_status", "1");
            d.addProperty("to_userid", str(woman, "userid"));
            d.addProperty("maxCallTime", s.coins(me) / price * 60);
            d.addProperty("to_app_version", "2");
            d.addProperty("content", "");
            seek.addProperty("called", true);
            return ok(d);
        });
    }

    static String type(String t) {
        return "4".equals(t) ? "4" : "3";
    }

    static LinkedHashSet<String> queue(String type) {
        return queue.computeIfAbsent(type, k -> new LinkedHashSet<>());
    }
}
