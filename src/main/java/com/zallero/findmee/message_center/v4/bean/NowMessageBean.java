/*
 * Row model for HotEventsAdapter: a MessageBean plus a view type and the text and picture pulled
 * from its payload. getItemType is what the multi-type adapter reads to choose the row layout.
 */
package com.zallero.findmee.message_center.v4.bean;

import com.bramemex.ziya.new_message_db.MessageBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the hot-events feed: a stored official message, with what its JSON carries (text,
 * picture, hot-heart info); TEXT_IMG rows show the picture.
 */
public class NowMessageBean extends MessageBean implements MultiItemEntity {
    public static final int TEXT = 1;
    public static final int TEXT_IMG = 2;

    /**
     * Rows are text-only until setType(TEXT_IMG) is called.
     */
    private int type = TEXT;
    private String heartInfo;
    /**
     * When null, the adapter derives the shown text from desrc instead.
     */
    private String text;
    private String imgUrl;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public void setHeartInfo(String heartInfo) {
        this.heartInfo = heartInfo;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
