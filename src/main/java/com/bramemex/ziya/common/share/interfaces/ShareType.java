/*
 * Two share targets as plain constants, with no fields or methods.
 */
package com.bramemex.ziya.common.share.interfaces;

public enum ShareType {

    WECHAT,
    WECHAT_FRIENDS;


}
