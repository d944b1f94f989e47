/*
 * Reads the system parameters cached as a string in the michat_systemsetting preferences under the
 * GET_SYS_PARAM key, parses them into SysParamBean and decides from three of its fields. The
 * decision is synchronous. The bind screen is only started, and the listener hears the result
 * within the same call, before that screen is seen.
 */
package com.zallero.findmee.utils;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.zallero.findmee.home.ui.activity.BindPhoneActivity2;

/**
 * Before a chat, a call, a gift or a speed match: when the server asks new accounts to bind a
 * phone (needBindPhone and regverLtneedVer) and none is bound, the bind-phone screen opens and
 * the action waits (isOpen true); otherwise it goes on (isOpen false).
 */
public class BindPhoneHelper {
    /**
     * Values callers pass as the type argument of showBindPhoneDialog.
     */
    public static final int TEXT_CHAT = 1;
    public static final int AUDIO_VIDEO = 2;
    public static final int SEND_GIFT = 3;
    public static final int CLICK_SPEED = 4;

    private final FragmentActivity activity;

    private BindPhoneHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Makes a new helper on every call; it holds only the activity used to start the bind screen.
     */
    public static BindPhoneHelper getInstance(FragmentActivity activity) {
        return new BindPhoneHelper(activity);
    }

    public void showBindPhoneDialog(int type, OnResultListener listener) {
        boolean open = false;
        // No cached parameters, or a string that parses to null, leaves open false, so the action
        // goes on. An empty decrypted bind_phone counts as no phone bound.
        String cache = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
        if (!StringUtil.isEmpty(cache)) {
            SysParamBean bean = SysParamBean.paseSysPamData(cache);
            open = bean != null && bean.needBindPhone && bean.regverLtneedVer
                    && StringUtil.isEmpty(EncodeUtils.Companion.decrypt(bean.bind_phone));
        }
        if (open) {
            activity.startActivity(new Intent(activity, BindPhoneActivity2.class));
        }
        listener.onResult(open);
    }

    public interface OnResultListener {
        void onResult(boolean isOpen);
    }
}
