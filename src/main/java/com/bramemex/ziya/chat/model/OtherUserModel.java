/*
 * DBFlow model holding a user id, a JSON string and a timestamp, which can also be passed between
 * Android components as a Parcelable through CREATOR.
 */
package com.bramemex.ziya.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class OtherUserModel extends BaseModel implements Parcelable {
    public String userid;
    public String json;
    public long timestamp;

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only userid and then json are written, and the Parcel constructor reads them back in
        // that same order; timestamp is not carried, so on the receiving side it keeps its default
        // of 0.
        dest.writeString(this.userid);
        dest.writeString(this.json);
    }

    public OtherUserModel() {
    }

    protected OtherUserModel(Parcel in) {
        this.userid = in.readString();
        this.json = in.readString();
    }

    public static final Parcelable.Creator<OtherUserModel> CREATOR = new Parcelable.Creator<OtherUserModel>() {
        @Override
        public OtherUserModel createFromParcel(Parcel source) {
            return new OtherUserModel(source);
        }

        @Override
        public OtherUserModel[] newArray(int size) {
            return new OtherUserModel[size];
        }
    };
}
