/*
 * Handles the auth-status reply requested by MiChatActivity$26 after a 404 call-check failure. It
 * runs the login check on the activity only when the callback's context is still set and the
 * returned status is 2.
 */
package com.zallero.findmee.chat.ui.activity;

import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.zallero.findmee.personal.entity.AuthStatusBean;

class MiChatActivity$26$1 implements ReqCallback<AuthStatusBean> {
    final MiChatActivity$26 outer;

    MiChatActivity$26$1(MiChatActivity$26 outer) {
        this.outer = outer;
    }

    public void onSuccess(AuthStatusBean bean) {
        if (this.outer.context != null) {
            if (bean.getStatus() == 2) {
                UserLoginHelper.isLogin(this.outer.activity);
            }
        }
    }

    /**
     * Failures of the auth-status request are ignored, so a 404 that takes this path shows nothing
     * beyond the earlier server message.
     */
    public void onFail(int errorCode, String response) {
    }
}
