/*
 * Holds the recommend reply: an error number and a message text.
 */
package com.bramemex.ziya.home.entity;

/**
 * Answer of the recommend request.
 */
public class RecommendBean {
    private int errno;
    private String content;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }
}
