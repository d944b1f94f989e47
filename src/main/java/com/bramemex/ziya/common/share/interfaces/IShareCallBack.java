/*
 * Share outcomes: success with a payload, failure as an Exception, or cancel.
 */
package com.bramemex.ziya.common.share.interfaces;

public interface IShareCallBack {

    void onComplete(Object o);

    void onError(Exception e);

    void onCancel();
}
