/*
 * Plain mutable holder for one share request; ShareBottomDialog fills title, content, imageUrl and
 * url, and also contentType and shareType for WeChat.
 */
package com.bramemex.ziya.common.share;

import com.bramemex.ziya.common.share.interfaces.ContentType;
import com.bramemex.ziya.common.share.interfaces.ShareType;

public class ShareContent {
    public String title;
    public String content;
    public String imageUrl;
    public String musicUrl;
    public String url;
    public ContentType contentType;
    public ShareType shareType;
}
