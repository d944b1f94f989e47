/*
 * Nothing here assigns content or time, so they hold whatever the response parser filled in; an
 * unfilled content stays null and an unfilled time stays 0.
 */
package com.zallero.findmee.newcall;

/** Answer of the call-status report (trtc/set_call_status): the seconds until the next report. */
public class TrtcSetCallStatusBean {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private int time;

        public int getTime() {
            return time;
        }
    }
}
