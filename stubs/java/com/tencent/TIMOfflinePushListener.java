// Stand-in for Tencent IM SDK (old API): notification of a message that no listener took.
package com.tencent;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
