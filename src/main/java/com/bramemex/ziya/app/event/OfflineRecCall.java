/*
 * Static timing values and flags, shared as class-wide state by every caller that reads or writes
 * them.
 */
package com.bramemex.ziya.app.event;

/**
 * 离线推送接收
 */

public class OfflineRecCall {
    public static int appLunchTime = 8000;

    public static int recvCallWaitTime = 2000;

    public static boolean initFlag = false;

    public static boolean recEndCallFlag = false;

    public OfflineRecCall() {
    }
}
