package com.zallero.findmee.newcall;

import com.google.gson.Gson;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.douyin.entity.SResult;
import com.bramemex.ziya.utils.ToastUtil;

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
