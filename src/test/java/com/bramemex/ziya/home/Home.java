package com.bramemex.ziya.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.personal.service.UserService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the home tests: log a seeded user in from the program's start and follow the screens it opens. */
final class Home {
    static final String MAN = "100002", MAN_PWD = "pwd-100002", WOMAN = "100001", WOMAN_PWD = "pwd-100001";

    private Home() {}

    /** Launches the app as a returning user (the one-shot credential LoginActivity hands Splash) until the home shell is up. */
    static HomeActivity2 login(String userid, String pwd) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) shadowOf(app).grantPermissions(asked);
        UserService.userOldID = userid;
        UserService.oldPwd = pwd;
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return await(HomeActivity2.class);
    }

    /** Opens the screens the app started until one of the given type is open, and returns it. */
    static <T extends Activity> T await(Class<T> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity[] found = new Activity[1];
        waitUntil(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                ResolveInfo to = app.getPackageManager().resolveActivity(next, 0);
                if (to == null) continue;
                try {
                    ActivityController<? extends Activity> c = Robolectric.buildActivity(
                            Class.forName(to.activityInfo.name).asSubclass(Activity.class), next).setup();
                    if (type.isInstance(c.get())) found[0] = c.get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            return found[0] != null;
        }, type.getSimpleName() + " did not open");
        return type.cast(found[0]);
    }

    /** Idles the main looper while OkHttp threads answer, up to 15 s. */
    static void waitUntil(BooleanSupplier done, String what) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        throw new AssertionError(what);
    }
}
