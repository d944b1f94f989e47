/*
 * Callback for a call check made for a seek-matching call. On success it starts
 * SeekMatchingCallWaitService with the friend id, max call time, timeout and record id, but only
 * when trtc_status is "1", no call is in progress and ChatUtil allows a call. In every other
 * success case it posts SeekMatchingCallEvent(1) on EventBus. On failure it shows any server
 * message and posts SeekSelfOperateBean for errno 1 or -4. It does not touch isClick or the
 * progress dialog.
 */
package com.zallero.findmee.chat.ui.activity;

import android.content.Intent;
import android.util.Log;

import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.base.ServiceUtil;
import com.zallero.findmee.chat.entity.CallCheck;
import com.zallero.findmee.common.base.BaseHttpService;
import com.zallero.findmee.common.base.ResponseResult;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.newcall.CallManager;
import com.zallero.findmee.newcall.ChatUtil;
import com.zallero.findmee.seek_rob_video.SeekMatchingCallWaitService;
import com.zallero.findmee.seek_rob_video.bean.SeekSelfOperateBean;
import com.zallero.findmee.seek_rob_video.event.SeekMatchingCallEvent;
import com.zallero.findmee.utils.JsonParse;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.VersionUtil;

import org.greenrobot.eventbus.EventBus;

class MiChatActivity$31 implements ReqCallback<String> {
    final MiChatActivity activity;
    final String friendUserId;
    final int timeout;
    final String recordId;

    MiChatActivity$31(MiChatActivity activity, String friendUserId, int timeout, String recordId) {
        this.activity = activity;
        this.friendUserId = friendUserId;
        this.timeout = timeout;
        this.recordId = recordId;
    }

    public void onSuccess(String response) {
        CallCheck callCheck = JsonParse.jsonParseCallCheck(response);
        // The conditions are checked left to right, so a null callCheck stops before any status is
        // read, and "1".equals returns false for a null status.
        if (callCheck != null && "1".equals(callCheck.getTrtc_status()) && !CallManager.isAllCalling() && ChatUtil.isCanCall()) {
            Log.d("RobChatMessageCallEvent", "5");
            VersionUtil.newSDKVersion = callCheck.getTo_app_version();
            Intent intent = new Intent(MiChatApplication.getContext(), SeekMatchingCallWaitService.class);
            intent.putExtra("userId", this.friendUserId);
            intent.putExtra("maxTime", callCheck.getMaxCallTime());
            intent.putExtra("timeout", this.timeout);
            intent.putExtra("record_id", this.recordId);
            ServiceUtil.startService(intent);
        } else {
            // Every failed condition, including a response that does not parse, ends in this same
            // event with code 1.
            EventBus.getDefault().post(new SeekMatchingCallEvent(1));
        }

    }

    public void onFail(int errorCode, String response) {
        Log.d("RobChatMessageCallEvent", "6" + response);

        try {
            ResponseResult result = BaseHttpService.parseResponseResult(response);
            if (result.getContent() != null) {
                ToastUtil.showShortToastCenter(result.getContent());
            }

            // Errno 1 and -4 both post SeekSelfOperateBean; any other errno only gets the toast.
            if (result.getErrno() == 1 || result.getErrno() == -4) {
                EventBus.getDefault().post(new SeekSelfOperateBean());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
