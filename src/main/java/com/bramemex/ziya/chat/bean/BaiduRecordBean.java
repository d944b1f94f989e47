/*
 * Mutable record of one voice recording on its way to being sent: its duration, where the audio
 * file is stored locally, the recognised text, whether sending was cancelled, a record id and the
 * target user id. Each field is public and also has a getter/setter pair. Each field starts as an
 * empty string, zero or false, so reads made before any setter runs never return null.
 */
package com.bramemex.ziya.chat.bean;

public class BaiduRecordBean {

    public long record_duration = 0;
    public String recordFilePath = "";
    public String recog_result = "";
    public boolean isCancelSend = false;
    public String record_id ="";
    public String target_user_id = "";

    public String getTarget_user_id() {
        return target_user_id;
    }

    public void setTarget_user_id(String target_user_id) {
        this.target_user_id = target_user_id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    /**
     * The boolean property is exposed as isCancelSend/setCancelSend, following the JavaBean naming
     * for a boolean named cancelSend.
     */
    public boolean isCancelSend() {
        return isCancelSend;
    }

    public void setCancelSend(boolean cancelSend) {
        isCancelSend = cancelSend;
    }

    public long getRecord_duration() {
        return record_duration;
    }

    public void setRecord_duration(long record_duration) {
        this.record_duration = record_duration;
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public String getRecog_result() {
        return recog_result;
    }

    public void setRecog_result(String recog_result) {
        this.recog_result = recog_result;
    }
}
