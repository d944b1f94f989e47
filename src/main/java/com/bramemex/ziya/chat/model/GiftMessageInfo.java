/*
 * Mutable gift message bean whose public fields are also reached through getters and setters. It
 * has only the implicit no-arg constructor, so an instance starts with null strings and a count of
 * 0 and is filled field by field. A setter and a direct field write change the same storage.
 */
package com.bramemex.ziya.chat.model;

public class GiftMessageInfo {
    public String gifturl;
    public String userid;
    public int count;
    public String giftid;
    public String name;
    public String animType;
    public String UserAction;
    public String ActionParam;

    public String getAnimType() {
        return animType;
    }

    public void setAnimType(String animType) {
        this.animType = animType;
    }

    /**
     * Writes the same field as setgiftid further down; either spelling sets giftid.
     */
    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    /**
     * The field is capitalised and the parameter is not, so the plain assignment reaches the field
     * without this.
     */
    public void setUserAction(String userAction) {
        UserAction = userAction;
    }

    public String getUserAction() {
        return UserAction;
    }

    public void setActionParam(String actionParam) {
        ActionParam = actionParam;
    }

    public String getActionParam() {
        return ActionParam;
    }

    public void setGifturl(String gifturl) {
        this.gifturl = gifturl;
    }

    public String getGifturl() {
        return gifturl;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /**
     * Same effect as setGiftid above.
     */
    public void setgiftid(String giftid) {
        this.giftid = giftid;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
