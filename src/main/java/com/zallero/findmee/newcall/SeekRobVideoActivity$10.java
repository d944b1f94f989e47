package com.zallero.findmee.newcall;

import com.bramemex.ziya.personal.service.UserService;
import com.tencent.TIMMessage;

/**
 * Server-side rejection starts only after the IM message has gone out; if sending fails, onError
 * does nothing and no rejection request is made.
 */
class SeekRobVideoActivity$10 implements ChatUtil.OnImMsgClick {
    final SeekRobVideoActivity this$0;

    SeekRobVideoActivity$10(SeekRobVideoActivity this$0) {
        this.this$0 = this$0;
    }

    public void onSuccess(TIMMessage msg) {
        UserService.getInstance().reject(this.this$0.bean.getRecord_id(), "in_home", "3", this.this$0.bean.getMeet_id(), "9", new SeekRobVideoActivity$10$1(this));
    }

    public void onSender(TIMMessage msg) {
    }

    public void onError(TIMMessage msg, int code, String desc) {
    }
}
