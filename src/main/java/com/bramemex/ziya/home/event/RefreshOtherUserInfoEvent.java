/*
 * Event carrying a SendGiftBean and, optionally, a user id. The one-argument constructor leaves
 * userId null. The two-argument constructor skips assignment for a null bean, which still leaves
 * the field null.
 */
package com.bramemex.ziya.home.event;

import com.bramemex.ziya.home.entity.SendGiftBean;

public class RefreshOtherUserInfoEvent {
    SendGiftBean sendGiftBean;
    String userId;

    public RefreshOtherUserInfoEvent(SendGiftBean sendGiftBean) {
        this.sendGiftBean = sendGiftBean;
    }

    public SendGiftBean getSendGiftBean() {
        return sendGiftBean;
    }

    public RefreshOtherUserInfoEvent(SendGiftBean sendGiftBean, String userId) {
        // The guard changes nothing for null, since the field already defaults to null.
        if (sendGiftBean != null) {
            this.sendGiftBean = sendGiftBean;
        }
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
