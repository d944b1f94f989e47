// Stand-in for the WeChat SDK's BaseReq: a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /**
     * The SDK's BaseReq also declares checkArgs.
     */
    public abstract int getType();
}
