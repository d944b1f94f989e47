/*
 * Holds one process-wide map of friend profiles keyed by identifier, reached through a lazily
 * built singleton; callers ask whether an identifier is a friend or read its profile, and empty
 * the map through clear.
 */
package com.bramemex.ziya.chat.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 好友列表缓存: the IM friends' profiles by identifier, cleared when the user logs in again.
 */
public class FriendshipInfo {

    private static FriendshipInfo instance;

    private final Map<String, FriendProfile> friends = new HashMap<>();

    private FriendshipInfo() {
    }

    /**
     * The lock makes the null check and the creation one step, so only one instance is ever built.
     */
    public synchronized static FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
        }
        return instance;
    }

    public boolean isFriend(String identify) {
        return friends.containsKey(identify);
    }

    /**
     * Returns null for a user who is not in the list.
     */
    public FriendProfile getProfile(String identify) {
        return friends.get(identify);
    }

    public void clear() {
        friends.clear();
    }
}
