package com.bramemex.ziya.home.event;

/**
 * 隐藏搜索框
 */
public class HideSearchBoxEvent {
}
