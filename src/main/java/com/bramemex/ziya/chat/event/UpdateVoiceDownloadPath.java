/*
 * Holds a voice file path with the user id, message id and message sequence number that identify
 * its message.
 */
package com.bramemex.ziya.chat.event;

public class UpdateVoiceDownloadPath{
    public String voicePath;
    public String user_id;
    public String msg_id;
    public long msg_seq;

    /**
     * Arguments come as user_id, msg_id, msg_seq, voicePath, so the path is last even though its
     * field is declared first.
     */
    public UpdateVoiceDownloadPath(String user_id,String msg_id,long msg_seq,String voicePath){
        this.voicePath = voicePath;
        this.user_id = user_id;
        this.msg_id = msg_id;
        this.msg_seq = msg_seq;
    }
}
