/*
 * Callback for a call-check request that starts a fate call. On success it stores the target app
 * version and calls ChatUtil.fateCall when trtc_status is exactly "1". On failure it shows any
 * server message, resets isClick and the progress dialog, and then requests the auth status for a
 * 404 when SELF_SEX is "2", or opens the quick-pay gift dialog on pageContext if the response has
 * a button name.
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

class MiChatActivity$30 implements ReqCallback<String> {
    final MiChatActivity activity;
    final String friendUserId;
    final String inmode;

    final Context context;
    final int callType;
    final Context pageContext;

    MiChatActivity$30(MiChatActivity activity, String friendUserId,  Context context, int callType, String inmode, Context pageContext) {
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

        // "1".equals returns false for a null trtc_status instead of throwing, so only the exact
        // string "1" starts the call.
        if (callCheck != null && "1".equals(callCheck.getTrtc_status())) {
            VersionUtil.newSDKVersion = callCheck.getTo_app_version();
            // This path uses fateCall rather than setCall, with callType as a string, e.g. 2
            // becomes "2".
            ChatUtil.fateCall(this.context, this.friendUserId, "" + this.callType, callCheck.getMaxCallTime());
        }

        if (this.inmode.equals("message")) {
            MiChatActivity.jumpFlag = 0;
        }

    }

    public void onFail(int errorCode, String response) {
        try {
            // A parse failure only prints its stack trace; the reset of isClick and the dialog
            // still happens.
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
        if (errorCode == 404 && AppConstants.SELF_SEX.equals("2")) {
            this.activity.userService.getAuthStatus(new MiChatActivity$30$1(this));
        } else {
            CallCheck callCheck = JsonParse.jsonParseCallCheck(response);
            // A response with no button name shows nothing more. Otherwise the gift dialog uses
            // source 14 and pageContext.
            if (callCheck != null && callCheck.getbuttonname() != null) {
                Log.i(activity.TAG, "onFail:  " + callCheck.getPay_list());
                (new SendGiftUtil()).analysisGiftData(this.pageContext, callCheck.getQuick_pay(), 14);
            }

        }
    }
}
