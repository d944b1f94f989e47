// A woman took up a man's seek request: the call to place, as the pay-tip message carried it.
package com.zallero.findmee.seek_rob_video.event;

import com.bramemex.ziya.chat.bean.PayTipBean;

/**
 * Immutable wrapper: the PayTipBean is set once and returned as the same reference, so a change
 * made to it by one receiver is seen by every other.
 */
public class RobChatMessageCallEvent {
    private final PayTipBean payTipBean;

    public RobChatMessageCallEvent(PayTipBean payTipBean) {
        this.payTipBean = payTipBean;
    }

    public PayTipBean getPayTipBean() {
        return payTipBean;
    }
}
