/*
 * Public fields; the empty constructor leaves icon 0 and iconUrl null, and FunctionAdapter treats
 * a non-empty iconUrl as the hot heart item.
 */
package com.bramemex.ziya.chat.ui.emoticons;

/**
 * One item of the "more" panel: a local icon, or an icon url, and its name.
 */
public class FunctionBean {

    public int icon;
    public String iconUrl;
    public String funcName;

    public FunctionBean() {
    }

    public FunctionBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }
}
