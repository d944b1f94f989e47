/*
 * Holds only the Key enum; each constant's name is the key string, so renaming a constant changes
 * its key.
 */
package com.zallero.findmee.common.event;

/**
 * App statuses reported to the server (SettingService.setUserStatus), by key name.
 */
public class UploadAppStatusEvent {

    public enum Key {
        backstage_status,
        vie_chat_status,
        vie_chat_status_step1,
        vie_chat_status_step2
    }
}
