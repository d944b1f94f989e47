/*
 * Parsed response of the call-record request: an error number, a message and the list of records.
 */
package com.zallero.findmee.message_center.v4.right;

import java.util.List;

/**
 * One page of my calls, the latest first: the other person, voice or video, and when.
 */
public class CallRecordListBean {
    /**
     * Starts at -1, so a response that carries no errno counts as a failure in isSuccess().
     */
    private int errno = -1;
    private String content;
    /**
     * May be null even on success; callers check before use.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return errno == 0;
    }

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String user_id;
        public String nickname;
        public String headpho;
        /** "1" a video call, else voice. */
        public String is_video;
        /** "1" I called, else I was called. */
        public String is_out;
        public String dateline;
    }
}
