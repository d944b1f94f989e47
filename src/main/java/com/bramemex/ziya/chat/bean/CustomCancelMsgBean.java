/*
 * Gson-mapped description of a message revocation: the target, a timestamp, the message sequence
 * number, a random value, and the revoke text with its description. Each @SerializedName pins the
 * JSON key to the capitalised field name, so renaming a Java field does not change the wire
 * format. Keys missing from the JSON leave the strings null and the two longs at 0.
 */
package com.bramemex.ziya.chat.bean;

import com.google.gson.annotations.SerializedName;

public class CustomCancelMsgBean {
    @SerializedName("Targets")
    public String Targets;
    @SerializedName("Timestamp")
    public long Timestamp;
    @SerializedName("MsgSeq")
    public long MsgSeq;
    @SerializedName("MsgRandom")
    public String MsgRandom;
    @SerializedName("RevokeMsg")
    public String RevokeMsg;
    @SerializedName("RevokeDesc")
    public String RevokeDesc;

    public String getTargets() {
        return Targets;
    }

    public void setTargets(String targets) {
        Targets = targets;
    }

    public String getMsgRandom() {
        return MsgRandom;
    }

    public void setMsgRandom(String msgRandom) {
        MsgRandom = msgRandom;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    public long getMsgSeq() {
        return MsgSeq;
    }

    public void setMsgSeq(long msgSeq) {
        MsgSeq = msgSeq;
    }

    public String getRevokeMsg() {
        return RevokeMsg;
    }

    public void setRevokeMsg(String revokeMsg) {
        RevokeMsg = revokeMsg;
    }

    public String getRevokeDesc() {
        return RevokeDesc;
    }

    public void setRevokeDesc(String revokeDesc) {
        RevokeDesc = revokeDesc;
    }
}
