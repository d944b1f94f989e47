/*
 * Bottom sheet for sharing one ShareInfo to QQ, QZone or WeChat. The constructor builds one share
 * helper per service from the app ids in shareInfo, inflates the layout, stretches the window to
 * full width at the bottom and routes every button to onClick. Each share button copies body,
 * title, url and imgurl into a fresh ShareContent and hands it to that service's helper. It then
 * sets the helper field to null and reaches the dismiss at the end, so every tap closes the
 * dialog.
 */
package com.bramemex.ziya.home.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.entity.ShareInfo;
import com.bramemex.ziya.common.share.ShareContent;
import com.bramemex.ziya.common.share.impl.QZoneShare;
import com.bramemex.ziya.common.share.impl.QqShare;
import com.bramemex.ziya.common.share.impl.WechatShare;
import com.bramemex.ziya.common.share.interfaces.ContentType;
import com.bramemex.ziya.common.share.interfaces.IShareCallBack;
import com.bramemex.ziya.common.share.interfaces.ShareType;

public class BottomShareDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    QqShare qqShare;
    QZoneShare qZoneShare;
    WechatShare wechatShare;
    ShareInfo shareInfo;


    /**
     * Uses the BottomDialog theme as the default style.
     */
    public BottomShareDialog(@NonNull Context context , ShareInfo shareInfo) {
        this(context, R.style.BottomDialog, shareInfo);

    }

    /**
     * The context is cast to Activity for each helper, so it must be an Activity; shareInfo must
     * be non-null because its app ids are read here.
     */
    public BottomShareDialog(@NonNull Context context, int themeResId , ShareInfo shareInfo) {
        super(context, themeResId);
        mContext = context;
        this.shareInfo = shareInfo;

        qqShare = new QqShare((Activity) mContext, shareInfo.qq_shareappid);
        qZoneShare = new QZoneShare((Activity) mContext, shareInfo.qq_shareappid);
        wechatShare = new WechatShare((Activity) mContext, shareInfo.wx_shareappid);
        init();

        // Inflated without a parent, so the size comes from the window attributes set below rather
        // than from the layout root's params.
        View v = LayoutInflater.from(context).inflate(R.layout.bottom_share, null);
        setContentView(v);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度填满全屏
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;  //高度设置为内容的高度
        window.setAttributes(params);
        v.findViewById(R.id.tv_cancle).setOnClickListener(this);

        v.findViewById(R.id.share_qq).setOnClickListener(this);
        v.findViewById(R.id.share_qzone).setOnClickListener(this);
        v.findViewById(R.id.share_weibo).setOnClickListener(this);
        v.findViewById(R.id.share_wx).setOnClickListener(this);
        v.findViewById(R.id.share_wx_timeline).setOnClickListener(this);

    }

    /**
     * Empty; it runs before the layout is set, so anything added here cannot use the inflated
     * views.
     */
    private void init() {

    }

    @Override
    public void onClick(View view) {

        // Ids from R select the action; every path, including cancel, reaches the dismiss after
        // the switch.
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            // The QQ share leaves contentType and shareType at ShareContent's defaults, and its
            // callback only reacts to cancellation, by toasting the cancel string.
            case R.id.share_qq:
                ShareContent shareContent = new ShareContent();
                shareContent.content = shareInfo.body;
                shareContent.title = shareInfo.title;
                shareContent.url = shareInfo.url;
                shareContent.imageUrl = shareInfo.imgurl;
                qqShare.share(shareContent, new IShareCallBack() {
                    @Override
                    public void onComplete(Object o) {


                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                    }
                });
                qqShare = null;
                break;
            case R.id.share_wx:
                ShareContent wxshareContent = new ShareContent();
                wxshareContent.content = shareInfo.body;
                wxshareContent.title = shareInfo.title;
                wxshareContent.url = shareInfo.url;
                wxshareContent.imageUrl = shareInfo.imgurl;
                // A web-page share into a WeChat chat; the timeline case below uses the same
                // wechatShare with ShareType.WECHAT_FRIENDS instead.
                wxshareContent.contentType = ContentType.WEBPAG;
                wxshareContent.shareType = ShareType.WECHAT;
                wechatShare.share(wxshareContent, new IShareCallBack() {
                    @Override
                    public void onComplete(Object o) {

                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onCancel() {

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
                // Only the share type differs from the chat case above; both WeChat buttons go
                // through the single wechatShare helper.
                wxfriendsshareContent.shareType = ShareType.WECHAT_FRIENDS;
                wechatShare.share(wxfriendsshareContent, new IShareCallBack() {
                    @Override
                    public void onComplete(Object o) {

                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                wechatShare = null;
                break;

            case R.id.share_qzone:
                ShareContent qzoneshareContent = new ShareContent();
                qzoneshareContent.content = shareInfo.body;
                qzoneshareContent.title = shareInfo.title;
                qzoneshareContent.url = shareInfo.url;
                qzoneshareContent.imageUrl = shareInfo.imgurl;
                // QZone is the only service here whose callback toasts on both success and cancel;
                // errors produce no message.
                qZoneShare.share(qzoneshareContent, new IShareCallBack() {
                    @Override
                    public void onComplete(Object o) {

                        Toast.makeText(mContext, mContext.getResources().getString(R.string.errcode_success), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onCancel() {

                        Toast.makeText(mContext, mContext.getResources().getString(R.string.errcode_cancel), Toast.LENGTH_SHORT).show();

                    }
                });
                qZoneShare = null;
                break;
            // Any other id, such as share_weibo, shares nothing and goes straight to the dismiss
            // below.
            default:
                break;
        }

        // Runs after every case, so the cancel path calls dismiss twice; the second call finds the
        // dialog already closed.
        dismiss();
    }
}
