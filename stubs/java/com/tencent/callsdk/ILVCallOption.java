// Stand-in for Tencent CallSDK: options of one call (type, tips, custom info, member listener).
package com.tencent.callsdk;

import com.tencent.ilivesdk.core.ILiveRoomOption;

public class ILVCallOption extends ILiveRoomOption {
    public static final int CALL_TYPE_AUDIO = 1;
    public static final int CALL_TYPE_VIDEO = 2;
    private final String hostId;
    private String callTips = "";
    private String customParam = "";
    private ILVBCallMemberListener memberListener;
    private boolean imSupport = true;
    private int heartBeatInterval;
    private int callType = CALL_TYPE_VIDEO;
    private boolean onlineCall;

    public ILVCallOption(String hostId) {
        this.hostId = hostId;
    }

    public String getHostId() {
        return hostId;
    }

    public ILVCallOption callTips(String tips) {
        callTips = tips == null ? "" : tips;
        return this;
    }

    public String getCallTips() {
        return callTips;
    }

    public ILVCallOption customParam(String param) {
        customParam = param == null ? "" : param;
        return this;
    }

    public String getCustomParam() {
        return customParam;
    }

    public ILVCallOption setMemberListener(ILVBCallMemberListener l) {
        memberListener = l;
        return this;
    }

    public ILVBCallMemberListener getMemberListener() {
        return memberListener;
    }

    public ILVCallOption imsupport(boolean support) {
        imSupport = support;
        return this;
    }

    public boolean isImSupport() {
        return imSupport;
    }

    public ILVCallOption heartBeatInterval(int seconds) {
        heartBeatInterval = seconds;
        return this;
    }

    public int getHeartBeatInterval() {
        return heartBeatInterval;
    }

    /** 1 audio, 2 video. */
    public ILVCallOption setCallType(int type) {
        callType = type;
        return this;
    }

    public int getCallType() {
        return callType;
    }

    public ILVCallOption setOnlineCall(boolean online) {
        onlineCall = online;
        return this;
    }

    public boolean isOnlineCall() {
        return onlineCall;
    }
}
