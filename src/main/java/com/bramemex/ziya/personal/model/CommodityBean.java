/*
 * Response shape for the coin store: errno, content, and a data part holding the balance, the
 * products, the allowed pay methods and an ad. There are only getters and no setters, and only
 * ProductsBean can travel in a parcel.
 */
package com.bramemex.ziya.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin products on sale and the user's balance.
 */
public class CommodityBean {
    private int errno;
    private String content;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The payload part; getUserInfo and getAd return null when no value was set.
     */
    public static class DataBean {
        private UserInfoBean userInfo;
        /**
         * products and pay_list start as empty lists, so they read as empty rather than null
         * unless they are replaced.
         */
        private List<ProductsBean> products = new ArrayList<>();
        private List<String> pay_list = new ArrayList<>();
        private AdBean ad;

        /**
         * The pay methods the store offers, as plain strings.
         */
        public List<String> getPay_list() {
            return pay_list;
        }

        public AdBean getAd() {
            return ad;
        }

        /**
         * The ad page shown above the products.
         */
        public static class AdBean {
            /**
             * The ad's only field: the address of its page.
             */
            private String webUrl;

            public String getWebUrl() {
                return webUrl;
            }
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * Keeps only the balance, as a string rather than a number.
         */
        public static class UserInfoBean {
            private String coinsBalance;

            public String getCoinsBalance() {
                return coinsBalance;
            }
        }

        /**
         * One product; pay_modes lists the ways it can be paid ("alipay", "wxpay").
         */
        public static class ProductsBean implements Parcelable {
            /**
             * Every field, price and discounts included, is a string; callers parse any number
             * they need.
             */
            private String id;
            private String price;
            private String add_goldcoin;
            private String original_coins;
            private String discounts;
            private String discounts_type;
            private String pay_modes;

            public String getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }

            public String getAdd_goldcoin() {
                return add_goldcoin;
            }

            public String getOriginal_coins() {
                return original_coins;
            }

            public String getDiscounts() {
                return discounts;
            }

            public String getDiscounts_type() {
                return discounts_type;
            }

            public String getPay_modes() {
                return pay_modes;
            }

            /**
             * Reads the seven strings in the order writeToParcel writes them: id, price,
             * add_goldcoin, original_coins, discounts, discounts_type, pay_modes. Both methods
             * must change together.
             */
            protected ProductsBean(Parcel in) {
                id = in.readString();
                price = in.readString();
                add_goldcoin = in.readString();
                original_coins = in.readString();
                discounts = in.readString();
                discounts_type = in.readString();
                pay_modes = in.readString();
            }

            /**
             * Writes only the product strings; flags is not used.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(price);
                dest.writeString(add_goldcoin);
                dest.writeString(original_coins);
                dest.writeString(discounts);
                dest.writeString(discounts_type);
                dest.writeString(pay_modes);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Creator that Android calls to rebuild a ProductsBean, or an array of them, from a
             * parcel.
             */
            public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
                @Override
                public ProductsBean createFromParcel(Parcel in) {
                    return new ProductsBean(in);
                }

                @Override
                public ProductsBean[] newArray(int size) {
                    return new ProductsBean[size];
                }
            };
        }
    }
}
