/*
 * Process-wide mutable static fields with no instance state; any caller reads and writes them
 * without locking.
 */
package com.bramemex.ziya.chat.model;

/**
 * 接听或拒接电话的状态记录：在 MAX_TIME 毫秒内收到的该用户相关消息不增加未读数
 */
public class AcceptCallNoUnread {
    public static long time = 0;
    public static String userId;
    public static boolean isAcceptOrReject = false;
    public static long MAX_TIME = 2000;
}
