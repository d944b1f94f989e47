/*
 * Carries an upgrade notice as four public strings and is parcelable, so it can travel in an
 * Intent or a Bundle.
 */
package com.bramemex.ziya.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Upgrade information from the server: forces "1" makes the upgrade compulsory.
 */
public class Upgrade implements Parcelable {
    public String title;
    public String message;
    public String url;
    public String forces;

    public Upgrade() {
    }

    /**
     * Reads the strings in the exact order writeToParcel writes them. Changing one order without
     * the other mixes up the fields.
     */
    protected Upgrade(Parcel in) {
        title = in.readString();
        message = in.readString();
        url = in.readString();
        forces = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(url);
        dest.writeString(forces);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator that Android calls to rebuild an Upgrade, or an array of them, from a parcel.
     */
    public static final Creator<Upgrade> CREATOR = new Creator<Upgrade>() {
        @Override
        public Upgrade createFromParcel(Parcel in) {
            return new Upgrade(in);
        }

        @Override
        public Upgrade[] newArray(int size) {
            return new Upgrade[size];
        }
    };
}
