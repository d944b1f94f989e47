/*
 * Heartbeat message parameters with defaults (message type 0x88, room id 0, call type -1, empty
 * friend id) and a sender taken from UserSession. The fields are parcelled in declaration order.
 */
package com.bramemex.ziya.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramemex.ziya.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话心跳参数
 */

public class CallHeart implements Parcelable {

    public List<String> Targets=new ArrayList<>();//目标
    public int UserAction=0x88;//消息类型
    public int AVRoomID=0;
    public int CallType=-1;
    /**
     * Evaluated each time an instance is created, including by the Parcel constructor, where the
     * value read from the Parcel then replaces it.
     */
    public String Sender= UserSession.getUserid();
    public String friendid ="";

    public CallHeart(){

    }

    /**
     * Must read in the same order that writeToParcel writes.
     */
    protected CallHeart(Parcel in) {
        Targets = in.createStringArrayList();
        UserAction = in.readInt();
        AVRoomID = in.readInt();
        CallType = in.readInt();
        Sender=in.readString();
        friendid=in.readString();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(Targets);
        dest.writeInt(UserAction);
        dest.writeInt(AVRoomID);
        dest.writeInt(CallType);
        dest.writeString(Sender);
        dest.writeString(friendid);
    }

    public static final Creator<CallHeart> CREATOR = new Creator<CallHeart>() {
        @Override
        public CallHeart createFromParcel(Parcel in) {
            return new CallHeart(in);
        }

        @Override
        public CallHeart[] newArray(int size) {
            return new CallHeart[size];
        }
    };
}
