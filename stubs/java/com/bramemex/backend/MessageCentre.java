// Stand-in for the backend scripts of the message-centre screens (com.zallero.findmee.message_center):
// /user/get_user_simple_info_v3 (nickname and avatar of each asked user id, for the say-hi inbox),
// /call/get_call_record (my calls, the latest first, 20 a page).
package com.bramemex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.bramemex.backend.Handlers.AUTH;
import static com.bramemex.backend.Store.str;

class MessageCentre {
    static void register() {
        AUTH.put("/user/get_user_simple_info_v3.php", (s, r, me) -> {
            JsonArray list = new JsonArray();
            for (String id : r.get("userids").split(",")) {
                JsonObject u = s.users.get(id.trim());
                if (u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("user_id", str(u, "userid"));
                o.addProperty("nickname", str(u, "nickname"));
                o.addProperty("headpho", str(u, "headpho"));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("user_info", list);
            return Store.ok(d);
        });
        AUTH.put("/call/get_call_record.php", (s, r, me) -> {
            String mid = str(me, "userid");
            List<JsonObject> mine = new ArrayList<>();
            for (int i = s.calls.size() - 1; i >= 0; i--) {
                JsonObject c = s.calls.get(i);
                boolean out = mid.equals(str(c, "from"));
                JsonObject peer = s.user(out ? str(c, "to") : str(c, "from"));
                if (!out && !mid.equals(str(c, "to")) || peer == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("user_id", str(peer, "userid"));
                o.addProperty("nickname", str(peer, "nickname"));
                o.addProperty("headpho", str(peer, "headpho"));
                o.addProperty("is_video", "true".equals(str(c, "isvideo")) ? "1" : "0");
                o.addProperty("is_out", out ? "1" : "0");
                o.addProperty("dateline", str(c, "time"));
                mine.add(o);
            }
            JsonArray page = new JsonArray();
            for (JsonObject o : Store.page(mine, r.num("page", 1), 20)) page.add(o);
            return Store.ok(page);
        });
    }
}
