// Stand-in for Tencent CallSDK: who calls, with the caller's tips and custom info.
package com.tencent.callsdk;

public class ILVIncomingNotification {
    private final String sponsorId;
    private final String callTips;
    private final String userInfo;

    ILVIncomingNotification(String sponsorId, String callTips, String userInfo) {
        this.sponsorId = sponsorId;
        this.callTips = callTips;
        this.userInfo = userInfo;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public String getCallTips() {
        return callTips;
    }

    /** The caller's customParam. */
    public String getUserInfo() {
        return userInfo;
    }
}
