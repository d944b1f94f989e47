/*
 * Holds the current id in one shared instance created when the class loads; id stays null until
 * setId is called.
 */
package com.bramemex.ziya.personal.entity;

/**
 * The signed-in IM identity of this process.
 */
public class UserInfo {

    private static UserInfo instance = new UserInfo();

    private String id;

    public static UserInfo getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
