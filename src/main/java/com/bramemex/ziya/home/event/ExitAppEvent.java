package com.bramemex.ziya.home.event;

/**
 * 退出app的事件
 */
public class ExitAppEvent {
}
