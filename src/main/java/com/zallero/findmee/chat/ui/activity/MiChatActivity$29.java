/*
 * Callback for a call-check request whose success path depends on the newSDK flag given at
 * construction, not on the response's trtc_status. When the flag is true and the response parses,
 * it stores the target app version and starts the call through ChatUtil.setCall. On failure it
 * shows any server message, resets isClick and the progress dialog, and then requests the auth
 * status or opens the quick-pay gift dialog on pageContext.
 */
package com.zallero.findmee.chat.ui.activity;

import android.content.Context;
import android.util.Log;

import com.zallero.findmee.chat.entity.CallCheck;
import com.zallero.findmee.common.base.BaseHttpService;
import com.zallero.findmee.common.base.ResponseResult;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.db.OtherUserInfoDB;
import com.zallero.findmee.newcall.ChatUtil;
import com.zallero.findmee.utils.JsonParse;
import com.zallero.findmee.utils.ProgressDialogUtils;
import com.zallero.findmee.utils.SendGiftUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.VersionUtil;
import com.mm.framework.klog.KLog;

class MiChatActivity$29 implements ReqCallback<String> {
    final MiChatActivity activity;
    final String friendUserId;
    final String inmode;
    /**
     * When true, any CallCheck that parses starts the call; when false, success only resets the UI
     * and possibly jumpFlag.
     */
    final boolean newSDK;
    final Context context;
    final int callType;
    final Context pageContext;

    MiChatActivity$29(MiChatActivity activity, String friendUserId, boolean newSDK, Context context, int callType, String inmode, Context pageContext) {
        this.activity = activity;
        this.friendUserId = friendUserId;
        this.newSDK = newSDK;

        this.context = context;
        this.callType = callType;
        this.inmode = inmode;
        this.pageContext = pageContext;
    }

    public void onSuccess(String response) {
        this.activity.isClick = true;
        ProgressDialogUtils.closeProgressDialog();
        CallCheck callCheck = JsonParse.jsonParseCallCheck(response);
        if (OtherUserInfoDB.queryOtherUserInfo(this.friendUserId) != null) {
            String json = OtherUserInfoDB.queryOtherUserInfo(this.friendUserId).json;
        }

        // trtc_status is not read here, so a parsed response with any status starts the call when
        // newSDK is set.
        if (callCheck != null && this.newSDK) {
            VersionUtil.newSDKVersion = callCheck.getTo_app_version();
            ChatUtil.setCall(this.context, this.friendUserId, "" + this.callType, callCheck.getMaxCallTime());
        }

        if (this.inmode.equals("message")) {
            // Static field, so clearing it here affects every MiChatActivity instance.
            MiChatActivity.jumpFlag = 0;
        }

    }

    public void onFail(int errorCode, String response) {
        try {
            ResponseResult result = BaseHttpService.parseResponseResult(response);
            if (result.getContent() != null) {
                ToastUtil.showShortToastCenter(result.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        KLog.d(response);
        this.activity.isClick = true;
        ProgressDialogUtils.closeProgressDialog();
        // A 404 while SELF_SEX is "2" goes to the auth-status request and skips the gift dialog.
        if (errorCode == 404 && AppConstants.SELF_SEX.equals("2")) {
            this.activity.userService.getAuthStatus(new MiChatActivity$29$1(this));
        } else {
            CallCheck callCheck = JsonParse.jsonParseCallCheck(response);
            // A response with no button name shows nothing further. Otherwise the pay list is
            // logged and the gift dialog opens with source 14.
            if (callCheck != null && callCheck.getbuttonname() != null) {
                Log.i(activity.TAG, "onFail:  " + callCheck.getPay_list());
                (new SendGiftUtil()).analysisGiftData(this.pageContext, callCheck.getQuick_pay(), 14);
            }

        }
    }
}
