/*
 * Mutable description of a video message: the local video and preview file paths, its duration,
 * the remote video and preview URLs, the target id, and the msg_id, msg_rand, msg_sel and
 * timestamp values. Strings start empty and numbers start at 0, so unset values read as an empty
 * string or 0 rather than null.
 */
package com.bramemex.ziya.chat.bean;

public class MessageVideoBean {

    public String videofilePath = "";//视频文件路径本地
    public String converfilePath = "";//视频预览图文件路径本地

    public long duration = 0;//视频时间

    public String videoUrl = "";//视频路径
    public String converUrl = "";//视频预览路径


    public String target_id = "";




    /**
     * Unlike the public fields above, these four fields have package-private access. Code outside
     * this package can reach them only through the getters and setters below.
     */
    String msg_id = "";
    long msg_rand = 0;
    long msg_sel = 0;
    long timestamp = 0;


    public String getVideofilePath() {
        return videofilePath;
    }

    public void setVideofilePath(String videofilePath) {
        this.videofilePath = videofilePath;
    }

    public String getConverfilePath() {
        return converfilePath;
    }

    public void setConverfilePath(String converfilePath) {
        this.converfilePath = converfilePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getConverUrl() {
        return converUrl;
    }

    public void setConverUrl(String converUrl) {
        this.converUrl = converUrl;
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
