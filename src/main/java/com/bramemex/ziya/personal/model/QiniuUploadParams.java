/*
 * Collects the facts of one uploaded file, all as strings: type, size, name, hash, and the image
 * or video address. Only imgUrl can be read back here; the rest go out when the object is
 * serialized.
 */
package com.bramemex.ziya.personal.model;

/**
 * What is told to the server about one file stored at Qiniu; sent as JSON in "upload_list".
 */
public class QiniuUploadParams {
    private String type;
    private String size;
    private String name;
    private String hash;
    private String imgUrl;
    private String videoUrl;

    public void setType(String type) {
        this.type = type;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
