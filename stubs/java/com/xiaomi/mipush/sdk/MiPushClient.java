// Stand-in for Xiaomi push's MiPushClient: no push service; each call is recorded in memory (calls()).
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class MiPushClient {
    private static final List<String> CALLS = new ArrayList<>();

    private MiPushClient() {
    }

    public static synchronized void unregisterPush(Context context) {
        CALLS.add("unregisterPush:" + context.getPackageName());
    }

    public static synchronized List<String> calls() {
        return new ArrayList<>(CALLS);
    }
}
