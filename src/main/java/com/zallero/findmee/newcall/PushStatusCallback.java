/*
 * Handles the reply to a call-status request made by NewSpeedVideoActivity. On success it switches
 * the activity to push mode with pushOrPull(true), then starts its push timer with the time from
 * the response content. A failure is ignored.
 */
package com.zallero.findmee.newcall;

import com.bramemex.ziya.common.callback.ReqCallback;

class PushStatusCallback implements ReqCallback<TrtcSetCallStatusBean> {
    final NewSpeedVideoActivity activity;

    PushStatusCallback(NewSpeedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TrtcSetCallStatusBean message) {
        activity.pushOrPull(true);

        int time = message.getContent().getTime();

        activity.startResPushTimer(time);
    }

    @Override
    public void onFail(int status_code, String status_msg) {

    }
}
