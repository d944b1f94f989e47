/*
 * Plain holder for a call-check response: a content text, a button name, a goto URL, a maximum
 * call time, a list of payment methods and a quick-pay value. Accessor names must be used as they
 * stand: setbuttonname/getbuttonname are lower-case, and the goto URL getter is getGotourle.
 * Nothing is initialised, so the strings and pay_list are null and maxCallTime is 0 until set.
 */
package com.bramemex.ziya.chat.entity;

import java.util.List;

public class CallCheck {

    private String content;
    private String buttonname;
    private String gotourl;
    private int maxCallTime;
    private List<String> pay_list;// 快速交易支持的支付方式
    private String quick_pay;// 是否支持当前支付方式


    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setbuttonname(String buttonname) {
        this.buttonname = buttonname;
    }

    public String getbuttonname() {
        return buttonname;
    }

    public void setGotourl(String gotourl) {
        this.gotourl = gotourl;
    }

    public String getGotourle() {
        return gotourl;
    }

    public void setMaxCallTime(int maxCallTime) {
        this.maxCallTime = maxCallTime;
    }

    public int getMaxCallTime() {
        return maxCallTime;
    }

    public List<String> getPay_list() {
        return pay_list;
    }

    public void setPay_list(List<String> pay_list) {
        this.pay_list = pay_list;
    }

    public String getQuick_pay() {
        return quick_pay;
    }

    public void setQuick_pay(String quick_pay) {
        this.quick_pay = quick_pay;
    }
}
