/*
 * One shared map behind synchronized methods. setData under an existing key replaces the earlier
 * value. getData removes the entry even when its type does not match, and then returns null, so
 * each value can be read only once.
 */
package com.zallero.findmee.utils;

import java.util.HashMap;
import java.util.Map;

/** Hands an object to the next screen by key; getData takes it out. */
public class DataHolder2 {
    private static final DataHolder2 instance = new DataHolder2();
    private final Map<String, Object> data = new HashMap<>();

    public static DataHolder2 getInstance() {
        return instance;
    }

    public synchronized void setData(String key, Object value) {
        data.put(key, value);
    }

    public synchronized <T> T getData(String key, Class<T> type) {
        Object value = data.remove(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
