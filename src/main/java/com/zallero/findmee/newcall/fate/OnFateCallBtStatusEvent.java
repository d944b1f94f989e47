/*
 * Immutable event value set once in the constructor; a receiver reads isOn for the new switch
 * state and isFromService to tell changes the service made apart from the others.
 */
package com.zallero.findmee.newcall.fate;

/** The fate call switch: waiting (on) or paused, and whether the change comes from the service itself. */
public class OnFateCallBtStatusEvent {
    private final boolean on;
    private final boolean fromService;

    public OnFateCallBtStatusEvent(boolean on, boolean fromService) {
        this.on = on;
        this.fromService = fromService;
    }

    public boolean isOn() {
        return on;
    }

    public boolean isFromService() {
        return fromService;
    }
}
