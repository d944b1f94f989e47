/*
 * Value holder for a voice message's remote URL, duration, local path and receiver id, copied in
 * by the constructor into public fields.
 */
package com.bramemex.ziya.chat.model;

public class CustomVoiceInfo {
    public String voiceUrl;
    public long voiceDuration;
    public String voicePath;
    public String receiveId;

    /**
     * The URL, path and receiver id are all Strings, so their order is not checked by the
     * compiler.
     */
    public CustomVoiceInfo(String voiceUrl,
                           long voiceDuration,
                           String voicePath,
                           String receiveId){
        this.voiceUrl = voiceUrl;
        this.voiceDuration = voiceDuration;
        this.voicePath = voicePath;
        this.receiveId = receiveId;
    }
}
