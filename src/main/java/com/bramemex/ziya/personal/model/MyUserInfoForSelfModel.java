/*
 * Stores a response string under a type key, both as a DBFlow model row and as a Parcelable. The
 * adapter MyUserInfoForSelfModel_Table maps the two public fields to columns, with type as the
 * primary key. Parceling writes type and then responsejson, and the Parcel constructor reads them
 * back in that same order.
 */
package com.bramemex.ziya.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 我的个人资料
 */
public class MyUserInfoForSelfModel extends BaseModel implements Parcelable {

    public String type;

    /**
     * Starts as an empty string rather than null, but loading from a Parcel or the database can
     * still leave it null.
     */
    public String responsejson = "";

    /**
     * The adapter's newInstance uses this no-arg constructor before it fills the fields from a
     * cursor.
     */
    public MyUserInfoForSelfModel() {
    }

    protected MyUserInfoForSelfModel(Parcel in) {
        type = in.readString();
        responsejson = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(responsejson);
    }

    public static final Creator<MyUserInfoForSelfModel> CREATOR = new Creator<MyUserInfoForSelfModel>() {
        @Override
        public MyUserInfoForSelfModel createFromParcel(Parcel in) {
            return new MyUserInfoForSelfModel(in);
        }

        @Override
        public MyUserInfoForSelfModel[] newArray(int size) {
            return new MyUserInfoForSelfModel[size];
        }
    };
}
