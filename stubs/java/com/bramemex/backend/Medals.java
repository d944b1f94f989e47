// Stand-in for the app backend's medal and harem scripts (/user/get_medal_to_girl, get_medal_detail,
// get_medal_to_boy, medal, cold_palace_list, set_cold_palace). A medal (seed "medals") names gifts and
// counts: a user lights it on another by giving them those gifts (send_gift, coins checked there);
// a man's harem is the women he lit a medal on, less those he sent to the cold palace.
package com.bramemex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.bramemex.backend.Handlers.AUTH;
import static com.bramemex.backend.Store.ok;
import static com.bramemex.backend.Store.str;

/**
 * Derives every medal state afresh from the gift log instead of storing it: a medal counts as lit
 * from one user to another when, for each gift it names, the summed counts that giver sent that
 * receiver reach the required number. The page handlers, harem and profile rows all rescan the
 * seed medals against all users through lit and count. Cold-palace state is only a set of
 * "man>woman" keys in s.cold, which set_cold_palace toggles and harem filters on. register() adds
 * the six handlers to AUTH, so nothing here answers a request until it has run. The medal.php menu
 * is built for the last listed user, or for the viewer when no one is listed.
 */
class Medals {
    static List<JsonObject> all(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement g : s.seed.getAsJsonArray("medals"))
            for (JsonElement m : g.getAsJsonObject().getAsJsonArray("list")) out.add(m.getAsJsonObject());
        return out;
    }

    /** How many of a gift one user gave another. */
    static int count(Store s, String from, String to, String giftid) {
        int n = 0;
        for (JsonObject g : s.giftLog)
            if (from.equals(str(g, "from")) && to.equals(str(g, "to")) && giftid.equals(str(g, "giftid"))) n += g.get("count").getAsInt();
        return n;
    }

    static boolean lit(Store s, JsonObject medal, String from, String to) {
        for (JsonElement e : medal.getAsJsonArray("gift")) {
            JsonObject need = e.getAsJsonObject();
            if (count(s, from, to, str(need, "id")) < need.get("number").getAsInt()) return false;
        }
        return true;
    }

    /** Who lit a medal on a user ("" if nobody). */
    static String litBy(Store s, JsonObject medal, String to) {
        for (JsonObject u : s.users.values()) if (lit(s, medal, str(u, "userid"), to)) return str(u, "userid");
        return "";
    }

    /** One medal as the medal pages show it: to a user's own page, lit by anyone; to another, lit by the viewer. */
    static JsonObject item(Store s, JsonObject medal, JsonObject me, String owner) {
        String mid = str(me, "userid");
        String giver = mid.equals(owner) ? litBy(s, medal, owner) : (lit(s, medal, mid, owner) ? mid : "");
        JsonObject o = new JsonObject();
        o.addProperty("itemType", 1);
        o.addProperty("illume_medal_id", str(medal, "id"));
        o.addProperty("medal_name", str(medal, "medal_name"));
        o.addProperty("img", "");
        o.addProperty("status", giver.isEmpty() ? "0" : "1");
        o.addProperty("btn_name", giver.isEmpty() ? str(medal, "medal_name") : "已点亮");
        o.addProperty("is_mark", "0");
        o.addProperty("mark_img", "");
        StringBuilder tips = new StringBuilder("送出");
        JsonArray gifts = new JsonArray();
        for (JsonElement e : medal.getAsJsonArray("gift")) {
            JsonObject need = e.getAsJsonObject(), gift = Content.gift(s, str(need, "id"));
            JsonObject g = new JsonObject();
            g.addProperty("id", str(need, "id"));
            g.addProperty("name", str(gift, "name"));
            g.addProperty("number", str(need, "number"));
            g.addProperty("price", str(gift, "price"));
            g.addProperty("url", str(gift, "url"));
            g.addProperty("img_url_to_yes", str(gift, "url"));
            g.addProperty("status", count(s, mid, owner, str(need, "id")) >= need.get("number").getAsInt() ? "1" : "0");
            gifts.add(g);
            tips.append(str(gift, "name")).append("×").append(str(need, "number")).append(" ");
        }
        o.addProperty("medal_tips", tips + "点亮「" + str(medal, "medal_name") + "」");
        o.add("gift", gifts);
        JsonObject share = new JsonObject();
        share.addProperty("title", str(s.user(owner), "nickname") + "的勋章「" + str(medal, "medal_name") + "」");
        share.addProperty("body", str(o, "medal_tips"));
        share.addProperty("imgurl", str(s.user(owner), "headpho"));
        share.addProperty("url", "https://" + s.host + "/clientpage/share.php?userid=" + owner);
        o.add("share_info", share);
        return o;
    }

    static JsonArray groups(Store s, JsonObject me, String owner, String onlyId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("medals")) {
            JsonObject g = new JsonObject();
            g.addProperty("name", str(e.getAsJsonObject(), "name"));
            JsonArray list = new JsonArray();
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("list"))
                if (onlyId == null || onlyId.equals(str(m.getAsJsonObject(), "id"))) list.add(item(s, m.getAsJsonObject(), me, owner));
            g.add("list", list);
            if (list.size() > 0) out.add(g);
        }
        return out;
    }

    /** A man's harem: the women he lit a medal on, by medal, less the cold palace (or only it). */
    static List<String[]> harem(Store s, String man, boolean cold) {
        List<String[]> out = new ArrayList<>();   // {woman, medal name}
        for (JsonObject m : all(s))
            for (JsonObject u : s.users.values()) {
                String w = str(u, "userid");
                if (!w.equals(man) && lit(s, m, man, w) && s.cold.contains(man + ">" + w) == cold) out.add(new String[]{w, str(m, "medal_name")});
            }
        return out;
    }

    /** The medals lit on a user (a woman's), or that a man lit (for the profile's medal row). */
    static JsonArray litOn(Store s, String id) {
        JsonArray a = new JsonArray();
        boolean man = "1".equals(str(s.user(id), "sex"));
        for (JsonObject m : all(s)) {
            boolean has = false;
            for (JsonObject u : s.users.values()) has |= man ? lit(s, m, id, str(u, "userid")) : lit(s, m, str(u, "userid"), id);
            if (!has) continue;
            JsonObject o = new JsonObject();
            o.addProperty("illume_medal_id", str(m, "id"));
            o.addProperty("medal_name", str(m, "medal_name"));
            o.addProperty("img", "");
            o.addProperty("category_id", "1");
            a.add(o);
        }
        return a;
    }

    static void register() {
        AUTH.put("/user/get_medal_to_girl.php", (s, r, me) -> {
            String id = r.get("user_id").isEmpty() ? str(me, "userid") : r.get("user_id");
            if (s.user(id) == null) return Store.err(3, "用户不存在");
            JsonObject d = new JsonObject();
            d.add("medal", groups(s, me, id, null));
            d.add("ad_banner", new JsonArray());
            return ok(d);
        });
        AUTH.put("/user/get_medal_detail.php", (s, r, me) -> {
            String id = r.get("user_id").isEmpty() ? str(me, "userid") : r.get("user_id");
            if (s.user(id) == null) return Store.err(3, "用户不存在");
            JsonObject d = new JsonObject();
            d.add("medal", groups(s, me, id, r.get("medal_id")));
            return ok(d);
        });
        AUTH.put("/user/get_medal_to_boy.php", (s, r, me) -> {
            String man = r.get("user_id").isEmpty() ? str(me, "userid") : r.get("user_id");
            JsonArray medals = new JsonArray();
            List<String[]> harem = harem(s, man, false);
            for (JsonObject m : all(s)) {
                JsonObject o = new JsonObject();
                o.addProperty("medal_name", str(m, "medal_name"));
                JsonArray users = new JsonArray();
                for (String[] h : harem) {
                    if (!h[1].equals(str(m, "medal_name"))) continue;
                    JsonObject u = new JsonObject();
                    u.addProperty("user_id", h[0]);
                    u.addProperty("nickname", str(s.user(h[0]), "nickname"));
                    u.addProperty("img", str(s.user(h[0]), "headpho"));
                    u.addProperty("medal_name", h[1]);
                    users.add(u);
                }
                o.add("userList", users);
                medals.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("medal", medals);
            return ok(d);
        });
        AUTH.put("/user/medal.php", (s, r, me) -> {
            // picking a concubine: the medals to light, and the women to light them on
            String mid = str(me, "userid");
            JsonArray users = new JsonArray();
            for (JsonObject u : s.users.values()) {
                String id = str(u, "userid");
                if (id.equals(mid) || str(u, "sex").equals(str(me, "sex")) || "1".equals(str(u, "issystemuser")) || s.blocked(id, mid)) continue;
                users.add(s.view(u, me));
            }
            JsonObject d = new JsonObject();
            String target = users.size() > 0 ? str(users.get(users.size() - 1).getAsJsonObject(), "userid") : mid;
            d.add("medalMenu", groups(s, me, target, null));
            d.add("userList", users);
            return ok(d);
        });
        AUTH.put("/user/cold_palace_list.php", (s, r, me) -> {
            JsonArray harem = new JsonArray(), cold = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (boolean c : new boolean[]{false, true})
                for (String[] h : harem(s, str(me, "userid"), c)) {
                    if (seen.contains(h[0])) continue;
                    seen.add(h[0]);
                    JsonObject u = new JsonObject();
                    u.addProperty("userid", h[0]);
                    u.addProperty("nickname", str(s.user(h[0]), "nickname"));
                    u.addProperty("headpho", str(s.user(h[0]), "headpho"));
                    (c ? cold : harem).add(u);
                }
            JsonObject d = new JsonObject();
            d.add("harem", harem);
            d.add("cold_palace_list", cold);
            return ok(d);
        });
        AUTH.put("/user/set_cold_palace.php", (s, r, me) -> {
            if (s.user(r.get("user_id")) == null) return Store.err(3, "用户不存在");
            String key = str(me, "userid") + ">" + r.get("user_id");
            if (!s.cold.remove(key)) s.cold.add(key);
            JsonObject d = new JsonObject();
            d.addProperty("status", s.cold.contains(key) ? "1" : "0");
            JsonObject o = ok(d);
            o.addProperty("content", s.cold.contains(key) ? "已打入冷宫" : "已移出冷宫");
            return o;
        });
    }
}
