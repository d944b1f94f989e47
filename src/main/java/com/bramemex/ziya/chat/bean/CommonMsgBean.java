/*
 * Gson fills the public fields by their JSON key names, so renaming a field such as botton or
 * pay_list breaks parsing. Any key absent from the JSON leaves its field null.
 */
package com.bramemex.ziya.chat.bean;

import java.util.List;

/**
 * Gson shape of the common system dialog: sender, text and up to two buttons, each with its quick
 * pay data and the pay methods it offers.
 */
public class CommonMsgBean {

    public String headphoto;
    public String nickname;
    public String text;
    public List<BottonBean> botton;

    public String getHeadphoto() {
        return headphoto;
    }

    public List<BottonBean> getBotton() {
        return botton;
    }

    public static class BottonBean {
        public String name;
        public String quick_pay;
        public List<String> pay_list;

        public String getName() {
            return name;
        }
    }
}
