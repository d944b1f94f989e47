/*
 * Gson sets href from the JSON key of the same name; if the key is absent, href stays null.
 */
package com.bramemex.ziya.chat.bean;

/**
 * Gson shape of a system assistant notice: the link opened when it is clicked.
 */
public class XiaoMishuMsgBean {

    public String href;

    public String getHref() {
        return href;
    }
}
