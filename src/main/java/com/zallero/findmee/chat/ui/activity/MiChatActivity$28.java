/*
 * Callback for a call-check request. On success it starts the call through ChatUtil.setCall when
 * trtc_status is "1" and clears MiChatActivity.jumpFlag when inmode is "message". On failure it
 * shows any server message and resets isClick and the progress dialog. It then requests the auth
 * status for a 404 when SELF_SEX is "2"; otherwise it opens the quick-pay gift dialog on
 * pageContext if the response has a button name.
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

class MiChatActivity$28 implements ReqCallback<String> {
    final MiChatActivity activity;
    final String friendUserId;
    final String inmode;
    final Context context;
    final int callType;
    final Context pageContext;

    MiChatActivity$28(MiChatActivity activity, String friendUserId, Context context, int callType, String inmode, Context pageContext) {
        this.activity = activity;
        this.friendUserId = friendUserId;

        this.context = context;
        this.callType = callType;
        this.inmode = inmode;
        this.pageContext = pageContext;
    }

    public void onSuccess(String response) {
        // The click flag and dialog are reset first, so they are cleared whatever the response
        // contains.
        this.activity.isClick = true;
        ProgressDialogUtils.closeProgressDialog();
        CallCheck callCheck = JsonParse.jsonParseCallCheck(response);
        if (OtherUserInfoDB.queryOtherUserInfo(this.friendUserId) != null) {
            String json = OtherUserInfoDB.queryOtherUserInfo(this.friendUserId).json;
        }

        if (callCheck != null && callCheck.getTrtc_status().equals("1")) {
            VersionUtil.newSDKVersion = callCheck.getTo_app_version();
            // callType becomes a string by concatenation, e.g. 3 becomes "3"; no invite tag is
            // passed in this path.
            ChatUtil.setCall(this.context, this.friendUserId, "" + this.callType, callCheck.getMaxCallTime());
        }

        if (this.inmode.equals("message")) {
            MiChatActivity.jumpFlag = 0;
        }

    }

    public void onFail(int errorCode, String response) {
        // A parse failure only prints its stack trace; the reset below still runs.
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
        // Only this exact pair, a 404 with SELF_SEX "2", leads to the auth-status request.
        if (errorCode == 404 && AppConstants.SELF_SEX.equals("2")) {
            this.activity.userService.getAuthStatus(new MiChatActivity$28$1(this));
        } else {
            CallCheck callCheck = JsonParse.jsonParseCallCheck(response);
            // A response with no button name shows nothing more. Otherwise the gift dialog uses
            // source 14 and the page context.
            if (callCheck != null && callCheck.getbuttonname() != null) {
                Log.i(activity.TAG, "onFail:  " + callCheck.getPay_list());
                (new SendGiftUtil()).analysisGiftData(this.pageContext, callCheck.getQuick_pay(), 14);
            }

        }
    }
}
