// Stand-in for the backend's billing of the program's voice and video calls (CallAudioActivity, CallVideoActivity):
// their call SDK's signals and CallHeartService's heartbeats cross the IM relay (/im/send.php), which hands each one
// here. An invite takes the call check user_check_call made for it (price, who calls whom; a speed call's man pays);
// from the answer on, each started minute (on the host's clock) costs the payer that price, paid to the other's
// income, charged as the answer, the call's heartbeats (UserAction 136, every 10 s) and its hang-up arrive. A minute
// the payer's coins don't cover is not charged: the caller's screen ends the call at the max_call_time the check gave.
package com.bramemex.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static com.bramemex.backend.Handlers.num;
import static com.bramemex.backend.Store.str;

class CallBilling {
    /** envelope: what the relay carried from one user to another (the IM stand-in's JSON). */
    static void relayed(Store s, String from, String to, String envelope) {
        JsonObject env = JsonParser.parseString(envelope).getAsJsonObject(), body = heartbeat(env);
        String op;
        if (body != null) op = "heartbeat";
        else if ("signal".equals(str(env, "kind"))) op = str(body = env.getAsJsonObject("body"), "op");
        else return;
        String id = str(body, op.equals("heartbeat") ? "AVRoomID" : "id");
        if (op.equals("invite")) {
            check(s, from, to, "2".equals(str(body, "type"))).addProperty("call_id", id);
            return;
        }
        JsonObject call = null;
        for (JsonObject c : s.calls) {
            String a = str(c, "from"), b = str(c, "to");
            if (id.equals(str(c, "call_id")) && (from.equals(a) && to.equals(b) || from.equals(b) && to.equals(a))) call = c;
        }
        if (call == null || call.has("ended")) return;
        long now = android.os.SystemClock.elapsedRealtime();   // the host's clock: the phone's time, which the tests advance
        if (op.equals("accept") && from.equals(str(call, "to"))) call.addProperty("start", now);
        if (call.has("start") && op.matches("accept|heartbeat|hangup")) {
            long minutes = Math.max(1, (now - call.get("start").getAsLong() + 59999) / 60000);   // each started minute
            boolean speed = call.has("speed");
            JsonObject payer = s.user(str(call, speed ? "to" : "from")), payee = s.user(str(call, speed ? "from" : "to"));
            int paid = call.has("minutes") ? call.get("minutes").getAsInt() : 0;
            while (paid < minutes && s.pay(payer, num(str(call, "price")), payee)) paid++;
            call.addProperty("minutes", paid);
        }
        if (op.matches("hangup|cancel|reject|busy")) call.addProperty("ended", now);
    }

    /** A call heartbeat's data ({"UserAction":136,"AVRoomID":...} in a message's first, custom element), else null. */
    private static JsonObject heartbeat(JsonObject env) {
        if (!env.has("msg") || env.getAsJsonObject("msg").getAsJsonArray("elems").size() == 0) return null;
        JsonObject elem = env.getAsJsonObject("msg").getAsJsonArray("elems").get(0).getAsJsonObject();
        if (!"Custom".equals(str(elem, "type"))) return null;
        try {
            JsonObject data = JsonParser.parseString(new String(Base64.getDecoder().decode(str(elem, "data")), StandardCharsets.UTF_8)).getAsJsonObject();
            return "136".equals(str(data, "UserAction")) ? data : null;
        } catch (RuntimeException notJson) {   // other custom messages carry other data
            return null;
        }
    }

    /** The caller's last check for this callee and kind that no call took yet; else one made now with the callee's price. */
    private static JsonObject check(Store s, String from, String to, boolean video) {
        for (int i = s.calls.size() - 1; i >= 0; i--) {
            JsonObject c = s.calls.get(i);
            if (from.equals(str(c, "from")) && to.equals(str(c, "to")) && String.valueOf(video).equals(str(c, "isvideo")) && !c.has("call_id"))
                return c;
        }
        JsonObject c = new JsonObject();
        c.addProperty("from", from);
        c.addProperty("to", to);
        c.addProperty("isvideo", video);
        c.addProperty("price", s.user(to) == null ? 0 : num(str(s.user(to), video ? "videoprice" : "soundprice")));
        c.addProperty("time", Store.now());
        s.calls.add(c);
        return c;
    }
}
