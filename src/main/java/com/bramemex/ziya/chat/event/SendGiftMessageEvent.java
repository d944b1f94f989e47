/*
 * Holds the details of one gift send: image url, gift id, name, recipient id, animation type and
 * an integer count.
 */
package com.bramemex.ziya.chat.event;

public class SendGiftMessageEvent {
    public String gifturl,giftid,name,userId,animal_type;
    public int count;

    /**
     * count is the second argument but is declared apart from the five strings, so argument order
     * matters.
     */
    public SendGiftMessageEvent(String gifturl,int count,String giftid,String name,String userId,String animal_type){
        this.gifturl = gifturl;
        this.count = count;
        this.giftid = giftid;
        this.name = name;
        this.userId = userId;
        this.animal_type = animal_type;
    }
}
