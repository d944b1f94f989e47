/*
 * Integer codes written to the message status column, from sending (1) through revoked (6), by
 * MessageDBUtils.
 */
package com.bramemex.ziya.new_message_db;

public class MessageStatus {
    public static int msg_sending = 1;     //发送中
    public static int msg_send_succ = 2;   //发送成功
    public static int msg_send_fail = 3;   //发送失败
    public static int msg_has_delete = 4;  //被删除
    public static int msg_invalid = 5;     //无效
    public static int msg_has_revoke = 6;     //撤销
}
