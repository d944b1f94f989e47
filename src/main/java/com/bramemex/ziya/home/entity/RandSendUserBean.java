/*
 * Holds a reply listing randomly picked users to greet, with a suggested greeting, a list of
 * ready-made greetings and the users' ids and small head photos. The whole object and each user
 * entry are Parcelable, so the reply can travel in a Bundle. The parcel constructor reads the int,
 * the string, the string list and then the typed user list, in the order writeToParcel writes
 * them.
 */
package com.bramemex.ziya.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Users picked at random to greet, with the suggested greeting and the ready-made greetings.
 */
public class RandSendUserBean implements Parcelable {
    private int errno;
    private String willmsg;
    /**
     * Both lists start empty after parsing. After a parcel round trip they come from
     * createStringArrayList and createTypedArrayList, which give null where a null list was
     * written.
     */
    private List<String> willmsg_list = new ArrayList<>();
    private List<DataBean> data = new ArrayList<>();

    public int getErrno() {
        return errno;
    }

    public String getWillmsg() {
        return willmsg;
    }

    public List<String> getWillmsg_list() {
        return willmsg_list;
    }

    public List<DataBean> getData() {
        return data;
    }

    public RandSendUserBean() {
    }

    /**
     * Reads back the errno, the suggested greeting, the greetings list and the users, mirroring
     * writeToParcel; the two must change together.
     */
    protected RandSendUserBean(Parcel in) {
        errno = in.readInt();
        willmsg = in.readString();
        willmsg_list = in.createStringArrayList();
        // DataBean.CREATOR rebuilds each user with its own Parcel constructor.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Writes the greetings with writeStringList and the users with writeTypedList, the forms the
     * constructor's readers expect.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeString(willmsg);
        dest.writeStringList(willmsg_list);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RandSendUserBean> CREATOR = new Creator<RandSendUserBean>() {
        @Override
        public RandSendUserBean createFromParcel(Parcel in) {
            return new RandSendUserBean(in);
        }

        @Override
        public RandSendUserBean[] newArray(int size) {
            return new RandSendUserBean[size];
        }
    };

    /**
     * One user to greet: an id and a small head photo address, both strings, parcelled in that
     * order.
     */
    public static class DataBean implements Parcelable {
        private String userid;
        private String smallheadpho;

        public String getUserid() {
            return userid;
        }

        public String getSmallheadpho() {
            return smallheadpho;
        }

        public DataBean() {
        }

        /**
         * Reads the id first and then the photo address, in the same order as writeToParcel below.
         */
        protected DataBean(Parcel in) {
            userid = in.readString();
            smallheadpho = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userid);
            dest.writeString(smallheadpho);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
