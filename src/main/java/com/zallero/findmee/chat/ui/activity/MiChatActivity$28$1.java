/*
 * Handles the auth-status reply requested by MiChatActivity$28 after a 404 failure, running the
 * login check on the activity when the status is 2.
 */
package com.zallero.findmee.chat.ui.activity;

import android.app.Activity;

import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.zallero.findmee.personal.entity.AuthStatusBean;
import com.zallero.findmee.utils.LifeCycleUtil;

class MiChatActivity$28$1 implements ReqCallback<AuthStatusBean> {
    final MiChatActivity$28 outer;

    MiChatActivity$28$1(MiChatActivity$28 outer) {
        this.outer = outer;
    }

    public void onSuccess(AuthStatusBean bean) {
        // The check is skipped when pageContext is an Activity that is finishing; a context that
        // is not an Activity always passes.
        if (!(this.outer.pageContext instanceof Activity) || !LifeCycleUtil.isFinishing((Activity) this.outer.pageContext)) {
            if (bean.getStatus() == 2) {
                UserLoginHelper.isLogin(this.outer.activity);
            }

        }
    }

    public void onFail(int errorCode, String response) {
    }
}
