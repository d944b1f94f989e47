package com.zallero.findmee.fate_call;

/**
 * Posted when the unread state of the fate-call list changes, so menus showing it redraw.
 */
public class FateUnreadEvent {
}
