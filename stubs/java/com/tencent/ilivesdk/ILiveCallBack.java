// Stand-in for Tencent iLiveSDK: result callback of an iLive call.
package com.tencent.ilivesdk;

public interface ILiveCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
