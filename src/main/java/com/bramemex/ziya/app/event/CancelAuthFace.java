/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.bramemex.ziya.app.event;

/**
 * 取消人脸认证
 */

public class CancelAuthFace {

    public CancelAuthFace() {
    }
}
