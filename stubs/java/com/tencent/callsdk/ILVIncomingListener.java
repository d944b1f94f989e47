// Stand-in for Tencent CallSDK: told of a call from another user.
package com.tencent.callsdk;

public interface ILVIncomingListener {
    void onNewIncomingCall(int callId, int callType, ILVIncomingNotification notification);
}
