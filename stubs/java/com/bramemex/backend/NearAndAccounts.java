// Stand-in for the backend scripts of the other-version (com.zallero.findmee) account and certification screens:
// /user/get_ids_info (the accounts saved on a phone), /user/get_face_auth_list (the certification centre's tasks),
// /setting/get_all_popup (home's pop-up windows) and /setting/get_windows (the pop-up queue, one window a step).
package com.bramemex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static com.bramemex.backend.Handlers.AUTH;
import static com.bramemex.backend.Store.err;
import static com.bramemex.backend.Store.ok;
import static com.bramemex.backend.Store.str;

class NearAndAccounts {
    /** The certification tasks: what the row opens (is_app 1: a screen of the app, else a web page) and its banner colour. */
    static final Object[][] FACE_TASKS = {{"avatar_auth", 1, 0x3F7FBF}, {"show_audio", 1, 0x3FBF7F}, {"show_video", 1, 0xBF7F3F},
            {"/protocol/auth_rule.php", 0, 0x7F7F7F}};
    /** The pop-up windows home shows one after another, in this order. */
    static final String[] POPUPS = {"msg_notice", "window_power", "vie_chat_power", "charm_match"};

    static void register() {
        AUTH.put("/user/get_ids_info.php", (s, r, me) -> {
            JsonArray list = new JsonArray();
            for (String id : r.get("ids").split(",")) {
                JsonObject u = s.user(id.trim());
                if (id.trim().isEmpty() || u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("user_id", str(u, "userid"));
                o.addProperty("nickname", str(u, "nickname"));
                o.addProperty("headpho", str(u, "headpho"));
                list.add(o);
            }
            return ok(list);
        });
        AUTH.put("/user/get_face_auth_list.php", (s, r, me) -> {
            JsonArray list = new JsonArray();
            for (Object[] t : FACE_TASKS) {
                JsonObject o = new JsonObject();
                String ref = (String) t[0];
                o.addProperty("ref_url", (int) t[1] == 1 ? ref : "https://" + Backend.current().host() + ref);
                o.addProperty("is_app", (int) t[1]);
                o.addProperty("img_url", banner(s, ref, (int) t[2]));
                list.add(o);
            }
            return ok(list);
        });
        AUTH.put("/setting/get_all_popup.php", (s, r, me) -> {
            JsonArray list = new JsonArray();
            for (String name : POPUPS) list.add(name);
            return ok(list);
        });
        // The window of this step (the first when none is named) and the step after it, skipping the seek invitation
        // for a woman or a man who has opened seek; the next is asked 3 s later, and the last window's -1 ends the queue.
        AUTH.put("/setting/get_windows.php", (s, r, me) -> {
            int from = r.get("step").isEmpty() ? 0 : Arrays.asList(POPUPS).indexOf(r.get("step"));
            if (from < 0) return err(3, "没有该弹窗");
            List<String> left = new ArrayList<>();
            for (int i = from; i < POPUPS.length; i++)
                if (!POPUPS[i].equals("vie_chat_power") || "1".equals(str(me, "sex")) && !seekOpened(me)) left.add(POPUPS[i]);
            int seeking = 0;
            for (JsonObject u : s.users.values()) if (seekOpened(u)) seeking++;
            JsonObject o = err(0, "");
            o.addProperty("window_name", left.get(0));
            o.addProperty("next_step", left.size() > 1 ? left.get(1) : "");
            o.addProperty("next_req_time", left.size() > 1 ? 3 : -1);
            o.addProperty("vie_play_count", String.valueOf(seeking));
            o.addProperty("sa", "");
            return o;
        });
    }

    /** The user has opened seek chat (SeekOpenTipDialog reports vie_chat_status through /setting/set_user_status). */
    static boolean seekOpened(JsonObject u) {
        return u.has("app_status") && "true".equals(str(u.getAsJsonObject("app_status"), "vie_chat_status"));
    }

    /** A stored 300x100 banner of one colour for a task. */
    static String banner(Store s, String task, int rgb) {
        BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 100; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return s.store(task.replace('/', '_') + ".png", "image/png", out.toByteArray());
    }
}
