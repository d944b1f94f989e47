// Stand-in for the backend scripts of the other-version call screens (com.zallero.findmee.newcall, fate_call):
// /speed/fate_call_action (the girl's answer to a boy the system offers: call, close, or no calls from him for a
// while), /speed/send_fate_call_result (the boy takes or closes a girl's fate call; taking it needs the coins of a
// video call to her), /speed/reject (a refused or timed-out seek / speed call), /speed/set_call_status (each
// minute of a seek / speed video call: the man pays the woman's price, the answer says when to report again).
package com.bramemex.backend;

import com.google.gson.JsonObject;

import static com.bramemex.backend.Handlers.AUTH;
import static com.bramemex.backend.Handlers.num;
import static com.bramemex.backend.Store.err;
import static com.bramemex.backend.Store.ok;
import static com.bramemex.backend.Store.str;

class NewCall {
    static void register() {
        AUTH.put("/speed/fate_call_action.php", (s, r, me) -> {
            JsonObject boy = s.user(r.get("boy_id"));
            if (boy == null) return err(3, "用户不存在");
            String action = r.get("action");
            long snooze = "short_time_reject".equals(action) ? 30 * 60 : "long_time_reject".equals(action) ? 6 * 3600 : 0;
            JsonObject until = me.has("fate_snooze") ? me.getAsJsonObject("fate_snooze") : new JsonObject();
            until.addProperty(str(boy, "userid"), Long.parseLong(Store.now()) + snooze);
            me.add("fate_snooze", until);
            return err(0, "");
        });
        AUTH.put("/speed/send_fate_call_result.php", (s, r, me) -> {
            JsonObject girl = s.user(r.get("girl_id"));
            if (girl == null) return err(3, "用户不存在");
            if (!"1".equals(r.get("type"))) return err(0, "");
            int price = num(str(girl, "videoprice"));
            if (price > 0 && s.coins(me) < price) {
                JsonObject o = s.noCoins(price, me);
                o.addProperty("errno", 100);
                return o;
            }
            return err(0, "");
        });
        AUTH.put("/speed/reject.php", (s, r, me) -> {
            JsonObject rec = new JsonObject();
            rec.addProperty("from", str(me, "userid"));
            rec.addProperty("to", r.get("meet_id"));
            rec.addProperty("record_id", r.get("record_id"));
            rec.addProperty("type", r.get("type"));
            rec.addProperty("refused", Store.now());
            s.calls.add(rec);
            return err(0, "");
        });
        AUTH.put("/speed/set_call_status.php", (s, r, me) -> {
            JsonObject peer = s.user(r.get("peer_id"));
            if (peer == null) return err(3, "用户不存在");
            JsonObject content = new JsonObject();
            content.addProperty("time", 60);
            if ("1".equals(str(me, "sex")) && !"1".equals(str(peer, "sex"))) {
                if (!s.pay(me, num(str(peer, "videoprice")), peer)) content.addProperty("time", 0);
            }
            JsonObject o = ok(new JsonObject());
            o.add("content", content);
            return o;
        });
    }
}
