/*
 * Value holder for one gift; the constructor copies each argument into a public field that callers
 * can still change afterwards.
 */
package com.bramemex.ziya.chat.model;

public class CustomGiftInfo {
    public String gifturl;
    public String userid;
    public int count;
    public String giftid;
    public String name;
    public String animType;

    /**
     * Five of the six parameters are Strings, so the compiler cannot catch swapped arguments;
     * callers must keep the gifturl, userid, count, giftid, name, animType order.
     */
    public CustomGiftInfo(String gifturl,
                          String userid,
                          int count,
                          String giftid,
                          String name,
                          String animType){
        this.gifturl = gifturl;
        this.userid = userid;
        this.count = count;
        this.giftid = giftid;
        this.name = name;
        this.animType = animType;
    }
}
