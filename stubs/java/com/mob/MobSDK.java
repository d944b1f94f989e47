// Stand-in for MobSDK: keeps the app key that SMSSDK needs.
package com.mob;

import android.content.Context;

public final class MobSDK {
    private static String appKey;

    private MobSDK() {
    }

    public static void init(Context context, String key, String secret) {
        appKey = key;
    }

    public static String getAppkey() {
        return appKey;
    }
}
