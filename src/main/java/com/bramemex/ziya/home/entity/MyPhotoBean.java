/*
 * Holds a photo-album reply: an error number, a message text and the photos as PhotoModel entries.
 * The photo list starts empty.
 */
package com.bramemex.ziya.home.entity;

import com.bramemex.ziya.personal.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own photo album.
 */
public class MyPhotoBean {
    private int errno;
    private String content;
    private List<PhotoModel> data = new ArrayList<>();

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public List<PhotoModel> getData() {
        return data;
    }
}
