/*
 * Lists the actions available during a call, such as mute, hang up and sending a gift.
 */
package com.bramemex.ziya.call.entity;

/**
 * Module:
 *
 * OperationType
 *
 * 动作枚举
 *
 */

public enum OperationType {
    LoudSpeaker,
    Beauty,
    Muted,
    Packup,
    Hangup,
    Reject,
    ChangeCamera,
    Accept,
    QuickReply,
    SendGift
}
