// Stand-in for Tencent IM SDK (old API): told when the same user logs in on another instance.
package com.tencent;

public interface TIMUserStatusListener {
    void onForceOffline();
}
