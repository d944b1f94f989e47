/*
 * Simulates a user who drives the app through Robolectric activity controllers and keeps its own
 * back stack instead of a real task. launch and tap start activities. settle then drains the
 * intents the shadow application recorded, builds each in-app one with open, closes finished
 * screens, delivers their results to the screen that asked, and resumes the new top. await and
 * until poll with real sleeps plus main-looper time, because the backend answers over the network.
 * phone makes each walk a new device with a clean login, and post calls the backend directly.
 */
package com.bramemex.ziya.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.personal.service.UserService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** The login tests' person: starts the app on a new phone from its launcher and follows the screens it opens. */
final class Walk {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The top of the stack is the deque's front (push and peek). resumed records which controller
     * is currently resumed, so settle can tell when the top changed.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Both maps are keyed by activity instance. A request code of -1 means the screen was not
     * started for a result.
     */
    private final Map<Activity, Activity> startedBy = new HashMap<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private ActivityController<? extends Activity> resumed;

    /** A phone the backend has not seen, with the app's permissions granted; nothing left over from an earlier login. */
    static Walk phone() throws Exception {
        Walk w = new Walk();
        // A fresh ANDROID_ID per walk, taken from nanoTime in hex, is what makes each phone a new
        // device.
        Settings.Secure.putString(w.app.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(System.nanoTime()));
        String[] asked = w.app.getPackageManager().getPackageInfo(w.app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) shadowOf(w.app).grantPermissions(asked);
        // These statics outlive a test in the same process, so leftover login fields are blanked.
        UserService.userOldID = UserService.oldPwd = UserService.phoneNo = UserService.code = "";
        AppConstants.SELF_ID = AppConstants.SELF_PASSWORD = "";
        return w;
    }

    /** Starts the app from its launcher. */
    Walk launch() throws Exception {
        // -1 because the launcher screen is not started for a result.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
        return this;
    }

    Activity top() {
        // peek returns null on an empty stack, so callers that may run before any screen opens
        // check isEmpty first.
        return screens.peek().get();
    }

    /** Waits (answers come over the network) until a screen of this type is on top. */
    <T extends Activity> T await(Class<T> type) throws Exception {
        until(() -> !screens.isEmpty() && type.isInstance(top()), type.getSimpleName() + " did not open");
        return type.cast(top());
    }

    void until(BooleanSupplier done, String what) throws Exception {
        // Deadline of 15 s. Each round sleeps 20 ms of real time, advances the looper clock 50 ms
        // and settles, so both delayed posts and network replies move forward.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue(what + (screens.isEmpty() ? "" : " (on " + top().getClass().getSimpleName() + ")"), System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
        }
    }

    /** The view with this id, in a dialog shown over the top screen first (the last shown first: home's pop-ups come and go too). */
    View find(int id) {
        View v = null;
        // A later dialog overwrites an earlier match, so the most recently shown dialog holding
        // the id wins. Only dialogs still showing count.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) v = d.findViewById(id);
        if (v == null) v = top().findViewById(id);
        assertTrue("no view " + top().getResources().getResourceEntryName(id) + " on " + top().getClass().getSimpleName(), v != null);
        return v;
    }

    void tap(int id) throws Exception {
        find(id).performClick();
        settle();
    }

    void type(int id, String text) {
        ((TextView) find(id)).setText(text);
    }

    /** Opens the screens started since the last look (a result goes back to the screen that asked), closes the finished ones. */
    void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // This is the for-result record of the screen that made the start, if any; it is
            // matched to the intent by identity below.
            ShadowActivity.IntentForResult asked = shadowOf(resumed.get()).getNextStartedActivityForResult();
            ResolveInfo to = app.getPackageManager().resolveActivity(next, 0);
            // Intents that resolve to nothing or to another package are dropped without opening a
            // screen.
            if (to == null || !to.activityInfo.packageName.equals(app.getPackageName())) continue;
            // CLEAR_TASK finishes every screen on the stack, and the removal loop below then
            // closes them.
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : screens) c.get().finish();
            }
            // The request code is kept only when the for-result record holds this very Intent
            // object; otherwise it is -1.
            open(next, asked != null && asked.intent == next ? asked.requestCode : -1);
        }
        for (Iterator<ActivityController<? extends Activity>> it = screens.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (!c.get().isFinishing()) continue;
            it.remove();
            Activity caller = startedBy.get(c.get());
            // open gave every stacked screen a request code, so the unboxing never sees null. The
            // result goes back only when the caller still exists and is not finishing.
            if (requestCodes.get(c.get()) >= 0 && caller != null && !caller.isFinishing()) {
                shadowOf(caller).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
            }
            c.close();
        }
        // Only a changed top is restarted and resumed, so an unchanged screen keeps its state.
        if (!screens.isEmpty() && screens.peek() != resumed) (resumed = screens.peek()).restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(Intent next, int requestCode) throws Exception {
        ResolveInfo to = app.getPackageManager().resolveActivity(next, 0);
        Activity caller = resumed == null ? null : resumed.get();
        // A finishing top is left alone here; settle closes it later.
        if (resumed != null && !resumed.get().isFinishing()) resumed.pause().stop();
        // The class comes from the resolved component name and is built with the starting intent.
        screens.push(resumed = Robolectric.buildActivity(Class.forName(to.activityInfo.name).asSubclass(Activity.class), next));
        startedBy.put(resumed.get(), caller);
        requestCodes.put(resumed.get(), requestCode);
        resumed.setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form POST to the backend stand-in (as a user's other device when asUser is given). */
    static JsonObject post(String asUser, String pwd, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + Backend.current().host() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (asUser != null) {
            c.setRequestProperty("X-API-USERID", asUser);
            c.setRequestProperty("X-API-PASSWORD", pwd);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // With the \A delimiter, next returns the whole body as one token.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }
}
