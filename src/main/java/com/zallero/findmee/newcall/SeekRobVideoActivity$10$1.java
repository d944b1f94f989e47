package com.zallero.findmee.newcall;

import com.google.gson.Gson;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.douyin.entity.SResult;
import com.bramemex.ziya.utils.ToastUtil;

/**
 * Runs once the server has accepted the rejection, so the call record is marked refused and the
 * peer told before the room is left.
 */
class SeekRobVideoActivity$10$1 implements ReqCallback<SResult> {
    final SeekRobVideoActivity$10 this$1;

    SeekRobVideoActivity$10$1(SeekRobVideoActivity$10 outer) {
        this.this$1 = outer;
    }

    public void onSuccess(SResult result) {
        this.this$1.this$0.bean.setStatus(MiChatApplication.Call_Refuse);
        this.this$1.this$0.setStatus();
        // The status and ext are set before the bean is serialized, so the sent message carries
        // the refused state.
        this.this$1.this$0.bean.setExt("CallNotification");
        ChatUtil.setMsgCustom(ChatUtil.setTIM(this.this$1.this$0.userid), this.this$1.this$0, MiChatApplication.VIDEO, new Gson().toJson(this.this$1.this$0.bean), MiChatApplication.VIDEO, null);
        // Leaving the room comes last so the notification is queued while the activity is still
        // usable as its context.
        this.this$1.this$0.exitRoom();
    }

    public void onFail(int errCode, String errInfo) {
        ToastUtil.showShortToastCenter(errInfo);
    }
}
