// Posted when the man stops seeking: the waiting call invite is withdrawn.
package com.zallero.findmee.seek_rob_video.event;

/**
 * Carries no data; the event type alone is the signal.
 */
public class CancelWaitEvent {
}
