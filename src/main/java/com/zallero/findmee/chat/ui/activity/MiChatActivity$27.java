/*
 * Callback for the call-check request of a message-invite call. On success it stores the target
 * app version and starts the call with the extra "msgInvite" argument when trtc_status is "1",
 * then removes the friend's pending fate invitation. On failure it shows any server message,
 * resets isClick and the progress dialog, and then either requests the auth status or opens the
 * quick-pay gift dialog on pageContext.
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
import com.zallero.findmee.utils.SpTimeUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.VersionUtil;
import com.mm.framework.klog.KLog;

class MiChatActivity$27 implements ReqCallback<String> {
    final MiChatActivity activity;
    final String friendUserId;
    final String inmode;
    final Context context;
    final int callType;
    /**
     * Context of the page that made the request; the gift dialog is shown on it and the auth reply
     * checks whether it is finishing.
     */
    final Context pageContext;

    MiChatActivity$27(MiChatActivity activity, String friendUserId, Context context, int callType, String inmode, Context pageContext) {
        this.activity = activity;
        this.friendUserId = friendUserId;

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

        if (callCheck != null && callCheck.getTrtc_status().equals("1")) {
            VersionUtil.newSDKVersion = callCheck.getTo_app_version();
            // This is the only setCall call here that passes "msgInvite" in addition to the friend
            // id, call type and max call time.
            ChatUtil.setCall(this.context, this.friendUserId, "" + this.callType, "msgInvite", callCheck.getMaxCallTime());
        }

        if (this.inmode.equals("message")) {
            MiChatActivity.jumpFlag = 0;
        }

        // Runs on every success, even when no call is started, so the invitation is cleared
        // whatever trtc_status is.
        SpTimeUtil.getInstance().removeFateInvitation(this.friendUserId);
    }

    public void onFail(int errorCode, String response) {
        // A parse failure only prints its stack trace; the reset of isClick and the dialog below
        // still happens.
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
        // A 404 while SELF_SEX is "2" asks for the auth status and opens no gift dialog.
        if (errorCode == 404 && AppConstants.SELF_SEX.equals("2")) {
            this.activity.userService.getAuthStatus(new MiChatActivity$27$1(this));
        } else {
            CallCheck callCheck = JsonParse.jsonParseCallCheck(response);
            // With no button name nothing is shown here. With one, the pay list is logged and the
            // gift dialog opens with source 14 on pageContext instead of context.
            if (callCheck != null && callCheck.getbuttonname() != null) {
                Log.i(activity.TAG, "onFail:  " + callCheck.getPay_list());
                (new SendGiftUtil()).analysisGiftData(this.pageContext, callCheck.getQuick_pay(), 14);
            }

        }
    }
}
