/*
 * Carries no fields, so receivers can act only on the fact that an instance of this type was
 * posted.
 */
package com.bramemex.ziya.personal.event;

public class RefreshSystemSettingEvent {
    public RefreshSystemSettingEvent() {
    }
}
