// Stand-in for Tencent IM SDK (old API): the cover picture of a video element; fetched to a file by getImage.
package com.tencent;

public class TIMSnapshot {
    private String type = "";
    private long width;
    private long height;
    TIMBlob blob = new TIMBlob("");

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getSize() {
        return blob.size();
    }

    public String getUuid() {
        return blob.uuid("snapshot_");
    }

    public void getImage(String path, TIMCallBack cb) {
        blob.saveTo(path, cb);
    }
}
