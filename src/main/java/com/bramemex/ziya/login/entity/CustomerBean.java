/*
 * Plain mutable bean with seven string fields, each read and written unchanged through a getter
 * and setter, with no validation; every field stays null until it is set. Its field names overlap
 * the JSON-mapped models nearby: gotourl, message and kfqq with EmbargoInfo, and usersig, userid
 * and sex with ThirdPartyInfo, where pwd is called password.
 */
package com.bramemex.ziya.login.entity;

public class CustomerBean {
    private String usersig;
    private String userid;
    private String message;
    private String gotourl;
    private String kfqq;
    private String pwd;
    private String sex;

    public String getKfqq() {
        return kfqq;
    }

    public void setKfqq(String kfqq) {
        this.kfqq = kfqq;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGotourl() {
        return gotourl;
    }

    public void setGotourl(String gotourl) {
        this.gotourl = gotourl;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsersig() {
        return usersig;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
