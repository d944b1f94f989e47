/*
 * Carries the answer's fields as public values; data starts as an empty list rather than null.
 */
package com.bramemex.ziya.douyin.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain answer of a short video request (delete): errno, content and the page it refers to.
 */
public class SResult {
    public int errno;
    public String content;
    public String page;
    public String user_id;
    public List<Object> data = new ArrayList<>();
}
