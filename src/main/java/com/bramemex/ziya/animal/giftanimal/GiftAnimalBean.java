/*
 * Carries the data for one gift effect: sender id, icon bitmap, quantity, gift name, whether the
 * current user sent it, its TIMGiftType and an animation type string. Most fields are public and
 * also exposed through getters and setters. mAnimType is private and reachable only through its
 * accessors.
 */
package com.bramemex.ziya.animal.giftanimal;

import android.graphics.Bitmap;

/**
 * 类说明 礼物特效实体
 */
@SuppressWarnings("ALL")
public class GiftAnimalBean {
    public String userId;
    /**
     * Stored by reference; the setter copies nothing, so whoever later recycles this bitmap
     * affects every holder.
     */
    public Bitmap gift_icon_bitmap;
    public long giftNum;
    public String giftName;
    public boolean isSelf;// 是否是自己
    public TIMGiftType timGiftType;
    private String mAnimType;

    public String getAnimType() {
        return mAnimType;
    }

    public void setAnimType(String animType) {
        this.mAnimType = animType;
    }

    public GiftAnimalBean() {
        super();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public long getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(long giftNum) {
        this.giftNum = giftNum;
    }

    public Bitmap getGift_icon_bitmap() {
        return gift_icon_bitmap;
    }

    public void setGift_icon_bitmap(Bitmap gift_icon_bitmap) {
        this.gift_icon_bitmap = gift_icon_bitmap;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public TIMGiftType getTimGiftType() {
        return timGiftType;
    }

    public void setTimGiftType(TIMGiftType timGiftType) {
        this.timGiftType = timGiftType;
    }
}
