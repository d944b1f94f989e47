/*
 * Test helpers that log a seeded account in through the same UserService calls the app makes, then
 * drive Robolectric screens from a plain host activity. as() fills UserService's static
 * credentials, waits on the login and settings callbacks, and leaves host set. After that,
 * opened(), pick(), tap() and dialog() take started intents, build the target activities and flush
 * the main looper. Backend answers arrive on other threads, so until() and settle() alternate real
 * sleeps with virtual looper time until a condition holds. texts() and find() walk the view tree
 * and skip anything not VISIBLE, so assertions see only what is shown.
 */
package com.bramemex.ziya.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.personal.model.EquipmentInfo;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.personal.service.SettingService;
import com.bramemex.ziya.personal.service.UserService;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A seeded user logged in as the app does it, and the screens the app opens from there. */
final class SignedIn {
    /**
     * Used by opened(), which falls back to the application's started-activity queue when the
     * screen itself recorded no start.
     */
    static final Application app = RuntimeEnvironment.getApplication();

    /** The screen the person is on when they open another (any screen of the app's; a plain one here). */
    static Activity host;

    private SignedIn() {}

    /** LoginActivity hands a known account to Splash (UserService.userOldID), which asks get_userid, saves the
     * session and caches the settings (get_sys_param). */
    static void as(String userid, String pwd) {
        // These statics must be set before getUserid() runs so the request carries this account.
        // They stay set for later calls in the same process.
        UserService.userOldID = userid;
        UserService.oldPwd = pwd;
        // A one-element array lets the anonymous callback, which runs on another thread, flip a
        // flag that the waiting loop can read.
        boolean[] done = {false};
        new UserService().getUserid(new ReqCallback<EquipmentInfo>() {
            @Override
            public void onSuccess(EquipmentInfo data) {
                // Besides the persisted session, the static AppConstants copies are filled in, so
                // code that reads the self id, sex and password from there sees this account.
                AppConstants.IS_MI = data.isIs_check();
                UserSession.setUserid(data.getData().getUserid());
                UserSession.setUserSex(data.getData().getSex());
                UserSession.setUsersig(data.getData().getUsersig());
                UserSession.savePassword(data.getData().getPwd());
                UserSession.saveSession();
                AppConstants.SELF_SEX = data.getData().getSex();
                AppConstants.SELF_ID = data.getData().getUserid();
                AppConstants.SELF_PASSWORD = data.getData().getPwd();
                done[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
                // If this error is not seen first, done[0] stays false and until() below fails
                // with its timeout.
                throw new AssertionError("login refused: " + code + " " + msg);
            }
        });
        // The wait orders the two requests: the settings request starts only once the session
        // fields above are set.
        until(() -> done[0]);
        boolean[] params = {false};
        // The result is not inspected; all that matters is that an answer arrived.
        new SettingService().getSysParam(true, "", "", "", new ReqCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean data) {
                params[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
                throw new AssertionError("no settings: " + code + " " + msg);
            }
        });
        until(() -> params[0]);
        // Built last, so host is replaced only after a complete login; opened(Class) reads
        // whichever host is current.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen the last navigation started. */
    static <A extends Activity> A opened(Class<A> type) {
        return opened(host, type);
    }

    /** The screen another screen started last. */
    static <A extends Activity> A opened(Activity from, Class<A> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be opened once; a
        // second call sees the next intent or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Starts made through the application context are recorded on the application's shadow,
        // not on the activity's.
        if (next == null) next = shadowOf(app).getNextStartedActivity();
        assertTrue("nothing was opened", next != null);
        assertTrue("opened " + next.getComponent(), next.getComponent().getClassName().equals(type.getName()));
        // The activity is built from the very intent that was started, so its extras reach it;
        // setup() runs create, start, resume and visible.
        A a = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return a;
    }

    /** A picture picked in the picker the screen opened (the PictureSelector stand-in), handed back to the screen. */
    static void pick(Activity screen) throws Exception {
        // A real 64x64 PNG is written, so code that reads the picked path finds an image it can
        // decode.
        File png = File.createTempFile("picked", ".png");
        Bitmap bm = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the picker is built, so the picker can form its result from this list.
        PictureSelector.pickedFiles = Collections.singletonList(png.getAbsolutePath());
        Intent asked = shadowOf(screen).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, asked).setup().get();
        // Hands the picker's result code and data to the screen under the intent it asked with, as
        // onActivityResult would receive them.
        shadowOf(screen).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (at most 10 s) for the backend's answers, which arrive on OkHttp threads. */
    static void until(BooleanSupplier cond) {
        // 200 rounds of 50 ms real sleep give the 10 s bound, and each round also moves the main
        // looper's clock 50 ms so delayed posts run. For example, a reply that arrives after 1.2 s
        // is seen at about round 24.
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more after the loop, so a condition that turned true during the last round
        // still passes.
        assertTrue("timed out", cond.getAsBoolean());
    }

    /** Shows the screen for a second, laid out again and again, so a list that shows its end asks for its next page. */
    static void settle(Activity a) {
        // 20 rounds of 50 ms make up the second, and the measure and layout inside texts() run
        // every round so a list can notice it has reached its end.
        for (int i = 0; i < 20; i++) {
            texts(a);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The visible texts under a view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        // A hidden or gone view hides its whole subtree, so nothing below it is collected.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The screen's texts, laid out at the display's size first (as the start run draws it). */
    static List<String> texts(Activity a) {
        View root = a.getWindow().getDecorView();
        android.util.DisplayMetrics dm = app.getResources().getDisplayMetrics();
        // EXACTLY specs force the decor view to the display size, so children get real bounds even
        // without a real window.
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return texts(root);
    }

    /** The window of the dialog shown last (an action sheet, a dialog fragment). */
    static View dialog() {
        idle(); // drawn first: a finger taps only what is on the screen
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog is shown", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** Taps the shown view that carries a text, as a person would. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text + " in " + texts(root), v != null);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Compared after trimming, so padded labels still match; the first match in depth-first
        // order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
