/*
 * Parcelable carrier for an audio/video call signal: the user action, room number, call date and
 * type, sender, caller, call UUID, end-of-call tip, IM group id and type, a custom parameter and
 * the list of target users. writeToParcel and the Parcel constructor form a pair that must stay in
 * step. CREATOR is what Android calls to rebuild an instance from a Parcel.
 */
package com.bramemex.ziya.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CallMessageType implements Parcelable {

    public int UserAction;
    public int AVRoomID;               // 音视频房间号
    public int CallDate;
    public int CallType;               // 通话类型
    public List<String> Targets;       // 用户列表
    public String Sender;              // 发送方
    public String CallUUID;            // 音视频UUID
    public String CallTip;             // 通话结束提示
    public String CallSponsor;         // 主叫ID
    public String IMGroupID;           // IM群组ID
    public String IMGroupType;         // IM群组类型
    public String CustomParam;         // 自定义参数

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is four ints, then seven strings, then the target list. CallType is written
        // before CallDate even though the fields are declared the other way round. The Parcel
        // constructor reads in exactly this order, so any change here must be mirrored there or
        // values land in the wrong fields.
        dest.writeInt(this.UserAction);
        dest.writeInt(this.AVRoomID);
        dest.writeInt(this.CallType);
        dest.writeInt(this.CallDate);
        dest.writeString(this.Sender);
        dest.writeString(this.CallUUID);
        dest.writeString(this.CallTip);
        dest.writeString(this.CallSponsor);
        dest.writeString(this.IMGroupID);
        dest.writeString(this.IMGroupType);
        dest.writeString(this.CustomParam);
        dest.writeStringList(this.Targets);
    }

    public CallMessageType() {
    }

    /**
     * Must read the same sequence writeToParcel writes: UserAction, AVRoomID, CallType, CallDate,
     * the seven strings, then Targets.
     */
    protected CallMessageType(Parcel in) {
        this.UserAction = in.readInt();
        this.AVRoomID = in.readInt();
        this.CallType = in.readInt();
        this.CallDate = in.readInt();
        this.Sender = in.readString();
        this.CallUUID = in.readString();
        this.CallTip = in.readString();
        this.CallSponsor = in.readString();
        this.IMGroupID = in.readString();
        this.IMGroupType = in.readString();
        this.CustomParam = in.readString();
        this.Targets = in.createStringArrayList();
    }

    public static final Creator<CallMessageType> CREATOR = new Creator<CallMessageType>() {
        @Override
        public CallMessageType createFromParcel(Parcel source) {
            return new CallMessageType(source);
        }

        @Override
        public CallMessageType[] newArray(int size) {
            return new CallMessageType[size];
        }
    };
}
