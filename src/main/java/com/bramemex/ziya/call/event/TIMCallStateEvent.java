/*
 * Mutable holder for a call's status, id, end result and flag.
 */
package com.bramemex.ziya.call.event;

/**
 * TIMCallStateEvent
 *
 * 通话状态事件
 */

public class TIMCallStateEvent {
    public int status=0;

    public int callid=0;

    public int endResult;

    public boolean valuestatus=false;

}
