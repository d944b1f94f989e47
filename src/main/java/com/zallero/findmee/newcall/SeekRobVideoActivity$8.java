package com.zallero.findmee.newcall;

import com.bramemex.ziya.common.callback.ReqCallback;

/**
 * Once the call status is accepted, pushing or pulling starts and a timer is set from the time the
 * server returns.
 */
class SeekRobVideoActivity$8 implements ReqCallback<TrtcSetCallStatusBean> {
    final SeekRobVideoActivity this$0;

    SeekRobVideoActivity$8(SeekRobVideoActivity this$0) {
        this.this$0 = this$0;
    }

    public void onSuccess(TrtcSetCallStatusBean trtcSetCallStatusBean) {
        this.this$0.pushOrPull(true);
        // getContent() is used without a null check, so the server must always send content on
        // success.
        this.this$0.startResPushTimer(trtcSetCallStatusBean.getContent().getTime());
    }

    /**
     * A failure is ignored, so no push starts and no timer runs.
     */
    public void onFail(int errCode, String errInfo) {
    }
}
