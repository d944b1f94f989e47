/*
 * Gson target for a call-record notification: the SerializedName keys map the capitalized JSON
 * fields. With only getters, the values come solely from deserialization. Keys absent from the
 * JSON leave strings null and ints 0.
 */
package com.zallero.findmee.newcall;

import com.google.gson.annotations.SerializedName;

/** Call record notification ("CallNotification" custom message) as the call service sends it. */
public class MessageIncome {
    @SerializedName("Sender")
    private String sender;
    @SerializedName("UserAction")
    private int userAction;
    @SerializedName("AVRoomID")
    private String AVRoomID;
    @SerializedName("RoomId")
    private int roomId;
    @SerializedName("CallType")
    private String callType;

    public String getSender() {
        return sender;
    }

    public int getUserAction() {
        return userAction;
    }

    public String getAVRoomID() {
        return AVRoomID;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getCallType() {
        return callType;
    }
}
