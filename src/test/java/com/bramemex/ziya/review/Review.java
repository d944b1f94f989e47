/*
 * Shared steps for the review-mode tests. start() switches the backend into review mode, grants
 * every declared permission, sets the returning-user credentials on UserService and fires the
 * launch intent, then await() follows the chain of started activities until the home screen
 * appears. end() restores the server state and the cached IS_MI flag, and each test calls it
 * afterwards. until() bounds the waits for network answers, and row() and texts() locate list rows
 * by the text they show.
 */
package com.bramemex.ziya.review;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.personal.service.UserService;
import com.quatetia.DebugHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the review-mode tests: the server in review mode, a seeded user logged in from the program's start. */
final class Review {
    /**
     * The seeded account used by every start(). MAN_PWD is also what tests restore after changing
     * the session password.
     */
    static final String MAN = "100002", MAN_PWD = "pwd-100002";

    private Review() {}

    /** Launches the app as a returning user (the credential LoginActivity hands Splash) with the server in review mode. */
    static DebugHomeActivity start() {
        Backend.reviewMode(true);
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Reading requestedPermissions grants every permission the manifest declares, so no
            // permission prompt stops the startup chain.
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null when the manifest asks for no permissions.
            if (asked != null) shadowOf(app).grantPermissions(asked);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        UserService.userOldID = MAN;
        UserService.oldPwd = MAN_PWD;
        // Using the package's launch intent runs the whole startup path rather than a single
        // screen.
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return await(DebugHomeActivity.class);
    }

    /** The server leaves review mode, and the app with it (as Splash stores the answer on the next start). */
    static void end() {
        Backend.reviewMode(false);
        AppConstants.IS_MI = false;
    }

    /** Opens the screens the app started until one of the given type is open, and returns it. */
    static <T extends Activity> T await(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Activity[] found = new Activity[1];
        until(() -> {
            // Each round drains every queued intent and builds each one, so intermediate screens
            // run their own setup and start the next screen. If several match the type, the last
            // one wins.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                ResolveInfo to = app.getPackageManager().resolveActivity(next, 0);
                // Intents that resolve to no activity are dropped.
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
        });
        return type.cast(found[0]);
    }

    /** Idles the main looper while the backend's answers arrive on OkHttp threads, up to 15 s. */
    static void until(BooleanSupplier done) {
        // 300 rounds of 50 ms give the 15 s bound. idle() first runs what is already due, then
        // idleFor moves the clock 50 ms so delayed posts fire.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The row of a list that shows the given text, scrolled into view. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to each position in turn makes the RecyclerView bind it, because only
            // bound rows are children; the idle lets the layout pass run before the children are
            // searched.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++)
                if (texts(list.getChildAt(c)).contains(text)) return list.getChildAt(c);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The visible texts under a view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden view yields an empty list, so a hidden row never matches in row().
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
