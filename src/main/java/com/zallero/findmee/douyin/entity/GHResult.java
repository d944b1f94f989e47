/*
 * Plain holder of a house-buying answer. house_id and quick_pay default to empty text, while
 * content and past_time stay null unless the answer sets them.
 */
package com.zallero.findmee.douyin.entity;

/**
 * Answer of buying a house: the house and its days left, or (errno 104) the quick-pay offer.
 */
public class GHResult {
    public int errno;
    public String content;
    public String house_id = "";
    public String past_time;
    public DataBean data = new DataBean();

    public static class DataBean {
        public String quick_pay = "";
    }
}
