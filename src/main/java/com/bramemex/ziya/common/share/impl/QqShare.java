/*
 * Bridges one Tencent instance to IShare. share fills a Bundle from ShareContent and calls
 * shareToQQ. The SDK's answer comes back through one IUiListener, which forwards it to the
 * callback given by the latest share call. The Activity and app id are fixed at construction.
 */
package com.bramemex.ziya.common.share.impl;

import android.app.Activity;
import android.os.Bundle;

import com.bramemex.ziya.common.share.ShareContent;
import com.bramemex.ziya.common.share.interfaces.IShare;
import com.bramemex.ziya.common.share.interfaces.IShareCallBack;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Shares a link card (title, summary, link, picture) to a QQ friend through the Tencent SDK and
 * turns its UI events into IShareCallBack calls.
 */
public class QqShare implements IShare {
    private Tencent mTencent;
    private Activity mActivity;
    /**
     * Replaced by every share call and never cleared, so events for an earlier share go to the
     * latest callback. A null callback drops them.
     */
    private IShareCallBack iShareCallBack;

    private IUiListener baseUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (iShareCallBack != null) {
                iShareCallBack.onComplete(o);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (iShareCallBack != null) {
                // Only the error's detail text is passed on, as the Exception message.
                iShareCallBack.onError(new Exception(uiError.errorDetail));
            }
        }

        @Override
        public void onCancel() {
            if (iShareCallBack != null) {
                iShareCallBack.onCancel();
            }
        }
    };

    public QqShare(Activity activity, String qqappid) {
        mActivity = activity;
        mTencent = Tencent.createInstance(qqappid, activity);
    }

    @Override
    public void share(ShareContent shareContent, IShareCallBack iShareCallBack) {
        this.iShareCallBack = iShareCallBack;
        Bundle params = new Bundle();
        // The default type is the link share, which uses the title, summary, target URL and image
        // URL set below.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareContent.title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareContent.content);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareContent.url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareContent.imageUrl);
        mTencent.shareToQQ(mActivity, params, baseUiListener);
    }
}
