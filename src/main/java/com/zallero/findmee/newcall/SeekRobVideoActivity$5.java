package com.zallero.findmee.newcall;

import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.utils.LifeCycleUtil;
import com.bramemex.ziya.utils.ToastUtil;

/**
 * Runs after an unfollow request; the view is only touched while the activity is not finishing,
 * since the view may be gone.
 */
class SeekRobVideoActivity$5 implements ReqCallback<String> {
    final SeekRobVideoActivity this$0;

    SeekRobVideoActivity$5(SeekRobVideoActivity this$0) {
        this.this$0 = this$0;
    }

    public void onSuccess(String s) {
        if (!LifeCycleUtil.isFinishing(this.this$0)) {
            // "N" marks not following; the button is reset to the follow label.
            this.this$0.isFollow = "N";
            this.this$0.call_video_top_follow.setText("关注");
        }
    }

    public void onFail(int errCode, String errInfo) {
        ToastUtil.showShortToastCenter(errInfo);
    }
}
