/*
 * Pairs two TIMMessage references, one held as observable and one as data. Each is null until its
 * setter runs, and the class adds no behaviour beyond access.
 */
package com.bramemex.ziya.chat.bean;

import com.tencent.TIMMessage;

public class NewMessageBean {
    public TIMMessage observable;//消息事件
    public TIMMessage data;

    public TIMMessage getObservable() {
        return observable;
    }

    public void setObservable(TIMMessage observable) {
        this.observable = observable;
    }

    public TIMMessage getData() {
        return data;
    }

    public void setData(TIMMessage data) {
        this.data = data;
    }
}
