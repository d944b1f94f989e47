/*
 * Immutable pair of a key naming the badge place and its count. RED_POINT_FRIEND is the only key
 * defined here, and both values are fixed at construction and only read through the getters.
 */
package com.zallero.findmee.home.entity;

/**
 * A badge count for one place of the message centre (sticky EventBus event); 0 hides the dot.
 */
public class RedPointBean {
    public static final String RED_POINT_FRIEND = "red_point_friend";

    private final String key;
    private final int value;

    public RedPointBean(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }
}
