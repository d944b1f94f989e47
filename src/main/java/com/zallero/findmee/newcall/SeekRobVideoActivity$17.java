package com.zallero.findmee.newcall;

import com.google.gson.Gson;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.douyin.entity.SResult;
import com.zallero.findmee.utils.ToastUtil;

/**
 * On success, the same bean is reused with Call_Out status and action 132, then sent to the peer
 * as a video custom message.
 */
class SeekRobVideoActivity$17 implements ReqCallback<SResult> {
    final SeekRobVideoActivity this$0;

    SeekRobVideoActivity$17(SeekRobVideoActivity this$0) {
        this.this$0 = this$0;
    }

    public void onSuccess(SResult sResult) {
        this.this$0.bean.setStatus(MiChatApplication.Call_Out);
        this.this$0.bean.setUserAction(132);
        // Serializing happens after both setters so the JSON holds the updated status and action.
        String json = new Gson().toJson(this.this$0.bean);
        ChatUtil.setMsgCustom(ChatUtil.setTIM(this.this$0.userid), this.this$0, MiChatApplication.VIDEO, json, MiChatApplication.VIDEO, null);
    }

    public void onFail(int errCode, String errInfo) {
        ToastUtil.showShortToastCenter(errInfo);
    }
}
