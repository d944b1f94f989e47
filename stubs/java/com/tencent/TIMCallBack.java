// Stand-in for Tencent IM SDK (old API): callback of an IM call without a result.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
