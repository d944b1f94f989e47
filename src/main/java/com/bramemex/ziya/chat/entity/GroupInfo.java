/*
 * Keeps one process-wide map from group id to group name behind a lazily built singleton; readers
 * get the stored name, or an empty string when none is stored, and clear empties the map.
 */
package com.bramemex.ziya.chat.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 群列表缓存: group names by group id, cleared when the user logs in again.
 */
public class GroupInfo {

    private static GroupInfo instance;

    private final Map<String, String> groupNames = new HashMap<>();

    private GroupInfo() {
    }

    public synchronized static GroupInfo getInstance() {
        if (instance == null) {
            instance = new GroupInfo();
        }
        return instance;
    }

    /**
     * Returns "" for a group that is not in the list.
     */
    public String getGroupName(String identify) {
        String name = groupNames.get(identify);
        return name == null ? "" : name;
    }

    public void clear() {
        groupNames.clear();
    }
}
