/*
 * Bottom sheet that shares one ShareInfo to QQ, QZone, or WeChat chat or timeline. The constructor
 * builds the three share helpers from the app ids in ShareInfo, and bindView wires each button to
 * onClick. onClick copies the ShareInfo fields into a new ShareContent and hands it to the
 * matching helper, with a callback that mostly shows toasts. It then closes the dialog.
 */
package com.bramemex.ziya.common.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.entity.ShareInfo;
import com.bramemex.ziya.common.share.impl.QZoneShare;
import com.bramemex.ziya.common.share.impl.QqShare;
import com.bramemex.ziya.common.share.impl.WechatShare;
import com.bramemex.ziya.common.share.interfaces.ContentType;
import com.bramemex.ziya.common.share.interfaces.IShareCallBack;
import com.bramemex.ziya.common.share.interfaces.ShareType;
import com.bramemex.ziya.common.widget.BaseBottomDialog;

/**
 * 分享
 */
@SuppressLint("ValidFragment")
public class ShareBottomDialog extends BaseBottomDialog implements View.OnClickListener {


    /**
     * Context from the constructor, used for toasts and cast to Activity for the share helpers; it
     * stays null after the no-argument constructor.
     */
    Context mContext;
    /**
     * Share helpers created once in the constructor; QQ and QZone both use qq_shareappid, WeChat
     * uses wx_shareappid, and each reference is set to null after its share call.
     */
    WechatShare wechatShare;
    QqShare qqShare;
    QZoneShare qZoneShare;
    ShareInfo shareInfo;

    /**
     * Leaves every field null; onClick then finds shareInfo null and only dismisses.
     */
    public ShareBottomDialog()
    {
    }

    /**
     * When context is non-null, it must be an Activity and shareInfo must be non-null, because the
     * helpers are built from both right away.
     */
    public ShareBottomDialog(Context context, ShareInfo shareInfo) {
        mContext = context;
        this.shareInfo=shareInfo;
        if (mContext == null) {
            dismiss();
        } else {
            qqShare = new QqShare((Activity) mContext, shareInfo.qq_shareappid);
            qZoneShare = new QZoneShare((Activity) mContext, shareInfo.qq_shareappid);
            wechatShare = new WechatShare((Activity) mContext, shareInfo.wx_shareappid);
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_share;
    }

    @Override
    public void bindView(View v) {
        v.findViewById(R.id.tv_cancle).setOnClickListener(this);
        v.findViewById(R.id.share_qq).setOnClickListener(this);
        v.findViewById(R.id.share_qzone).setOnClickListener(this);
        v.findViewById(R.id.share_weibo).setOnClickListener(this);
        v.findViewById(R.id.share_wx).setOnClickListener(this);
        v.findViewById(R.id.share_wx_timeline).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (shareInfo == null) {
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.share_qq:
                // Copies the four text fields into a fresh ShareContent, with body becoming
                // content and imgurl becoming imageUrl; every share case uses this same mapping,
                // and for QQ contentType and shareType stay null.
                ShareContent shareContent = new ShareContent();
                shareContent.content = shareInfo.body;
                shareContent.title = shareInfo.title;
                shareContent.url = shareInfo.url;
                shareContent.imageUrl = shareInfo.imgurl;
                qqShare.share(shareContent, new IShareCallBack() {
                    @Override
                    public void onComplete(Object obj) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onCancel() {
                        // The QQ callback reacts only to cancellation, with a short toast;
                        // completion and errors show nothing.
                        Toast.makeText(mContext, getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                    }
                });
                qqShare = null;
                break;
            case R.id.share_qzone:
                ShareContent qzoneshareContent = new ShareContent();
                qzoneshareContent.content = shareInfo.body;
                qzoneshareContent.title = shareInfo.title;
                qzoneshareContent.url = shareInfo.url;
                qzoneshareContent.imageUrl = shareInfo.imgurl;
                // QZone gets the same content as QQ and shows a toast on success or cancel.
                qZoneShare.share(qzoneshareContent, new IShareCallBack() {
                    @Override
                    public void onComplete(Object obj) {
                        Toast.makeText(mContext, getResources().getString(R.string.errcode_success), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(mContext, getResources().getString(R.string.errcode_cancel), Toast.LENGTH_SHORT).show();
                    }
                });
                qZoneShare = null;
                break;
            case R.id.share_wx:
                ShareContent wxshareContent = new ShareContent();
                wxshareContent.content = shareInfo.body;
                wxshareContent.title = shareInfo.title;
                wxshareContent.url = shareInfo.url;
                wxshareContent.imageUrl = shareInfo.imgurl;
                // The two WeChat buttons differ only in shareType, WECHAT here and WECHAT_FRIENDS
                // for share_wx_timeline; both send a web page through the same WechatShare.
                wxshareContent.contentType = ContentType.WEBPAG;
                wxshareContent.shareType = ShareType.WECHAT;
                wechatShare.share(wxshareContent, new IShareCallBack() {
                    @Override
                    public void onComplete(Object obj) {
                        // The WeChat callbacks toast the callback's own result, exception or
                        // cancel text directly.
                        Toast.makeText(mContext, "onComplete -->" + obj.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(mContext, "onError--->" + e.toString(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(mContext, "onCancel", Toast.LENGTH_SHORT).show();
                    }
                });
                wechatShare = null;
                break;
            case R.id.share_wx_timeline:
                ShareContent wxfriendsshareContent = new ShareContent();
                wxfriendsshareContent.content = shareInfo.body;
                wxfriendsshareContent.title = shareInfo.title;
                wxfriendsshareContent.url = shareInfo.url;
                wxfriendsshareContent.imageUrl = shareInfo.imgurl;
                wxfriendsshareContent.contentType = ContentType.WEBPAG;
                wxfriendsshareContent.shareType = ShareType.WECHAT_FRIENDS;
                wechatShare.share(wxfriendsshareContent, new IShareCallBack() {
                    @Override
                    public void onComplete(Object obj) {
                        Toast.makeText(mContext, "onComplete -->" + obj.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(mContext, "onError--->" + e.toString(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(mContext, "onCancel", Toast.LENGTH_SHORT).show();
                    }
                });
                wechatShare = null;

                break;
        }
        // Runs after the switch for every clicked view, including the cancel button, which has
        // already called dismiss once.
        dismiss();
    }
}
