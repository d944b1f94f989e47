/*
 * Four named content kinds, with no fields or behaviour of their own.
 */
package com.bramemex.ziya.common.share.interfaces;

public enum ContentType {

    TEXT,
    PICTURE,
    WEBPAG,
    MUSIC;

}
