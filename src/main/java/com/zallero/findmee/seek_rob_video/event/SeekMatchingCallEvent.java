// Result of a seek call: 0 the woman answered, 1 no answer (timed out or refused), 3 stop waiting.
package com.zallero.findmee.seek_rob_video.event;

public class SeekMatchingCallEvent {
    /**
     * Only 0, 1 and 3 carry a meaning; the constructor accepts any int without checking.
     */
    private final int status;

    public SeekMatchingCallEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
