/*
 * Callback for a call-check request started from MiChatActivity. On success it parses the response
 * into a CallCheck and, when trtc_status is "1", stores the target app version and starts the call
 * through ChatUtil.setCall. On failure it shows any server message, then either requests the auth
 * status or shows a toast or quick-pay gift dialog built from the parsed response. Both paths set
 * the activity's isClick back to true and close the progress dialog before doing anything else
 * with the response.
 */
package com.zallero.findmee.chat.ui.activity;

import android.content.Context;

import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.chat.entity.CallCheck;
import com.zallero.findmee.common.base.BaseHttpService;
import com.zallero.findmee.common.base.ResponseResult;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.common.share.ThreadManager;
import com.zallero.findmee.db.OtherUserInfoDB;
import com.zallero.findmee.newcall.ChatUtil;
import com.zallero.findmee.utils.JsonParse;
import com.zallero.findmee.utils.ProgressDialogUtils;
import com.zallero.findmee.utils.SendGiftUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.VersionUtil;
import com.mm.framework.klog.KLog;

class MiChatActivity$26 implements ReqCallback<String> {
    final MiChatActivity activity;
    final String friendUserId;
    final String inmode;
    final Context context;
    final int callType;

    MiChatActivity$26(MiChatActivity activity, String friendUserId, Context context, int callType, String inmode) {
        this.activity = activity;
        this.friendUserId = friendUserId;

        this.context = context;
        this.callType = callType;
        this.inmode = inmode;
    }

    public void onSuccess(String response) {
        // The click flag and dialog are reset first, so they are cleared even when the parsed
        // response starts no call.
        this.activity.isClick = true;
        ProgressDialogUtils.closeProgressDialog();
        CallCheck callCheck = JsonParse.jsonParseCallCheck(response);
        if (OtherUserInfoDB.queryOtherUserInfo(this.friendUserId) != null) {
            String json = OtherUserInfoDB.queryOtherUserInfo(this.friendUserId).json;
        }

        if (callCheck != null && callCheck.getTrtc_status().equals("1")) {
            VersionUtil.newSDKVersion = callCheck.getTo_app_version();
            // callType becomes a string by concatenation, e.g. 1 becomes "1".
            ChatUtil.setCall(this.context, this.friendUserId, "" + this.callType, callCheck.getMaxCallTime());
        }

        // jumpFlag is static on MiChatActivity, so this reset is shared by every instance.
        if (this.inmode.equals("message")) {
            MiChatActivity.jumpFlag = 0;
        }

    }

    public void onFail(int errorCode, String response) {
        // A response that cannot be parsed only prints its stack trace; the cleanup after this
        // block still runs.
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
        // Only a 404 while SELF_SEX is the string "2" takes the auth-status path; any other code
        // goes to the CallCheck branch.
        if (errorCode == 404 && AppConstants.SELF_SEX.equals("2")) {
            this.activity.userService.getAuthStatus(new MiChatActivity$26$1(this));
        } else {
            CallCheck callCheck = JsonParse.jsonParseCallCheck(response);
            if (callCheck != null) {
                // A response with no button name but with content text gets a long toast posted on
                // the UI thread. Every other case, including both being null, sends the quick-pay
                // data to SendGiftUtil with source 2 and the plain context.
                if (callCheck.getbuttonname() == null && callCheck.getContent() != null) {
                    ThreadManager.runOnUiThread(() -> {
                        ToastUtil.showToast(MiChatApplication.getContext(), callCheck.getContent(), 1).show();
                    });
                } else {
                    (new SendGiftUtil()).analysisGiftData(this.context, callCheck.getQuick_pay(), 2);
                }

            }
        }
    }
}
