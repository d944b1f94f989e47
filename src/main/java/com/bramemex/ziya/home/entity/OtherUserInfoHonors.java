/*
 * Models a user's honors reply: an error number and, under data, medal groups plus the banner ads
 * of the medal page. Each group has a name and its medals. Each medal (ListBean) carries its
 * status, button text, mark image, tips, share details and the gifts tied to it. ListBean is both
 * a MultiItemEntity, so a multi-type list adapter can pick a layout from getItemType, and a
 * Parcelable. ListBean, its GiftBean entries and the ShareInfoBean it points to can therefore
 * travel in a Bundle or Intent. Each Parcelable writes and reads its fields in one fixed order,
 * and the two must stay matched.
 */
package com.bramemex.ziya.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The medals of a user, grouped, with the banner ads of the medal page.
 */
public class OtherUserInfoHonors {
    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Starts empty, so a reply without medals yields an empty list.
         */
        private List<MedalBean> medal = new ArrayList<>();
        /**
         * Reuses the ad entry of HomeAdBean, so a banner here has the same image, jump target and
         * text height as a home banner.
         */
        private List<HomeAdBean.DataBean> ad_banner = new ArrayList<>();

        public List<MedalBean> getMedal() {
            return medal;
        }

        public List<HomeAdBean.DataBean> getAd_banner() {
            return ad_banner;
        }

        /**
         * One named group of medals; only its ListBean entries are Parcelable, the group itself is
         * not.
         */
        public static class MedalBean {
            private String name;
            private List<ListBean> list = new ArrayList<>();

