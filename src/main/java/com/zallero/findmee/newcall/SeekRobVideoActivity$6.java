package com.zallero.findmee.newcall;

import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.utils.LifeCycleUtil;
import com.bramemex.ziya.utils.ToastUtil;

/**
 * Runs after a follow request; the activity must still be live before isFollow and the button
 * label change.
 */
class SeekRobVideoActivity$6 implements ReqCallback<String> {
    final SeekRobVideoActivity this$0;

    SeekRobVideoActivity$6(SeekRobVideoActivity this$0) {
        this.this$0 = this$0;
    }

    public void onSuccess(String s) {
        if (!LifeCycleUtil.isFinishing(this.this$0)) {
            // "Y" marks following, paired with the already-followed label.
            this.this$0.isFollow = "Y";
            this.this$0.call_video_top_follow.setText("已关注");
        }
    }

    public void onFail(int errCode, String errInfo) {
        ToastUtil.showShortToastCenter(errInfo);
    }
}
