/*
 * Holds the withdrawal offer as parsed: a tip and a notice text, and a flag for each account kind
 * that can receive the money. The amount and its credit cost sit under product_info, and the bound
 * WeChat account under wx_bind_info. There is no error number at this level.
 */
package com.bramemex.ziya.home.entity;

/**
 * What a withdrawal offers: the amount, its cost in credits, the accounts it can go to.
 */
public class ReflectBean {
    private String tips;
    private String notice;
    /**
     * Two separate flags, so both, one or neither payout account kind can be offered.
     */
    private boolean alipay;
    private boolean wxpay;
    private ProductInfoBean product_info;
    /**
     * Null when the reply has no bound-account object; callers read its nickname and open id only
     * after checking.
     */
    private WxBindInfoBean wx_bind_info;

    public String getTips() {
        return tips;
    }

    public String getNotice() {
        return notice;
    }

    public boolean isAlipay() {
        return alipay;
    }

    public boolean isWxpay() {
        return wxpay;
    }

    public ProductInfoBean getProduct_info() {
        return product_info;
    }

    public WxBindInfoBean getWx_bind_info() {
        return wx_bind_info;
    }

    public static class ProductInfoBean {
        private String image;
        /**
         * The amount and its credit cost stay strings as sent, so they must be parsed before any
         * comparison or sum.
         */
        private String withdraw_money;
        private String exchange_credits;

        public String getImage() {
            return image;
        }

        public String getWithdraw_money() {
            return withdraw_money;
        }

        public String getExchange_credits() {
            return exchange_credits;
        }
    }

    public static class WxBindInfoBean {
        private String nickname;
        private String open_id;

        public String getNickname() {
            return nickname;
        }

        public String getOpen_id() {
            return open_id;
        }
    }
}
