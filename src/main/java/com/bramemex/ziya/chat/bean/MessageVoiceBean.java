/*
 * Mutable holder passed along while a voice message is sent. Every field starts as an empty string
 * or 0 rather than null, and the getters and setters do no checks.
 */
package com.bramemex.ziya.chat.bean;

/**
 * Voice message data while it is uploaded and sent: the local file, its length and the ids of
 * the message it belongs to.
 */
public class MessageVoiceBean {

    public String filePath = "";//语音文件路径本地
    public long duration = 0;//语音时长

    public String target_id = "";

    /**
     * These four fields are package-private, so code outside the package reaches them only through
     * the getters and setters. msg_id is the key that MsgListAdapter.updateCustomVoiceMessage uses
     * to find the placeholder row.
     */
    String msg_id = "";
    long msg_rand = 0;
    long msg_sel = 0;
    long timestamp = 0;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getMsg_rand() {
        return msg_rand;
    }

    public void setMsg_rand(long msg_rand) {
        this.msg_rand = msg_rand;
    }

    public long getMsg_sel() {
        return msg_sel;
    }

    public void setMsg_sel(long msg_sel) {
        this.msg_sel = msg_sel;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
