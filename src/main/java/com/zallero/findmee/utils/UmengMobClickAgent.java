/*
 * A lazily made singleton that forwards each event to MobclickAgent.onEvent with the application
 * context and a map of string values. The one-argument OnEvent sends an empty map. newHashMap
 * builds a one-entry map for the two-argument form; for example, newHashMap("from", "home") gives
 * {from=home}.
 */
package com.zallero.findmee.utils;

import com.bramemex.ziya.app.MiChatApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts click events of the other-version screens in Umeng, with their values.
 */
public class UmengMobClickAgent {
    private static UmengMobClickAgent instance;

    public static synchronized UmengMobClickAgent getInstance() {
        if (instance == null) {
            instance = new UmengMobClickAgent();
        }
        return instance;
    }

    public static HashMap<String, String> newHashMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public void OnEvent(String eventId) {
        OnEvent(eventId, new HashMap<String, String>());
    }

    public void OnEvent(String eventId, Map<String, String> values) {
        MobclickAgent.onEvent(MiChatApplication.getContext(), eventId, values);
    }
}
