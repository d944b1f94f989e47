// Stand-in for the app backend's golden-house scripts (/house/*): a man rents a house for a woman
// with coins (seed "houseProducts": house types and their terms), both write in it (love letters,
// photos), he sends the house gift, edits its names and sign, and may shut her in the black house.
package com.bramemex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.bramemex.backend.Handlers.AUTH;
import static com.bramemex.backend.Store.err;
import static com.bramemex.backend.Store.ok;
import static com.bramemex.backend.Store.str;

class GoldenHouse {
    static final long DAY = 86400000L;
    static final Map<String, JsonObject> houses = new LinkedHashMap<>();
    static Store owner;

    static Map<String, JsonObject> houses(Store s) {
        if (owner != s) {
            houses.clear();
            owner = s;
        }
        return houses;
    }

    /** Days left as the app reads them: "-1" for ever, "0" expired. */
    static String pastTime(JsonObject h) {
        long until = h.get("until").getAsLong();
        if (until == -1) return "-1";
        long left = until - System.currentTimeMillis();
        return left <= 0 ? "0" : String.valueOf((left + DAY - 1) / DAY);
    }

    static JsonObject group(Store s, String id) {
        for (JsonElement g : s.seed.getAsJsonArray("houseProducts"))
            if (id.equals(str(g.getAsJsonObject(), "id"))) return g.getAsJsonObject();
        return null;
    }

