/*
 * Carries a WeChat authorization code; the empty nested WxCancleEvent carries no data, only its
 * type.
 */
package com.bramemex.ziya.login.event;

public class WxCodeEvent {
    private String code;
    public WxCodeEvent(String code){
        this.code=code;
    }

    public String getCode() {
        return code;
    }

    public static class WxCancleEvent {

    }
}
