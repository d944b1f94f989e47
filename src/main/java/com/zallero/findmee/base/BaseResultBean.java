/*
 * Two public fields with no logic; they default to 0 and null until filled.
 */
package com.zallero.findmee.base;

/**
 * The plain answer of a backend call: errno 0 on success, content the message.
 */
public class BaseResultBean {
    public int errno;
    public String content;
}
