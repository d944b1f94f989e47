/*
 * Pairs a call message with the wall-clock milliseconds at which this holder was created.
 */
package com.zallero.findmee.newcall;

/** The last call message seen for a room (NewCallCmdService.callMap), with the time it came. */
public class CallBean {
    public final ChatSysBean bean;
    public final long time;

    public CallBean(ChatSysBean bean) {
        this.bean = bean;
        this.time = System.currentTimeMillis();
    }
}
