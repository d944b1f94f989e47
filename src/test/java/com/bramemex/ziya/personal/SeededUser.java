package com.bramemex.ziya.personal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.support.v4.app.FragmentActivity;

import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.service.UserService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared setup of the content and personal job tests: a seeded user logged in, screens opened as the app opens them. */
public final class SeededUser {
    private SeededUser() {}

    /** Saves the session as the app does once the backend has answered (ILIVELoginService: a fresh usersig). */
    public static void login(String userid, String pwd, String sex) {
        UserSession.setUserid(userid);
        UserSession.savePassword(pwd);
        UserSession.setUserSex(sex);
        AppConstants.SELF_ID = userid;
        AppConstants.SELF_PASSWORD = pwd;
        AppConstants.SELF_SEX = sex;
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
        UserSession.saveSession();
    }

    /** 100002 (a man with 500 coins) / 100001 (a woman with none), from backend-seed.json. */
    public static void loginMan() {
        login("100002", "pwd-100002", "1");
    }

    public static void loginWoman() {
        login("100001", "pwd-100001", "2");
    }

    /** Idles the main looper until the condition holds (network answers come on OkHttp threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app started, or null. */
    public static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens a screen from the intent the app started, as the system would (resolving actions too). */
    public static <T extends Activity> T open(Intent intent) {
        ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertTrue("no screen for " + intent, to != null);
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(to.activityInfo.name);
            ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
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
        View root = screen.getWindow().getDecorView();
        DisplayMetrics dm = screen.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        return root.findViewById(id);
    }

    /** Shows a home-tab fragment in a plain host screen. */
    public static <T extends Fragment> T show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }
}
