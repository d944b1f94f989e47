/*
 * Drives the phone-binding flow end to end against the backend: a newly registered user opens
 * settings, taps the phone row, and the bind WebView is checked for the https page address and the
 * session headers. The test then replays the page's form posts itself through send, using those
 * same headers, so the server sees the session the app handed the page. The private settings
 * helper is called twice, once to reach the phone row and once to see the bound number after the
 * user config has been fetched again. A second test opens the bind screen with a plain-http
 * address and checks that no password header is attached.
 */
package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.ui.activity.BindPhoneActivity;
import com.bramemex.ziya.personal.entity.UserConfigInfo;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.personal.ui.activity.SystemSettingActivity2;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

/** The phone row opens the server's bind page signed with the session; the page binds with the SMS code (a wrong one is refused) and settings show the number. */
@RunWith(StandInTestRunner.class)
public class BindPhoneActivityTest {

    /** A form the bind page sends, with the headers the app gave the page; returns errno. */
    private static int send(Map<String, String> headers, String form) throws Exception {
        // Posts to the same host the bind page was loaded from, over https, so the request reaches
        // the server the page itself would talk to.
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + Backend.current().host() + "/user/bind_phone.php").openConnection();
        // Turning on output makes HttpURLConnection send the form as a POST rather than a GET.
        c.setDoOutput(true);
        for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        // Content-Type is set after the copied headers, so it wins over any Content-Type among
        // them.
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole body as one token; the body must be a
        // JSON object with an integer errno, or parsing throws.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(in.next()).getAsJsonObject().get("errno").getAsInt();
        }
    }

    private static SystemSettingActivity2 settings() {
        UserIntentManager.navToSystemSetting(SeededUser.home());
        SystemSettingActivity2 settings = SeededUser.openNext();
        // Waits for a label of the loaded settings screen, so callers get a screen whose rows are
        // in place.
        SeededUser.await(() -> SeededUser.withText(settings, "语音接听") != null);
        return settings;
    }

    @Test
    public void theBindPageBindsWithTheSentCodeOnly() throws Exception {
        String id = SeededUser.register("1", "绑手机的人", "pwd-bind");
        SeededUser.login(id, "pwd-bind", "1");
        SystemSettingActivity2 settings = settings();
        SeededUser.tap(SeededUser.find(settings, R.id.setuserinfo_phone_btn));
        BindPhoneActivity bind = SeededUser.openNext();
        WebView page = SeededUser.find(bind, R.id.bindphone);
        assertEquals("https://" + Backend.current().host() + "/html/bind_mobile.php", shadowOf(page).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(page).getLastAdditionalHttpHeaders();
        assertEquals(id, headers.get("X-API-USERID"));

        String phone = "13712345678";
        // A get_code request must succeed with errno 0 so that the backend holds a code for this
        // number.
        assertEquals(0, send(headers, "type=get_code&phone=" + phone));
        String code = Backend.lastSmsCode(phone);
        // A code sure to differ from the real one: if the SMS code is 111111 the wrong one is
        // 222222, otherwise 111111; the server must refuse it with errno 2 before the right code
        // gets errno 0.
        assertEquals(2, send(headers, "phone=" + phone + "&code=" + (code.equals("111111") ? "222222" : "111111")));
        assertEquals(0, send(headers, "phone=" + phone + "&code=" + code));
        SeededUser.tap(SeededUser.find(bind, R.id.bindphonefinsh));
        assertTrue(bind.isFinishing());

        // the settings show the cached config: the program's config call (the Me page makes it) refreshes it
        final UserConfigInfo[] config = new UserConfigInfo[1];
        // The one-element array lets the anonymous callback hand its result back to the wait
        // below.
        new UserService().getUserConfig(new ReqCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo data) {
                config[0] = data;
            }

            // A failure is ignored, leaving config[0] null so the wait below is not met.
            @Override
            public void onFail(int error, String message) {
            }
        });
        SeededUser.await(() -> config[0] != null);
        assertEquals(phone, config[0].bind_mobile);
        // A fresh settings screen, so the number shown comes from the refreshed config and not
        // from the screen opened before binding.
        SystemSettingActivity2 again = settings();
        SeededUser.await(() -> SeededUser.withText(again, phone) != null);
    }

    /** A bind address that is not the server's over https gets no session. */
    @Test
    public void aPlainHttpBindPageGetsNoSession() {
        SeededUser.loginMan();
        BindPhoneActivity bind = SeededUser.open(new Intent(SeededUser.home(), BindPhoneActivity.class)
                .putExtra("bindurl", "http://" + Backend.current().host() + "/html/bind_mobile.php"));
        // Only the password header is checked here: the plain-http address must not receive it.
        assertNull(shadowOf(SeededUser.<WebView>find(bind, R.id.bindphone)).getLastAdditionalHttpHeaders().get("X-API-PASSWORD"));
    }
}
