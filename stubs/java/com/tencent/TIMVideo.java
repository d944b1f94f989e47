// Stand-in for Tencent IM SDK (old API): the video of a video element; fetched to a file by getVideo.
package com.tencent;

public class TIMVideo {
    private String type = "";
    private long duaration;
    TIMBlob blob = new TIMBlob("");

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public long getDuaration() {
        return duaration;
    }

    public void setDuaration(long duaration) {
        this.duaration = duaration;
    }

    public long getSize() {
        return blob.size();
    }

    public String getUuid() {
        return blob.uuid("video_");
    }

    public void getVideo(String path, TIMCallBack cb) {
        blob.saveTo(path, cb);
    }
}
