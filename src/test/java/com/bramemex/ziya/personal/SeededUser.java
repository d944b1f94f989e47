/*
 * Static helpers shared by the personal tests, run under Robolectric against a backend reached
 * over HTTP. login writes the session and AppConstants, then blocks for a user signature; register
 * posts a new account straight to the server. Every asynchronous step goes through await, which
 * pumps the main looper until a condition holds. Screens are reached by taking the next started
 * intent with next and building it with open. Views are found with find and withText after a
 * forced layout pass, then clicked with tap.
 */
package com.bramemex.ziya.personal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.service.UserService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.luck.picture.lib.PictureSelector;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import java.util.function.BooleanSupplier;

/** Shared setup of the content and personal tests: a seeded user logged in, screens opened as the app opens them. */
public final class SeededUser {
    private SeededUser() {}

    /** Saves the session as the app does once the backend has answered (ILIVELoginService: a fresh usersig). */
    public static void login(String userid, String pwd, String sex) {
        // The id, password and sex are written to UserSession and the AppConstants SELF_ fields
        // before the signature is requested, and the session is saved only after it arrives.
        UserSession.setUserid(userid);
        UserSession.savePassword(pwd);
        UserSession.setUserSex(sex);
        AppConstants.SELF_ID = userid;
        AppConstants.SELF_PASSWORD = pwd;
        AppConstants.SELF_SEX = sex;
        // sig stays null until a callback runs. A failure stores an empty string so the wait still
        // ends, and the session is then saved with that value.
        final String[] sig = new String[1];
        new UserService().getNewUserSig(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                sig[0] = data;
            }

            @Override
            public void onFail(int error, String message) {
                sig[0] = "";
            }
        });
        await(() -> sig[0] != null);
        UserSession.setUsersig(sig[0]);
        // saveSession comes last so the stored session includes the signature set just before.
        UserSession.saveSession();
    }

    /** 100002 (a man with 500 coins) / 100001 (a woman with none), from backend-seed.json. */
    /** The settings the app caches at its start (get_sys_param), as Splash asks for them. */
    public static void sysParams() {
        // got stays false until onSuccess runs. onFail throws an AssertionError with the server's
        // message, and with no answer at all await fails with "timed out" after 30 seconds.
        final boolean[] got = new boolean[1];
        new com.bramemex.ziya.personal.service.SettingService().getSysParam(true, "", "", "",
                new ReqCallback<com.bramemex.ziya.personal.model.SysParamBean>() {
                    @Override
                    public void onSuccess(com.bramemex.ziya.personal.model.SysParamBean data) {
                        got[0] = true;
                    }

                    @Override
                    public void onFail(int error, String message) {
                        throw new AssertionError("no settings: " + message);
                    }
                });
        await(() -> got[0]);
    }

    public static void loginMan() {
        login("100002", "pwd-100002", "1");
    }

    public static void loginWoman() {
        login("100001", "pwd-100001", "2");
    }

    /** A new account with a full profile and no coins, as the sign-up screen registers it; returns its id. */
    public static String register(String sex, String nickname, String pwd) {
        try {
            // Posts the sign-up form to the host of Backend.current() over HTTPS and reads the new
            // id from data.userid in the JSON answer.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://"
                    + com.bramemex.backend.Backend.current().host() + "/user/user_register.php").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (java.io.OutputStream out = c.getOutputStream()) {
                // Only the nickname is URL-encoded. The udid is nickname.hashCode(), so two
                // registrations with the same nickname send the same udid.
                out.write(("sex=" + sex + "&nickname=" + java.net.URLEncoder.encode(nickname, "UTF-8") + "&pwd=" + pwd + "&udid="
                        + nickname.hashCode() + "&headpho=https://127.0.0.1/h.png").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return com.google.gson.JsonParser.parseString(in.next()).getAsJsonObject().getAsJsonObject("data").get("userid").getAsString();
            }
        } catch (IOException e) {
            // IO failures are rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds (network answers come on OkHttp threads). */
    public static void await(BooleanSupplier done) {
        // The deadline is 30 seconds of wall time. Each round idles the main looper for 50 ms of
        // scheduled time, then sleeps 20 ms so answers from other threads can arrive.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            // The deadline is checked before each round, so once it has passed the test fails even
            // if the next idle would have met the condition.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A last idle runs anything the satisfying answer posted to the main thread before the
        // caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app started, or null. */
    public static Intent next() {
        // Idling first lets posted startActivity calls run. getNextStartedActivity removes the
        // intent it returns, so each started intent comes back once.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens a screen from the intent the app started, as the system would (resolving actions too). */
    public static <T extends Activity> T open(Intent intent) {
        // Resolving through the package manager means implicit intents, with an action but no
        // class, also open their declared screen; an unresolvable intent fails the test.
        ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertTrue("no screen for " + intent, to != null);
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(to.activityInfo.name);
            // the system hands the new screen a copy of the intent, as a device parcels it
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            // setDataPosition(0) rewinds the parcel so createFromParcel reads from the start;
            // recycle returns the parcel after the copy is built.
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            // setup() takes the screen through create, start, resume and visible, and the idle
            // then runs whatever it posted while starting.
            ActivityController<T> c = Robolectric.buildActivity(type, copy).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the next screen the app started. */
    public static <T extends Activity> T openNext() {
        Intent intent = next();
        assertTrue("no screen was started", intent != null);
        return open(intent);
    }

    /** A view of the screen, found after a layout pass (list headers and rows exist only once laid out). */
    public static <V extends View> V find(Activity screen, int id) {
        // The whole window is measured and laid out at the display's size with EXACTLY specs
        // before the search. This makes views that lists and headers create only during layout
        // exist with real sizes. The result is null when the id is absent.
        View root = screen.getWindow().getDecorView();
        DisplayMetrics dm = screen.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        return root.findViewById(id);
    }

    /** The view showing this text (else one whose text begins with it), on the screen or in the open dialog, or null. */
    public static TextView withText(Activity screen, String text) {
        // find is called only for its layout pass; its result is ignored.
        find(screen, android.R.id.content);
        List<View> roots = new ArrayList<>();
        // Only the most recent dialog is searched, and only while it is showing. It goes first, so
        // its text wins over the screen behind it.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) roots.add(d.getWindow().getDecorView());
        roots.add(screen.getWindow().getDecorView());
        // Every root is searched for an exact match before any prefix match, so a view on the
        // screen reading exactly the text wins over a dialog view that only begins with it.
        for (boolean exact : new boolean[]{true, false}) {
            for (View root : roots) {
                TextView v = withText(root, text, exact);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static TextView withText(View v, String text, boolean exact) {
        // Only shown TextViews count: isShown needs the view and all its ancestors visible. The
        // search is depth-first in child order and returns the first hit, so buttons, which are
        // TextViews, match too.
        if (v instanceof TextView && v.isShown()) {
            String shown = ((TextView) v).getText().toString();
            if (exact ? shown.equals(text) : shown.startsWith(text)) return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text, exact);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A person's tap on the text: the nearest clickable view around it takes it. */
    public static void tap(Activity screen, String text) {
        View v = withText(screen, text);
        assertTrue("no \"" + text + "\" on " + screen.getClass().getSimpleName(), v != null);
        tap(v);
    }

    public static void tap(View v) {
        // Walks up to the first clickable ancestor. If there is none, the view itself gets
        // performClick, and the idle afterwards runs whatever the click posted.
        View c = v;
        while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        (c.isClickable() ? c : v).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    public static void returnResult(Activity from, Intent started, Activity finished) {
        // The finished screen must have called finish. Its result code and data, read from its
        // shadow, are delivered to the starting screen for the intent it started.
        assertTrue(finished.getClass().getSimpleName() + " is still open", finished.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker stand-in gives these files: opens the picker the screen started and hands its result back. */
    public static void pick(Activity screen, File... files) {
        List<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getAbsolutePath());
        // pickedFiles is a static field, so these paths stay set for later picks until it is
        // assigned again.
        PictureSelector.pickedFiles = paths;
        Intent started = next();
        assertTrue("no picker was opened", started != null);
        returnResult(screen, started, open(started));
    }

    /** A small picture on the device, in a colour. */
    public static File picture(String name, int rgb) {
        try {
            // Fills a 64 by 48 RGB image with the one colour and writes it as PNG under the app's
            // cache directory. A second call with the same name overwrites the file.
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, rgb);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
            ImageIO.write(image, "png", file);
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finger on the 支付宝 link of this product on a pay page (PayWebActivity, FastPayWebActivity), as the server serves the
     * page to the app; returns the order that the link pays. */
    public static String payByAlipay(Activity page, String product) throws Exception {
        WebView web = find(page, com.bramemex.ziya.R.id.webview);
        // The loaded page is fetched again with the WebView's extra headers, so the links searched
        // are the ones the server sends the app.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        shadowOf(web).getLastAdditionalHttpHeaders().forEach(c::setRequestProperty);
        String html = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The pattern needs a quoted link, then '>', the product, a space, one token without
        // spaces, a space and 支付宝<. Group 1 is the whole link and group 2 the text after "pay:".
        // The product is inserted as is, so it is read as regex.
        Matcher link = Pattern.compile("'(alipay://app/pay:([^']*))'>" + product + " \\S+ 支付宝<").matcher(html);
        assertTrue(html, link.find());
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link.group(1)));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        // Group 2 is Base64-decoded as UTF-8, and the first out_trade_no made of word characters
        // is the order id returned. Text that is not valid Base64 makes decode throw
        // IllegalArgumentException.
        Matcher order = Pattern.compile("\"out_trade_no\":\"(\\w+)\"").matcher(new String(Base64.getDecoder().decode(link.group(2)), StandardCharsets.UTF_8));
        assertTrue(order.find());
        return order.group(1);
    }

    public static String toast() {
        // This is the text of the latest toast shown in the test, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** A screen of the app that the person starts from (a home tab's host). */
    public static FragmentActivity home() {
        // Each call builds a new, empty FragmentActivity set up through resume; navigation helpers
        // use it as the context they start screens from.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Shows a home-tab fragment in a plain host screen. */
    public static <T extends Fragment> T show(T fragment) {
        FragmentActivity host = home();
        // commitNow adds the fragment to android.R.id.content at once, so its views exist on
        // return, and the idle runs what its start posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }
}
