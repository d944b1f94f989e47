/*
 * Carries one location between components through Android's Parcelable. writeToParcel writes the
 * four fields and the Parcel constructor reads them back in the same order: lat, lng, poi, imgUrl.
 * The no-argument constructor leaves the coordinates at 0.0 and the strings null.
 */
package com.bramemex.ziya.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shared location: coordinates, place name and the static map picture. Handed from the
 * location picker to the chat screen as a parcel.
 */
public class LocationInfoBean implements Parcelable {

    private double lat;
    private double lng;
    private String poi;
    private String imgUrl;

    public LocationInfoBean() {
    }

    public LocationInfoBean(double lat, double lng, String poi, String imgUrl) {
        this.lat = lat;
        this.lng = lng;
        this.poi = poi;
        this.imgUrl = imgUrl;
    }

    /**
     * Reads must match the write order exactly; reordering either side shifts values into the
     * wrong fields.
     */
    protected LocationInfoBean(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        poi = in.readString();
        imgUrl = in.readString();
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(poi);
        dest.writeString(imgUrl);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field, named CREATOR, to rebuild the object when it is
     * unparceled.
     */
    public static final Creator<LocationInfoBean> CREATOR = new Creator<LocationInfoBean>() {
        @Override
        public LocationInfoBean createFromParcel(Parcel in) {
            return new LocationInfoBean(in);
        }

        @Override
        public LocationInfoBean[] newArray(int size) {
            return new LocationInfoBean[size];
        }
    };
}
