package com.bramemex.ziya.call.entity;

/**
 * Module:
 *
 * CallAction
 *
 * 用户通话状态
 *
 */

public enum CallAction {
    /**
     * Tells the two sides of one call apart: the caller and the side that receives the call.
     */
    Calling, // 拨打者
    Accepting, // 接受者
}
