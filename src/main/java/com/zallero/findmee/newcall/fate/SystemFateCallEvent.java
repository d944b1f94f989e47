/*
 * Immutable event holding one PayTipBean.FateInvitationParam, set once in the constructor and
 * returned as the same reference to every receiver.
 */
package com.zallero.findmee.newcall.fate;

import com.bramemex.ziya.chat.bean.PayTipBean;

/** The system offers the waiting girl a boy to call (缘分电话); FateWaitService calls him. */
public class SystemFateCallEvent {
    private final PayTipBean.FateInvitationParam fateInvitationParam;

    public SystemFateCallEvent(PayTipBean.FateInvitationParam fateInvitationParam) {
        this.fateInvitationParam = fateInvitationParam;
    }

    public PayTipBean.FateInvitationParam getFateInvitationParam() {
        return fateInvitationParam;
    }
}
