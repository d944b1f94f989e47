/*
 * Shared helpers for the home tests, built on Robolectric and a backend reached over HTTPS. login
 * sets returning credentials and starts the launcher screen. await then drains started intents and
 * builds each activity until the wanted one exists; started only finds an intent. post sends form
 * requests as any user, with credentials in headers. newMan, buyCoins and coins build on post.
 * tab, page, layout, tapRow and tapText drive the UI. waitUntil is the polling loop every
 * asynchronous check uses, alternating main-looper idling with real sleeps.
 */
package com.bramemex.ziya.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.personal.service.UserService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Shared steps of the home tests: a seeded user logged in from the program's start, and the screens it opens. */
public final class Home {
    /** Seeded users (stubs/resources/backend-seed.json). */
    static final String MAN = "100002", WOMAN = "100001", OTHER_WOMAN = "100003", SERVICE = "100000";

    private Home() {}

    /** Launches the app as a returning user (the one-shot credential LoginActivity hands Splash) until the home shell is up. */
    static HomeActivity2 login(String userid) throws Exception {
        // Seeded users' passwords follow the pwd- plus user-id convention.
        return login(userid, "pwd-" + userid);
    }

    static HomeActivity2 login(String userid, String pwd) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so no permission prompt stops the start
        // chain.
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) shadowOf(app).grantPermissions(asked);
        // These static fields are the returning credentials the start screens read. They must be
        // set before the launch below.
        UserService.userOldID = userid;
        UserService.oldPwd = pwd;
        // The launcher intent starts the app from its first screen; await then walks the chain to
        // home.
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return await(HomeActivity2.class);
    }

    /** Opens the screens the app starts until one of the given type is open, and returns it. */
    static <T extends Activity> T await(Class<T> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity[] found = new Activity[1];
        waitUntil(() -> {
            // Robolectric only records started intents, so each is built here. Every started
            // screen is created, not only the wanted one, which lets the start chain move on.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                ResolveInfo to = app.getPackageManager().resolveActivity(next, 0);
                // Intents that no activity of the app resolves are skipped.
                if (to == null) continue;
                try {
                    // setup runs the activity through create, start and resume. If several match,
                    // the last one wins.
                    Activity a = Robolectric.buildActivity(Class.forName(to.activityInfo.name).asSubclass(Activity.class), next).setup().get();
                    if (type.isInstance(a)) found[0] = a;
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            return found[0] != null;
        }, type.getSimpleName() + " did not open");
        return type.cast(found[0]);
    }

    /** Waits for the app to start a screen of another area (not opened here), and returns its intent. */
    static Intent started(Class<? extends Activity> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Unlike await, it stops consuming at the first match and creates nothing. Intents
            // before the match are dropped from the queue.
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; )
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            return found[0] != null;
        }, type.getSimpleName() + " was not started");
        return found[0];
    }

    /** Taps a bottom tab of the home shell and returns the page it shows. */
    static Fragment tab(HomeActivity2 home, int tabId) {
        home.findViewById(tabId).performClick();
        // Idling lets the pager switch and attach the tab's fragment before the search.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.findViewById(R.id.viewPger);
        return page(home.getSupportFragmentManager().getFragments(), pager);
    }

    /** The fragment a pager shows (its adapter marks the primary page visible to the user), among the given ones. */
    static Fragment page(java.util.List<Fragment> fragments, ViewPager pager) {
        for (Fragment f : fragments)
            if (f.getView() != null && f.getView().getParent() == pager && f.getUserVisibleHint()) return f;
        throw new AssertionError("no page shown at " + pager.getCurrentItem());
    }

    /** Measures and lays a screen out at the display size, as a shown window is. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        android.util.DisplayMetrics dm = a.getResources().getDisplayMetrics();
        // Exact measure specs at the display size, so the whole tree gets real sizes without a
        // shown window.
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out on the screen and taps its row at position. */
    static void tapRow(RecyclerView list, int position) {
        android.util.DisplayMetrics dm = list.getResources().getDisplayMetrics();
        list.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, dm.widthPixels, dm.heightPixels);
        // Null when that position was not laid out, for example when it falls below the screen.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, row != null);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form POST to the backend stand-in as another device of a seeded user would send it. */
    static JsonObject post(String asUser, String path, String form) throws Exception {
        return post(asUser, "pwd-" + asUser, path, form);
    }

    static JsonObject post(String asUser, String pwd, String path, String form) throws Exception {
        // Builds the URL from the backend host that Backend.current() gives.
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + Backend.current().host() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The user and password go in headers, not in the form. An empty user registers new
        // accounts.
        c.setRequestProperty("X-API-USERID", asUser);
        c.setRequestProperty("X-API-PASSWORD", pwd);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter reads the whole body as one token. An empty body makes next throw
        // NoSuchElementException.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }

    /** A new man with a full profile (so Splash takes him home), password pwd; returns his id. */
    public static String newMan(String nickname, String pwd) throws Exception {
        // The nickname is URL-encoded because it may be Chinese. The udid is its hashCode.
        return post("", "/user/user_register.php", "sex=1&nickname=" + java.net.URLEncoder.encode(nickname, "UTF-8") + "&pwd=" + pwd
                + "&udid=" + nickname.hashCode() + "&headpho=https://127.0.0.1/h.png").getAsJsonObject("data").get("userid").getAsString();
    }

    /** Buys a coin product for a user and has it paid (a test's own call to the pay stand-in); returns his balance. */
    static int buyCoins(String userid, String pwd, String productid) throws Exception {
        // The order id is read from the top-level orderId field, not from data.
        String order = post(userid, pwd, "/pay/get_order_info.php", "productid=" + productid + "&mode=alipay").get("orderId").getAsString();
        // The test marks the order paid itself; a false result fails the test.
        assertTrue(Backend.markPaid(order));
        return coins(userid, pwd);
    }

    static int coins(String userid, String pwd) throws Exception {
        // The balance is the rechargemoney field of his own profile.
        return post(userid, pwd, "/user/get_user_info_byself.php", "").getAsJsonObject("data").get("rechargemoney").getAsInt();
    }

    /** Taps the visible text under root (or the clickable view that holds it). */
    static void tapText(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text + " in " + texts(root), v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // A hidden subtree is skipped entirely. The first match in depth-first order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The visible texts under a view. */
    static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Both GONE and INVISIBLE views are skipped, with all their children.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The server's answer (errno) to caller's call check of a user, video "Y" or voice "N". */
    static int call(String caller, String to, String video) {
        try {
            // Returns the errno of the answer, so callers compare codes.
            return post(caller, "/call/user_check_call.php", "to_userid=" + to + "&isvideo=" + video).get("errno").getAsInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper while OkHttp threads answer, up to 15 s. */
    static void waitUntil(BooleanSupplier done, String what) throws Exception {
        // At most 300 rounds. Each round idles the looper and checks, then sleeps 50 ms of real
        // time so background threads can answer. It then advances the looper clock 50 ms so
        // delayed posts run. In total that is 300 × 50 ms = 15 s of waiting.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        throw new AssertionError(what);
    }
}
