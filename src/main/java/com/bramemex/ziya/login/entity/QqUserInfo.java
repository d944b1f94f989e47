/*
 * Holds the parsed reply as public fields named after its JSON keys. There is no logic of its own.
 */
package com.bramemex.ziya.login.entity;

/**
 * The QQ user info reply (get_simple_userinfo); ret 0 means success.
 */
public class QqUserInfo {
    public int ret;
    public String nickname;
    public String gender;
    public String figureurl_qq_2;
    public String city;
}
