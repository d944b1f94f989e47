/*
 * Applies a successful right-side vote on a PK topic to TopicDetailActivity's views. The right
 * button shows its checked image, both buttons are disabled so no second vote can be sent, and a
 * RefreshTopicEvent is posted. A failure shows the server message as a toast.
 */
package com.zallero.findmee.personal.ui.activity;

import com.zallero.findmee.R;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.zallero.findmee.personal.event.RefreshTopicEvent;
import com.bramemex.ziya.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

class TopicSupportRightCallback implements ReqCallback<String> {
    private final TopicDetailActivity activity;

    TopicSupportRightCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.ivBgRightUncheck.setImageResource(R.drawable.bg_right_checked);
        activity.ivBgLeftUncheck.setEnabled(false);
        activity.ivBgRightUncheck.setEnabled(false);

        // The counts come from the header of the last page-one load, with 1 added for this vote.
        activity.tvJoinCount.setText(activity.header.getTotal_join()+1+"人参与了此话题");
        activity.tvRightCount.setText("红方观点" + (activity.header.getSupport_2_total() + 1) + "人");

        EventBus.getDefault().post(new RefreshTopicEvent());
    }

    @Override
    public void onFail(int errorCode, String errorInfo) {
        ToastUtil.showShortToastCenter(errorInfo);
    }
}
