/*
 * Plain holder for a token response that Gson fills. errno, content, token and size map to JSON
 * keys with their own names, and every field has an unchecked getter and setter. When a key is
 * absent, the int fields stay 0 and the String fields stay null.
 */
package com.bramemex.ziya.home.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 七牛token
 */

public class QiniuToken {

    private int errno;
    private String content;
    /**
     * The annotation is needed because the JSON key's capital letter differs from the field name,
     * and the same holds for cdnHost below.
     */
    @SerializedName("savePath")
    private String savepath;
    @SerializedName("cdnHost")
    private String cdnhost;
    private String token;
    private int size;

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setSavepath(String savepath) {
        this.savepath = savepath;
    }

    public String getSavepath() {
        return savepath;
    }

    public void setCdnhost(String cdnhost) {
        this.cdnhost = cdnhost;
    }

    public String getCdnhost() {
        return cdnhost;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
