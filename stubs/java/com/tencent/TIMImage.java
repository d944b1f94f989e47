// Stand-in for Tencent IM SDK (old API): one size of a sent image; fetched to a file by getImage.
package com.tencent;

public class TIMImage {
    private final TIMImageType type;
    private final TIMBlob blob;

    TIMImage(TIMImageType type, TIMBlob blob) {
        this.type = type;
        this.blob = blob;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return blob.uuid(type.name().toLowerCase() + "_");
    }

    public long getSize() {
        return blob.size();
    }

    /** A local path that holds the image, so it can be loaded like a download address. */
    public String getUrl() {
        return blob.localPath(getUuid());
    }

    public void getImage(String path, TIMCallBack cb) {
        blob.saveTo(path, cb);
    }
}