    static JsonObject member(Store s, Backend.Req r, JsonObject me) {
        JsonObject h = houses(s).get(r.get("house_id"));
        String id = str(me, "userid");
        return h != null && (id.equals(str(h, "user_id")) || id.equals(str(h, "to_user_id"))) ? h : null;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static void register() {
        AUTH.put("/house/get_products.php", (s, r, me) -> {
            return ok(s.seed.getAsJsonArray("houseProducts").deepCopy());
        });
        AUTH.put("/house/get_house_list.php", (s, r, me) -> {
            String id = str(me, "userid");
            JsonArray list = new JsonArray();
            List<String> partners = new ArrayList<>();
            int black = 0;
            for (JsonObject h : houses(s).values()) {
                if (!id.equals(str(h, "user_id")) && !id.equals(str(h, "to_user_id"))) continue;
                partners.add(id.equals(str(h, "user_id")) ? str(h, "to_user_id") : str(h, "user_id"));
                if (!str(h, "black_time").isEmpty()) {
                    if (id.equals(str(h, "user_id"))) black++;
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "user_id", "to_user_id", "boy_name", "girl_name", "boy_head", "girl_head", "desc"})
                    row.addProperty(k, str(h, k));
                row.addProperty("title", str(group(s, str(h, "group")), "name"));
                row.addProperty("list_bg", str(group(s, str(h, "group")), "house_bg"));
                row.addProperty("past_time", pastTime(h));
                list.add(row);
            }
            // recommended: people of the other sex without a house with the user, three a batch,
            // the batches taken in turn
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject u : s.users.values())
                if (!str(u, "sex").equals(str(me, "sex")) && !"1".equals(str(u, "issystemuser")) && !u.has("banned")
                        && !partners.contains(str(u, "userid"))) people.add(u);
            JsonArray recommend = new JsonArray();
            if (!people.isEmpty()) {
                int batches = (people.size() + 2) / 3;
                for (JsonObject u : Store.page(people, (Math.max(1, r.num("page_recommend", 1)) - 1) % batches + 1, 3)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("user_id", str(u, "userid"));
                    o.addProperty("nickname", str(u, "nickname"));
                    o.addProperty("headpho", str(u, "headpho"));
                    recommend.add(o);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("black_count", black);
            d.add("banner", new JsonArray());
            d.add("list", list);
            d.add("recommend", recommend);
            return ok(d);
        });
        AUTH.put("/house/buy_house.php", (s, r, me) -> {
            JsonObject term = null, group = null;
            for (JsonElement g : s.seed.getAsJsonArray("houseProducts"))
                for (JsonElement p : g.getAsJsonObject().getAsJsonArray("price_list"))
                    if (r.get("product_id").equals(str(p.getAsJsonObject(), "id"))) {
                        term = p.getAsJsonObject();
                        group = g.getAsJsonObject();
                    }
            if (term == null) return err(3, "房型不存在");
            if (!"1".equals(str(me, "sex"))) return err(3, "只有男士可以购买金屋");
            JsonObject h = r.get("house_id").isEmpty() ? null : member(s, r, me);
            JsonObject girl = s.user(h == null ? r.get("to_user_id") : str(h, "to_user_id"));
            if (girl == null || !"2".equals(str(girl, "sex"))) return err(3, "对方不存在");
            if (!r.get("house_id").isEmpty() && h == null) return err(3, "金屋不存在");
            if (h == null)
                for (JsonObject o : houses(s).values())
                    if (str(o, "user_id").equals(str(me, "userid")) && str(o, "to_user_id").equals(str(girl, "userid"))) h = o;
            int price = Integer.parseInt(str(term, "price"));
            if (!s.pay(me, price, girl)) {
                JsonObject o = s.noCoins(price, me);
                o.addProperty("errno", 104);
                return o;
            }
            if (h == null) {
                h = new JsonObject();
                h.addProperty("id", s.nextId());
                h.addProperty("user_id", str(me, "userid"));
                h.addProperty("to_user_id", str(girl, "userid"));
                h.addProperty("boy_name", str(me, "nickname"));
                h.addProperty("girl_name", str(girl, "nickname"));
                h.addProperty("boy_head", str(me, "headpho"));
                h.addProperty("girl_head", str(girl, "headpho"));
                h.addProperty("desc", "");
                h.addProperty("black_time", "");
                h.addProperty("until", 0L);
                h.add("items", new JsonArray());
                houses(s).put(str(h, "id"), h);
            }
            h.addProperty("group", str(group, "id"));
            int days = term.get("days").getAsInt();
            long until = h.get("until").getAsLong();
            if (days == -1 || until == -1) h.addProperty("until", -1L);
            else h.addProperty("until", Math.max(until, System.currentTimeMillis()) + days * DAY);
            JsonObject o = err(0, "购买成功");
            o.addProperty("house_id", str(h, "id"));
            o.addProperty("past_time", pastTime(h));
            return o;
        });
        AUTH.put("/house/get_house_info.php", (s, r, me) -> {
            JsonObject h = member(s, r, me);
            if (h == null) return err(3, "金屋不存在");
            JsonObject d = new JsonObject();
            for (String k : new String[]{"boy_name", "girl_name", "boy_head", "girl_head", "desc"}) d.addProperty(k, str(h, k));
            JsonObject group = group(s, str(h, "group"));
            d.addProperty("title", str(group, "name"));
            d.addProperty("house_bg", str(group, "house_bg"));
            d.addProperty("product_id", str(h, "group"));
            d.addProperty("past_time", pastTime(h));
            d.addProperty("greeting_img", "");
            JsonObject gift = Content.gift(s, s.seed.get("houseGift").getAsString());
            JsonObject g = new JsonObject();
            g.addProperty("price", str(gift, "price"));
            g.addProperty("name", str(gift, "name"));
            g.addProperty("image", str(gift, "url"));
            d.add("gift_info", g);
            return ok(d);
        });
        AUTH.put("/house/get_dynamic.php", (s, r, me) -> {
            JsonObject h = member(s, r, me);
            if (h == null) return err(3, "金屋不存在");
            JsonArray items = new JsonArray();
            for (JsonElement e : h.getAsJsonArray("items")) items.add(e);
            JsonObject o = ok(items);
            // the man is asked for the house gift once a day
            o.addProperty("gift_status", str(me, "userid").equals(str(h, "user_id")) && !today().equals(str(h, "gift_day")));
            return o;
        });
        AUTH.put("/house/send_gift.php", (s, r, me) -> {
            JsonObject h = member(s, r, me);
            if (h == null) return err(3, "金屋不存在");
            JsonObject gift = Content.gift(s, s.seed.get("houseGift").getAsString());
            int price = Integer.parseInt(str(gift, "price"));
            JsonObject girl = s.user(str(h, "to_user_id"));
            if (!s.pay(me, price, girl)) {
                JsonObject o = s.noCoins(price, me);
                o.remove("data");
                return o;
            }
            JsonObject g = new JsonObject();
            g.addProperty("from", str(me, "userid"));
            g.addProperty("to", str(girl, "userid"));
            g.addProperty("giftid", str(gift, "id"));
            g.addProperty("count", 1);
            g.addProperty("coins", price);
            g.addProperty("time", System.currentTimeMillis());
            s.giftLog.add(g);
            h.addProperty("gift_day", today());
            return err(0, "赠送成功");
        });
        AUTH.put("/house/send_dynamic.php", (s, r, me) -> {
            JsonObject h = member(s, r, me);
            if (h == null) return err(3, "金屋不存在");
            String type = r.get("type");
            JsonArray media = new JsonArray();
            if (!r.get("media").isEmpty())
                for (JsonElement e : JsonParser.parseString(r.get("media")).getAsJsonArray()) {
                    JsonObject m = new JsonObject();
                    m.addProperty("url", e.getAsString());
                    media.add(m);
                }
            if ("1".equals(type) && r.get("content").trim().isEmpty()) return err(3, "情书内容不可为空");
            if ("2".equals(type) && media.size() == 0) return err(3, "请选择照片");
            if (!"1".equals(type) && !"2".equals(type)) return err(3, "类型错误");
            boolean boy = str(me, "userid").equals(str(h, "user_id"));
            JsonObject item = new JsonObject();
            item.addProperty("id", s.nextId());
            item.addProperty("blog_type", type);
            item.addProperty("user_id", str(me, "userid"));
            item.addProperty("nickname", str(h, boy ? "boy_name" : "girl_name"));
            item.addProperty("my_nickname", str(h, boy ? "girl_name" : "boy_name"));
            item.addProperty("content", r.get("content"));
            item.addProperty("created_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            item.add("media", media);
            h.getAsJsonArray("items").add(item);
            return err(0, "1".equals(type) ? "情书已送达" : "私照已发送");
        });
        AUTH.put("/house/set_house.php", (s, r, me) -> {
            JsonObject h = member(s, r, me);
            if (h == null) return err(3, "金屋不存在");
            for (String k : new String[]{"boy_head", "girl_head", "desc", "boy_name", "girl_name"}) h.addProperty(k, r.get(k));
            return err(0, "保存成功");
        });
        AUTH.put("/house/to_black_house.php", (s, r, me) -> {
            JsonObject h = member(s, r, me);
            if (h == null || !str(me, "userid").equals(str(h, "user_id")) || !r.get("girl_id").equals(str(h, "to_user_id")))
                return err(3, "金屋不存在");
            boolean in = str(h, "black_time").isEmpty();
            h.addProperty("black_time", in ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) : "");
            return err(0, in ? "已关进小黑屋" : "已放出小黑屋");
        });
        AUTH.put("/house/black_list.php", (s, r, me) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : houses(s).values()) {
                if (!str(me, "userid").equals(str(h, "user_id")) || str(h, "black_time").isEmpty()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(h, "id"));
                o.addProperty("to_user_id", str(h, "to_user_id"));
                o.addProperty("girl_name", str(h, "girl_name"));
                o.addProperty("girl_head", str(h, "girl_head"));
                o.addProperty("black_time", str(h, "black_time"));
                rows.add(o);
            }
            JsonArray a = new JsonArray();
            for (JsonObject o : Store.page(rows, r.num("page", 1), 20)) a.add(o);
            return ok(a);
        });
    }
}
