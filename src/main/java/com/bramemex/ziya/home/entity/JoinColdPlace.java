/*
 * Holds the server's reply to a cold-palace request: an error number and a message text.
 */
package com.bramemex.ziya.home.entity;

/**
 * Answer to sending a user to the cold palace.
 */
public class JoinColdPlace {
    private int errno;
    private String content;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }
}
