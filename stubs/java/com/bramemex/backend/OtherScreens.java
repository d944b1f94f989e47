// Stand-in for the backend scripts that only the other-version (com.zallero.findmee) screens call:
// /user/bind_phone (a code is "sent" by the SMS stand-in, then binds the phone to the caller),
// /user/get_honors_recommend (people of the other sex, those with the most medals lit on them first).
package com.bramemex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.bramemex.backend.Handlers.AUTH;
import static com.bramemex.backend.Store.err;
import static com.bramemex.backend.Store.str;

class OtherScreens {
    static void register() {
        AUTH.put("/user/bind_phone.php", (s, r, me) -> {
            String phone = r.get("phone");
            if (!phone.matches("1[3-9]\\d{9}")) return err(3, "手机号不正确");
            for (JsonObject c : s.users.values())
                if (c != me && phone.equals(str(c, "mobile"))) return err(4, "该手机号已绑定其他账号");
            if (r.get("type").equals("get_code")) {
                s.issueSmsCode(phone, 6);
                return err(0, "验证码已发送");
            }
            if (!r.get("code").equals(s.smsCodes.get(phone))) return err(2, "验证码错误");
            s.smsCodes.remove(phone);
            me.addProperty("mobile", phone);
            return err(0, "绑定成功");
        });
        AUTH.put("/user/get_honors_recommend.php", (s, r, me) -> {
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject u : s.users.values())
                if (!str(u, "sex").equals(str(me, "sex")) && !u.has("banned")) people.add(u);
            people.sort((a, b) -> Medals.litOn(s, str(b, "userid")).size() - Medals.litOn(s, str(a, "userid")).size());
            JsonArray list = new JsonArray();
            for (JsonObject u : people) {
                JsonObject o = new JsonObject();
                o.addProperty("user_id", str(u, "userid"));
                o.addProperty("nickname", str(u, "nickname"));
                o.addProperty("headpho", str(u, "headpho"));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("userList", list);
            return Store.ok(d);
        });
    }
}
