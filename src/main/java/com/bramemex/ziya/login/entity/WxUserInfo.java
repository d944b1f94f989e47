/*
 * Holds the parsed WeChat profile reply as plain public fields. sex stays a number and nothing is
 * checked or converted here.
 */
package com.bramemex.ziya.login.entity;

/**
 * The WeChat user info reply (sns/userinfo), fields named after its JSON keys.
 */
public class WxUserInfo {
    public String openid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public String unionid;
}
