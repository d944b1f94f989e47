/*
 * Call parameters exchanged as JSON, with keys taken from the SerializedName annotations, and
 * passed between Android components as a Parcelable. The Parcel uses its own field order
 * (userAction, aVRoomID, callSponsor, …), which differs from the declaration order.
 */
package com.bramemex.ziya.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Module:
 *
 * CallEntity
 *
 * 通话参数
 *
 */

public class CallEntity implements Parcelable {

    /**
     * Gson matches these exact key names, so a field can be renamed freely, but changing a key
     * breaks matching with the other side.
     */
    @SerializedName("UserAction") //用户行为
    public int userAction;
    @SerializedName("IMGroupID")    //群组ID
    public String imGroupID;
    @SerializedName("IMGroupType")  //群组类型
    public String imGroupType;
    @SerializedName("AVRoomID")     //音视频房间
    public long aVRoomID;
    @SerializedName("CallType")     //通话类型
    public int callType;
    @SerializedName("CallSponsor")  //拨打者
    public String callSponsor;
    @SerializedName("Targets")      //目标用户
    public List<String> targets;
    @SerializedName("Sender")       //发送者
    public String sender;
    @SerializedName("CallTip")      //提示语
    public String callTip;
    @SerializedName("CallDate")     //拨打时间
    public long callDate;

    /**
     * 获取用户信息Key
     */
    public static final String TCKEY_USERINFO = "CustomParam";
    /**
     * 获取群成员Key
     */
    public static final String TCKEY_MEMBERS = "Memebers";

    /**
     * Reads the fields in exactly the order writeToParcel writes them; moving one read without its
     * write shifts every later field.
     */
    protected CallEntity(Parcel in) {
        userAction = in.readInt();
        aVRoomID = in.readLong();
        callSponsor = in.readString();
        imGroupID = in.readString();
        imGroupType = in.readString();
        callTip = in.readString();
        callType = in.readInt();
        callDate = in.readLong();
        sender = in.readString();
        // createStringArrayList returns null when a null list was written, so targets may be null.
        targets = in.createStringArrayList();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userAction);
        dest.writeLong(aVRoomID);
        dest.writeString(callSponsor);
        dest.writeString(imGroupID);
        dest.writeString(imGroupType);
        dest.writeString(callTip);
        dest.writeInt(callType);
        dest.writeLong(callDate);
        dest.writeString(sender);
        dest.writeStringList(targets);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<CallEntity> CREATOR = new Creator<CallEntity>() {
        @Override
        public CallEntity createFromParcel(Parcel in) {
            return new CallEntity(in);
        }

        @Override
        public CallEntity[] newArray(int size) {
            return new CallEntity[size];
        }
    };
}