            public String getName() {
                return name;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One medal; itemType tells a group title row from a medal cell.
             */
            public static class ListBean implements MultiItemEntity, Parcelable {
                /**
                 * Read by the multi-type adapter to choose between a group title row and a medal
                 * cell. There is no setter, so the value comes only from parsing or from a parcel.
                 */
                private int itemType;
                private String illume_medal_id;
                private String img;
                private String status;
                private String btn_name;
                private String is_mark;
                private String mark_img;
                private String medal_tips;
                /**
                 * Points to ShareInfoBean, which is declared beside MedalBean in DataBean and
                 * parcels itself through writeParcelable.
                 */
                private ShareInfoBean share_info;
                /**
                 * Starts empty after parsing. After a parcel round trip it is rebuilt by
                 * createTypedArrayList, which gives null if a null list was written.
                 */
                private List<GiftBean> gift = new ArrayList<>();

                public int getItemType() {
                    return itemType;
                }

                public String getIllume_medal_id() {
                    return illume_medal_id;
                }

                public String getImg() {
                    return img;
                }

                public String getStatus() {
                    return status;
                }

                public String getBtn_name() {
                    return btn_name;
                }

                public String getIs_mark() {
                    return is_mark;
                }

                public void setIs_mark(String is_mark) {
                    this.is_mark = is_mark;
                }

                public String getMark_img() {
                    return mark_img;
                }

                public String getMedal_tips() {
                    return medal_tips;
                }

                public ShareInfoBean getShare_info() {
                    return share_info;
                }

                public List<GiftBean> getGift() {
                    return gift;
                }

                public ListBean() {
                }

                /**
                 * Reads the fields in exactly the order writeToParcel writes them: one int, seven
                 * strings, the share info, then the gift list. A field added in one place but not
                 * at the same spot in the other shifts every later read onto the wrong slot.
                 */
                protected ListBean(Parcel in) {
                    itemType = in.readInt();
                    illume_medal_id = in.readString();
                    img = in.readString();
                    status = in.readString();
                    btn_name = in.readString();
                    is_mark = in.readString();
                    mark_img = in.readString();
                    medal_tips = in.readString();
                    // Needs ShareInfoBean's class loader so the parcel can rebuild that nested
                    // type, which may be null if it was written as null.
                    share_info = in.readParcelable(ShareInfoBean.class.getClassLoader());
                    // Uses GiftBean.CREATOR to rebuild each gift, matching the writeTypedList call
                    // in writeToParcel.
                    gift = in.createTypedArrayList(GiftBean.CREATOR);
                }

                /**
                 * The write order here is the contract that the Parcel constructor above reads
                 * back.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(itemType);
                    dest.writeString(illume_medal_id);
                    dest.writeString(img);
                    dest.writeString(status);
                    dest.writeString(btn_name);
                    dest.writeString(is_mark);
                    dest.writeString(mark_img);
                    dest.writeString(medal_tips);
                    // Passes the flags on, so the nested share info is written under the same
                    // parcel flags.
                    dest.writeParcelable(share_info, flags);
                    // Writes each gift through its own writeToParcel. Since GiftBean holds only
                    // strings, its entries need no class loader when read back.
                    dest.writeTypedList(gift);
                }

                @Override
                public int describeContents() {
                    // 0 because none of these fields holds a file descriptor.
                    return 0;
                }

                /**
                 * Static CREATOR that Android looks up to rebuild ListBean objects, singly or as
                 * arrays, from a Parcel.
                 */
                public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                    @Override
                    public ListBean createFromParcel(Parcel in) {
                        return new ListBean(in);
                    }

                    @Override
                    public ListBean[] newArray(int size) {
                        return new ListBean[size];
                    }
                };

                /**
                 * A gift tied to a medal. All seven fields are strings, including number and
                 * price, so any arithmetic on them needs parsing first.
                 */
                public static class GiftBean implements Parcelable {
                    private String id;
                    private String name;
                    private String img_url_to_yes;
                    private String number;
                    private String price;
                    private String status;
                    private String url;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getImg_url_to_yes() {
                        return img_url_to_yes;
                    }

                    public String getNumber() {
                        return number;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public GiftBean() {
                    }

                    /**
                     * Reads the seven strings in the same order that writeToParcel below writes
                     * them.
                     */
                    protected GiftBean(Parcel in) {
                        id = in.readString();
                        name = in.readString();
                        img_url_to_yes = in.readString();
                        number = in.readString();
                        price = in.readString();
                        status = in.readString();
                        url = in.readString();
                    }

                    /**
                     * The write order must match the Parcel constructor above, field for field.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(id);
                        dest.writeString(name);
                        dest.writeString(img_url_to_yes);
                        dest.writeString(number);
                        dest.writeString(price);
                        dest.writeString(status);
                        dest.writeString(url);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Lets the ListBean constructor rebuild the gift list through
                     * createTypedArrayList.
                     */
                    public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
                        @Override
                        public GiftBean createFromParcel(Parcel in) {
                            return new GiftBean(in);
                        }

                        @Override
                        public GiftBean[] newArray(int size) {
                            return new GiftBean[size];
                        }
                    };
                }
            }
        }

        /**
         * Declared in DataBean beside MedalBean and used as ListBean's share_info: a title, body
         * text, image address and link.
         */
        public static class ShareInfoBean implements Parcelable {
            private String title;
            private String body;
            private String imgurl;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getBody() {
                return body;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getUrl() {
                return url;
            }

            public ShareInfoBean() {
            }

            /**
             * Reads title, body, image address and link in the order writeToParcel writes them.
             */
            protected ShareInfoBean(Parcel in) {
                title = in.readString();
                body = in.readString();
                imgurl = in.readString();
                url = in.readString();
            }

            /**
             * Must stay in step with the Parcel constructor; a swap would put the body into the
             * title.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(body);
                dest.writeString(imgurl);
                dest.writeString(url);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by the readParcelable call in ListBean to rebuild the share details.
             */
            public static final Creator<ShareInfoBean> CREATOR = new Creator<ShareInfoBean>() {
                @Override
                public ShareInfoBean createFromParcel(Parcel in) {
                    return new ShareInfoBean(in);
                }

                @Override
                public ShareInfoBean[] newArray(int size) {
                    return new ShareInfoBean[size];
                }
            };
        }
    }
}
