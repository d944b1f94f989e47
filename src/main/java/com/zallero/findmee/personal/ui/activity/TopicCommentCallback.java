/*
 * Receives the reply to a comment posted from TopicDetailActivity's comment bar. On success it
 * reloads page one and clears and resets the bar; a failure changes nothing.
 */
package com.zallero.findmee.personal.ui.activity;

import com.bramemex.ziya.common.callback.ReqCallback;

class TopicCommentCallback implements ReqCallback<String> {
    private final TopicDetailActivity activity;

    TopicCommentCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.onRefresh();
        activity.ekBar.getEtChat().setText("");
        activity.ekBar.reset();
    }

    @Override
    public void onFail(int errorCode, String errorInfo) {

    }
}
