/*
 * Shares one image-and-text item to QQ Zone through the Tencent SDK and reports the outcome
 * through IShareCallBack. The constructor builds the Tencent instance and a QzoneShare bound to
 * its token. share stores the callback, packs the ShareContent into a Bundle and starts the share.
 * Every SDK result reaches the single baseUiListener. The hosting activity must pass its results
 * to onActivityResult so that returned data reaches that listener.
 */
package com.bramemex.ziya.common.share.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bramemex.ziya.common.share.ShareContent;
import com.bramemex.ziya.common.share.interfaces.IShare;
import com.bramemex.ziya.common.share.interfaces.IShareCallBack;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QZoneShare implements IShare {


    private Tencent mTencent;
    private Activity mActivity;
    private IShareCallBack iShareCallBack;
    private QzoneShare qzoneShare;
    /**
     * Every share call uses this one listener, so it forwards to whatever callback the latest
     * share stored and skips the call while none is stored. A UiError becomes an Exception whose
     * message is its errorDetail.
     */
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

    public QZoneShare(Activity activity, String qqappid) {
        mActivity = activity;

        mTencent = Tencent.createInstance(TLSConfiguration.QQ_APP_ID, activity);
        qzoneShare = new QzoneShare(activity, mTencent.getQQToken());
    }

    @Override
    public void share(ShareContent shareContent, IShareCallBack iShareCallBack) {
        this.iShareCallBack = iShareCallBack;
        try {
            Bundle params = new Bundle();
            // Title, content and url go to title, summary and target URL. The single imageUrl is
            // wrapped in a one-element list because this key takes a list.
            params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareContent.title);
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareContent.content);
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareContent.url);
            ArrayList<String> imgUrlList = new ArrayList<>();
            imgUrlList.add(shareContent.imageUrl);
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgUrlList);
            if (qzoneShare != null) {
                qzoneShare.shareToQzone(mActivity, params, baseUiListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Only request code 10103 with RESULT_OK is handed to Tencent.handleResultData, which reports
     * through baseUiListener. Any other pair returns false so the caller can handle it.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isActivityResult = false;
        if (requestCode == 10103 && resultCode == Activity.RESULT_OK) {
            Tencent.handleResultData(data, baseUiListener);
            isActivityResult = true;
        }
        return isActivityResult;
    }
}
