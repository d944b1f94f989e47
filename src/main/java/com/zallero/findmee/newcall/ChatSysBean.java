/*
 * Serializable data holder for call signalling: plain fields with getters and setters, which Gson
 * writes to and reads from the custom message's data. No serialVersionUID is declared, so adding
 * or removing fields changes the Java serialization identity, and a serialized copy of a different
 * shape cannot be read back.
 */
package com.zallero.findmee.newcall;

import java.io.Serializable;

/**
 * Call signalling payload of the other-version call screens, sent as the data of an IM custom
 * message (Gson); status is one of MiChatApplication.Call_*.
 */
public class ChatSysBean implements Serializable {
    /**
     * Gson uses field names as JSON keys by default, so renaming any field here, including the
     * capitals of AVRoomID, changes the message format that both sides expect.
     */
    private String status;
    private int userAction;
    private String sender;
    private String sends_id;
    private String meet_id;
    private long max_call_time;
    private String callType;
    private String record_id;
    /**
     * Primitive fields default to 0 when a message omits them, which cannot be told apart from a 0
     * that was actually sent.
     */
    private int fate_tag;
    private int timeout;
    private String ext;
    private int room_id;
    private String AVRoomID;
    private int newVersionLabel;
    /**
     * Has a getter but no setter, so only deserialization fills it; otherwise it stays null.
     */
    private String callVideo;
    private String videoType;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getUserAction() {
        return userAction;
    }

    public void setUserAction(int userAction) {
        this.userAction = userAction;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSends_id() {
        return sends_id;
    }

    public void setSends_id(String sends_id) {
        this.sends_id = sends_id;
    }

    public String getMeet_id() {
        return meet_id;
    }

    public void setMeet_id(String meet_id) {
        this.meet_id = meet_id;
    }

    public long getMax_call_time() {
        return max_call_time;
    }

    public void setMax_call_time(long max_call_time) {
        this.max_call_time = max_call_time;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public int getFate_tag() {
        return fate_tag;
    }

    public void setFate_tag(int fate_tag) {
        this.fate_tag = fate_tag;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getAVRoomID() {
        return AVRoomID;
    }

    public void setAVRoomID(String AVRoomID) {
        this.AVRoomID = AVRoomID;
    }

    public int getNewVersionLabel() {
        return newVersionLabel;
    }

    public void setNewVersionLabel(int newVersionLabel) {
        this.newVersionLabel = newVersionLabel;
    }

    public String getCallVideo() {
        return callVideo;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
