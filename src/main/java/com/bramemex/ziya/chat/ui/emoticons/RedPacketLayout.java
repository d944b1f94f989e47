/*
 * Reuses the gift panel to list a gift list's red packets instead of its gifts; a click opens the
 * same count dialog as a gift, a null list leaves the panel as it was, and a null balance keeps
 * the old balance text.
 */
package com.bramemex.ziya.chat.ui.emoticons;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.bramemex.ziya.chat.entity.GiftsListsInfo;

/**
 * Red packet panel: the red packets of the gift list, sent as gifts are.
 */
public class RedPacketLayout extends SendGiftsViewPager {

    public RedPacketLayout(Context context, FragmentManager fragmentManager, Activity activity) {
        super(context, fragmentManager, activity);
    }

    public void addRedPacket(GiftsListsInfo giftsListsInfo, String userid, String immode) {
        if (giftsListsInfo == null) {
            return;
        }
        showGifts(giftsListsInfo.redPacketList, userid, immode);
        if (giftsListsInfo.money != null) {
            setMoneyData(giftsListsInfo.money);
        }
    }
}
