/*
 * Carries the ip, url and type of a failed link report; each field has only a setter and stays
 * null until set.
 */
package com.bramemex.ziya.common.entity;

/**
 * A failed link report; its JSON (ip, url, type in this order) is signed.
 */
public class ErrorLinkBean {
    private String ip;
    private String url;
    private String type;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }
}
