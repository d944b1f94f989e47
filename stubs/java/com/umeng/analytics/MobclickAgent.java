// Stand-in for Umeng analytics' MobclickAgent: nothing is sent; each call is recorded in memory (calls()) as "name:argument".
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    private static final List<String> CALLS = new ArrayList<>();

    private MobclickAgent() {
    }

    private static synchronized void record(String call) {
        CALLS.add(call);
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }

    public static synchronized List<String> calls() {
        return new ArrayList<>(CALLS);
    }

    public static void onResume(Context context) {
        record("onResume:" + name(context));
    }

    public static void onPause(Context context) {
        record("onPause:" + name(context));
    }

    public static void onPageStart(String page) {
        record("onPageStart:" + page);
    }

    public static void onPageEnd(String page) {
        record("onPageEnd:" + page);
    }

    public static void reportError(Context context, String error) {
        record("reportError:" + error);
    }

    public static void openActivityDurationTrack(boolean track) {
        record("openActivityDurationTrack:" + track);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        record("onEvent:" + eventId + values);
    }

    public static void onProfileSignIn(String userId) {
        record("onProfileSignIn:" + userId);
    }
}
