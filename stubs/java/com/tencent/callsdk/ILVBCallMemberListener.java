// Stand-in for Tencent CallSDK: told when a call member turns camera or microphone on or off.
package com.tencent.callsdk;

public interface ILVBCallMemberListener {
    void onCameraEvent(String id, boolean enable);

    void onMicEvent(String id, boolean enable);
}
