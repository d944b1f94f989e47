// Stand-in for Tencent IM SDK (old API): video element; carries the video and its cover.
package com.tencent;

import org.json.JSONException;
import org.json.JSONObject;

public class TIMVideoElem extends TIMElem {
    private String videoPath = "";
    private String snapshotPath = "";
    private TIMVideo video = new TIMVideo();
    private TIMSnapshot snapshot = new TIMSnapshot();

    @Override
    public TIMElemType getType() {
        return TIMElemType.Video;
    }

    public void setVideoPath(String path) {
        videoPath = path == null ? "" : path;
        video.blob = new TIMBlob(videoPath);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setSnapshotPath(String path) {
        snapshotPath = path == null ? "" : path;
        snapshot.blob = new TIMBlob(snapshotPath);
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public void setVideo(TIMVideo video) {
        video.blob = this.video.blob;
        this.video = video;
    }

    public TIMVideo getVideoInfo() {
        return video;
    }

    public void setSnapshot(TIMSnapshot snapshot) {
        snapshot.blob = this.snapshot.blob;
        this.snapshot = snapshot;
    }

    public TIMSnapshot getSnapshotInfo() {
        return snapshot;
    }

    @Override
    void write(JSONObject o) throws JSONException {
        // In this stub the video and cover bytes travel inside the message as base64, whereas the
        // IM SDK uploads media and sends only references to it.
        o.put("videoType", video.getType()).put("duration", video.getDuaration()).put("video", video.blob.base64())
                .put("snapType", snapshot.getType()).put("width", snapshot.getWidth())
                .put("height", snapshot.getHeight()).put("snapshot", snapshot.blob.base64());
    }

    @Override
    void read(JSONObject o) throws JSONException {
        video.setType(o.optString("videoType"));
        video.setDuaration(o.optLong("duration"));
        video.blob = TIMBlob.ofBase64(o.optString("video"));
        snapshot.setType(o.optString("snapType"));
        snapshot.setWidth(o.optLong("width"));
        snapshot.setHeight(o.optLong("height"));
        snapshot.blob = TIMBlob.ofBase64(o.optString("snapshot"));
    }
}
