/*
 * Carries one photo or video entry, filled by Gson from the JSON keys in the annotations, together
 * with four ints for an image view's height, width, x and y, and passes it between Android
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR is the hook Android uses to rebuild an instance.
 */
package com.bramemex.ziya.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramemex.ziya.common.entity.ShareInfo;
import com.google.gson.annotations.SerializedName;

public class PhotoPreviewInfo implements Parcelable{

    @SerializedName("userid")
    public String userid;
    @SerializedName("type")
    public String type;
    @SerializedName("id")
    public String id;
    @SerializedName("evaluationok")
    public String evaluationok;//赞赏人数
    @SerializedName("evaluationno")
    public String evaluationno;//踩人数
    @SerializedName("islock")
    public String islock;
    @SerializedName("lockhint")
    public String lockhint;
    @SerializedName("url")
    public String url;
    @SerializedName("converurl")
    public String converurl;
    @SerializedName("isvideo")
    public String isvideo;

    @SerializedName("share")
    public ShareInfo shareInfo;
    @SerializedName("imageViewHeight")
    public int imageViewHeight;
    @SerializedName("imageViewWidth")
    public int imageViewWidth;
    @SerializedName("imageViewX")
    public int imageViewX;
    @SerializedName("imageViewY")
    public int imageViewY;

    public PhotoPreviewInfo(){
    }

    /**
     * Reads must stay in writeToParcel's order; a new field must go at the same position in both,
     * or every later value is read from the wrong slot.
     */
    protected PhotoPreviewInfo(Parcel in) {
        userid = in.readString();
        type = in.readString();
        id = in.readString();
        evaluationok = in.readString();
        evaluationno= in.readString();
        islock = in.readString();
        lockhint = in.readString();
        url = in.readString();
        converurl = in.readString();
        isvideo = in.readString();
        // readParcelable needs a class loader able to find ShareInfo; a null shareInfo written in
        // writeToParcel comes back as null.
        shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        imageViewHeight = in.readInt();
        imageViewWidth = in.readInt();
        imageViewX = in.readInt();
        imageViewY = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(type);
        dest.writeString(id);
        dest.writeString(evaluationok);
        dest.writeString(evaluationno);
        dest.writeString(islock);
        dest.writeString(lockhint);
        dest.writeString(url);
        dest.writeString(converurl);
        dest.writeString(isvideo);
        dest.writeParcelable(shareInfo,flags);
        dest.writeInt(imageViewHeight);
        dest.writeInt(imageViewWidth);
        dest.writeInt(imageViewX);
        dest.writeInt(imageViewY);
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and newArray
     * gives a sized array of nulls.
     */
    public static final Creator<PhotoPreviewInfo> CREATOR = new Creator<PhotoPreviewInfo>() {
        @Override
        public PhotoPreviewInfo createFromParcel(Parcel source) {
            return new PhotoPreviewInfo(source);
        }

        @Override
        public PhotoPreviewInfo[] newArray(int size) {
            return new PhotoPreviewInfo[size];
        }
    };
}
