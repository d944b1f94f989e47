/*
 * Registers the app id with WeChat once per instance. Each share call then builds a WXMediaMessage
 * from ShareContent, wraps it in a SendMessageToWX request with a scene, and reports at once
 * through the callback. The callback is called without a null check, so it must not be null.
 */
package com.bramemex.ziya.common.share.impl;

import android.app.Activity;

import com.bramemex.ziya.common.share.ShareContent;
import com.bramemex.ziya.common.share.interfaces.ContentType;
import com.bramemex.ziya.common.share.interfaces.IShare;
import com.bramemex.ziya.common.share.interfaces.IShareCallBack;
import com.bramemex.ziya.common.share.interfaces.ShareType;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Shares text or a web page to a WeChat chat (WECHAT) or to the moments (WECHAT_FRIENDS).
 * onComplete means WeChat took the request, onError that WeChat is missing or refused it.
 */
public class WechatShare implements IShare {
    private IWXAPI mIWXAPI;

    public WechatShare(Activity activity, String wxappid) {
        mIWXAPI = WXAPIFactory.createWXAPI(activity, wxappid);
        mIWXAPI.registerApp(wxappid);
    }

    @Override
    public void share(ShareContent shareContent, IShareCallBack iShareCallBack) {
        if (!mIWXAPI.isWXAppInstalled()) {
            iShareCallBack.onError(new Exception("WeChat is not installed"));
            return;
        }
        WXMediaMessage msg;
        // Only TEXT sends plain text; every other content type becomes a web page pointing at
        // shareContent.url.
        if (shareContent.contentType == ContentType.TEXT) {
            WXTextObject textObject = new WXTextObject();
            textObject.text = shareContent.content;
            msg = new WXMediaMessage(textObject);
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareContent.url;
            msg = new WXMediaMessage(webpage);
        }
        msg.title = shareContent.title;
        msg.description = shareContent.content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current millisecond time keeps ids apart. The same id is handed to onComplete, so a
        // caller can match it to this request.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        // Only WECHAT_FRIENDS goes to the moments timeline; any other share type goes to a chat.
        req.scene = shareContent.shareType == ShareType.WECHAT_FRIENDS ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // True only means WeChat accepted the request, not that the user finished sharing.
        if (mIWXAPI.sendReq(req)) {
            iShareCallBack.onComplete(req.transaction);
        } else {
            iShareCallBack.onError(new Exception("WeChat refused the share"));
        }
    }
}
