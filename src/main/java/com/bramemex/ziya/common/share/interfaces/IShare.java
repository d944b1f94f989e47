/*
 * Single-method contract for sending a ShareContent; QZoneShare implements it.
 */
package com.bramemex.ziya.common.share.interfaces;

import com.bramemex.ziya.common.share.ShareContent;

public interface IShare {

    void share(ShareContent shareContent, IShareCallBack iShareCallBack);
}
