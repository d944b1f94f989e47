package com.bramemex.ziya.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.CallIntentManager;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.chat.entity.CallCheck;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.activity.AlphaWebActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.entity.ShareInfo;
import com.bramemex.ziya.common.share.ShareContent;
import com.bramemex.ziya.common.share.impl.QZoneShare;
import com.bramemex.ziya.common.share.impl.QqShare;
import com.bramemex.ziya.common.share.impl.WechatShare;
import com.bramemex.ziya.common.share.interfaces.ContentType;
import com.bramemex.ziya.common.share.interfaces.IShareCallBack;
import com.bramemex.ziya.common.share.interfaces.ShareType;
import com.bramemex.ziya.db.OtherUserInfoDB;
import com.bramemex.ziya.douyin.ShortVedioActivity;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.ui.activity.ConcubinageActivity;
import com.bramemex.ziya.home.ui.activity.ManHonorsActivity;
import com.bramemex.ziya.home.ui.activity.MyselfUserInfoActivity;
import com.bramemex.ziya.home.ui.activity.OtherUserHonorsActivity;
import com.bramemex.ziya.home.ui.activity.RecyclerActivity;
import com.bramemex.ziya.home.ui.activity.ReflectHistoryActivity;
import com.bramemex.ziya.home.ui.activity.ReflectMessageActivity;
import com.bramemex.ziya.home.ui.activity.TanTanActivity;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.InterfaceVisitBean;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.AppUtil;
import com.bramemex.ziya.utils.CheckValidUtil;
import com.bramemex.ziya.utils.EncodeUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.IntentUtil;
import com.bramemex.ziya.utils.JsonParse;
import com.bramemex.ziya.utils.SendGiftUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.klog.KLog;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.qalsdk.service.QalService;

import java.util.HashMap;
import java.util.Map;

public class PaseJsonData {
    static QqShare qqShare = null;
    static QZoneShare qzoneShare = null;
    static WechatShare wechatShare = null;

    public static Boolean parseWebViewTag(String urlContent, final Context m_context) {
        Log.i("asdsadasd", urlContent);
        // Null or empty input (per StringUtil.isEmpty) returns false before any prefix is checked.
        if (StringUtil.isEmpty(urlContent)) {
            return false;
        } else if (urlContent.startsWith("in://")) {
            return in(urlContent, m_context);
        } else if (urlContent.startsWith("goto://")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            String url = urlContent.replace("goto://","");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            m_context.startActivity(intent);
            return false;
        } else if (urlContent.startsWith("web://")) {
            Bundle bundle = new Bundle();
            if (urlContent.contains("?")) {
                String url = urlContent.substring(0, urlContent.indexOf("?"));
                String content = urlContent.substring(urlContent.indexOf("?") + 1, urlContent.length());
                content = "isH5Pay=isH5Pay";
                if (content.startsWith("isH5Pay")) {
                    bundle.putString("wx_pay", content);
                }
            }
            Intent intent = new Intent();
            // Implicit intent with a package-specific action; setPackage limits resolution to this
            // app's own web screen.
            intent.setAction(MiChatApplication.getContext().getPackageName() + ".intent.action.webActivity");
            intent.setPackage(MiChatApplication.getContext().getPackageName());
            // The whole link, prefix and query included, is passed as "URI" for the web screen to
            // read.
            bundle.putString("URI", urlContent);
            intent.putExtras(bundle);
            m_context.startActivity(intent);
            return false;
        }else if (urlContent.startsWith("alpha_web://")) {//支持透明背景
            Bundle bundle = new Bundle();
            if (urlContent.contains("?")) {
                String url = urlContent.substring(0, urlContent.indexOf("?"));
                String content = urlContent.substring(urlContent.indexOf("?") + 1, urlContent.length());
                if (content.startsWith("isH5Pay")) {
                    bundle.putString("wx_pay", content);
                }
            }
            // Explicit intent to AlphaWebActivity rather than the action-based web intent.
            Intent intent = new Intent(m_context,AlphaWebActivity.class);
            bundle.putString("URI", urlContent);
            intent.putExtras(bundle);
            m_context.startActivity(intent);
            return false;
        }
        // These last three branches are separate ifs rather than else-ifs. Their prefixes exclude
        // each other, so at most one runs, and all end at the final return false.
        if (urlContent.startsWith("mqqwpa://")) {
            // The QQ link is opened only if the QQ package is installed; otherwise a toast is
            // shown and nothing starts.
            if (AppUtil.isInstallApp(m_context, "com.tencent.mobileqq")) {
                m_context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlContent)));
            } else {
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getString(R.string.no_install_qq));
            }
        }
        if (urlContent.startsWith("interface://")) {
            urlContent = urlContent.replace("interface://", "");
            // The server's answer may hold a new link, which is fed back into parseWebViewTag, so
            // the server can redirect to any supported scheme. A toast appears only when there is
            // no url, no tips and a non-empty toast. Failures are ignored.
            new UserService().interfaceVisit(urlContent, new ReqCallback<InterfaceVisitBean>() {
                @Override
                public void onSuccess(InterfaceVisitBean data) {
                    if (data != null) {
                        if (!StringUtil.isEmpty(data.url)) {
                            parseWebViewTag(data.url, m_context);
                        } else if (StringUtil.isEmpty(data.tips) && !StringUtil.isEmpty(data.toast))
                            ToastUtil.showShortToastCenter(data.toast);
                    }
                }

                @Override
                public void onFail(int error, String message) {

                }
            });
        }
        if (urlContent.startsWith("chat://")) {
            // The user id is taken from the link by CheckValidUtil; getUnReadTop runs with a null
            // second argument before the chat screen opens.
            String userId = CheckValidUtil.getCustomerServiceOnline(urlContent);
            OtherUserInfoReqParam infoReqparam=new OtherUserInfoReqParam();
            infoReqparam.userid=userId;
            GetUnReadListTopUtils.getInstance().getUnReadTop(userId,null);
            // Throws ClassCastException if the context is not an Activity.
            ChatIntentManager.navToMiChatActivity((Activity) m_context, infoReqparam);
        }
        return false;
    }

    private static boolean in(String urlContent, final Context m_context) {
        String content = "";
        String url = urlContent;
        if (urlContent.contains("?")) {
            url = urlContent.substring(0, urlContent.indexOf("?"));
            content = urlContent.substring(urlContent.indexOf("?") + 1, urlContent.length());
        }
        if (url.contains("in://fastpay")) {
            // moretype 1 marks a fast-pay list and 0 a fast-vip list for paseFastInfo and the
            // screen it opens.
            paseFastInfo(m_context, content, 1);
        } else if (url.equals("in://tantan")) {
            Intent intent = new Intent(m_context, TanTanActivity.class);
            m_context.startActivity(intent);
        } else if (url.equals("in://livingcheck")) {
            UserIntentManager.navToFaceAuthActivity(m_context, AppConstants.SELF_HEAD_URL);
        } else if (url.contains("in://fastvip")) {
            paseFastInfo(m_context, content, 0);
        } else if (url.equals("in://list")) {
            Intent intent = new Intent(m_context, RecyclerActivity.class);
            // The raw query string is passed unparsed as "parameters" for RecyclerActivity to
            // read.
            intent.putExtra("parameters", content);
            m_context.startActivity(intent);
        } else if (url.equals("in://sendmsg")) {
            // Expects the query to be exactly "userid=<id>". replace only strips the key, so with
            // extra pairs, "userid=5&x=1" gives "5&x=1".
            String userid = content.replace("userid=", "");
            // The local cache is tried first. On a miss, the user is fetched from the server and
            // the chat opens in the callback; on failure a network-error toast is shown and
            // nothing opens.
            OtherUserInfoReqParam otherUserInfoReqParam= OtherUserInfoDB.getOtherUserInfo(userid);
            if(otherUserInfoReqParam!=null){
                ChatIntentManager.navToMiChatActivity((Activity) m_context, otherUserInfoReqParam);
            }else {
                OtherUserInfoReqParam otherUserInfoReqParam1=new OtherUserInfoReqParam();
                otherUserInfoReqParam1.userid=userid;
                new UserService().getUserinfo(otherUserInfoReqParam1, new ReqCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam data) {
                        ChatIntentManager.navToMiChatActivity((Activity) m_context, data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        ToastUtil.showShortToastCenter((Activity) m_context,m_context.getResources().getString(R.string.net_error));
                        KLog.d( message);
                    }
                });
            }
        } else if (url.equals("in://mytrends")) {
            Intent intent = new Intent(m_context, MyselfUserInfoActivity.class);
            intent.putExtra("action", "action_trend");
            intent.putExtra("userid", UserSession.getUserid());
            m_context.startActivity(intent);
        } else if (url.equals("in://short_video")) {
            Intent intent = new Intent(m_context, MyselfUserInfoActivity.class);
            intent.putExtra("action", "action_video");
            intent.putExtra("userid", UserSession.getUserid());
            m_context.startActivity(intent);
        } else if (url.equals("in://short_video_list")) {
            ShortVedioActivity.Companion.start(m_context);
        }else if (url.equals("in://myphotos")) {
            Intent intent = new Intent(m_context, MyselfUserInfoActivity.class);
            intent.putExtra("action", "action_photo");
            intent.putExtra("userid", UserSession.getUserid());
            m_context.startActivity(intent);
        } else if (url.equals("in://reflect_history")) {
            Intent intent = new Intent(m_context, ReflectHistoryActivity.class);
            m_context.startActivity(intent);
        } else if (url.equals("in://medal")) {
            Intent intent = new Intent(m_context, OtherUserHonorsActivity.class);
            // SELF_ID is passed so the honors screen shows the current user's own data.
            intent.putExtra("userid", AppConstants.SELF_ID);
            m_context.startActivity(intent);
        } else if (url.equals("in://harem")) {
            Intent intent = new Intent(m_context, ManHonorsActivity.class);
            intent.putExtra("userid", AppConstants.SELF_ID);
            m_context.startActivity(intent);
        } else if (url.equals("in://pick_concubine")) {
            m_context.startActivity(new Intent(m_context, ConcubinageActivity.class));
        } else if (url.equals("in://feedback")) {
            UserIntentManager.navToFeedBackActivit(m_context);
        } else if (url.equals("in://visitorrecord")) {
            UserIntentManager.navToAccessActivit(m_context);
        } else if (url.equals("in://trendlist")) {
            // Home tab index: main 0, trendlist 1, ranklist 2, message 3 (the last two are set
            // further down).
            HomeIntentManager.navToHomeActivity(m_context, 1);
        } else if (url.equals("in://ranklist")) {
            HomeIntentManager.navToHomeActivity(m_context, 2);
        } else if (url.equals("in://usertrend")) {
            String userid = content.replace("userid=", "");
            HomeIntentManager.navToOtherUserInfoThends(m_context, userid);
        }  else if (url.equals("in://vip_pay")) {
            UserIntentManager.navToVipActivity(m_context);
        }else if (url.equals("in://money_pay")) {//用户充值
            UserIntentManager.navToPayMoneyActivity(m_context);
        } else if (url.equals("in://addtrend")) {
            UserIntentManager.navToAddTrendsActivity((Activity) m_context, 1);
        } else if (url.equals("in://addphoto")) {
            UserIntentManager.navToMyPhotoActivity(m_context);
        } else if (url.equals("in://sendgift")) {
            String userid = content.replace("userid=", "");
            HomeIntentManager.navtoGiftShopActivity(m_context, AppConstants.GIFTMODE_TYPE_STORE, AppConstants.IMMODE_TYPE_GIFT_SHOP, userid, "", "", "");
        } else if (url.equals("in://payment")) {
            UserIntentManager.navToPayMoneyActivity(m_context);
        } else if (url.equals("in://share")) {
            // The query is URL-decoded and split on "&". "chunnels" sets the channel type, and
            // appids/appkey are stored only for pairs read after it, since type is empty before
            // that. Each pair read after the type is known builds the channel's helper again.
            // Example: "chunnels=qqzone&title=T&url=U" sets type "qqzone", builds both QQ helpers
            // on each later pair, and fills title and url.
            ShareInfo shareinfo=new ShareInfo();
            String type="";
            String sharetext= EncodeUtil.urlDecode( content);
            String[] share= sharetext.split("&");
            for (String info:share){
                if(info.startsWith("chunnels")){
                    type=info.replace("chunnels=","");
                }
                if(type.startsWith("wxgroup")||type.startsWith("wxfriend")){
                    if(info.startsWith("appids"))shareinfo.wx_shareappid=info.replace("appids=","");
                    if(info.startsWith("appkey"))shareinfo.wx_shareapp_key=info.replace("appkey=","");
                    wechatShare =new WechatShare((Activity)m_context, TLSConfiguration.WX_APP_ID);
                }else if(type.startsWith("qqgroup")||type.startsWith("qqzone")){
                    if(info.startsWith("appids"))shareinfo.qq_shareappid=info.replace("appids=","");
                    if(info.startsWith("appkey"))shareinfo.qq_shareapp_key=info.replace("appkey=","");
                    qqShare = new QqShare((Activity)m_context, TLSConfiguration.QQ_APP_ID);
                    qzoneShare=new QZoneShare((Activity)m_context, TLSConfiguration.QQ_APP_ID);
                }
                if(info.startsWith("title"))shareinfo.title=info.replace("title=","");
                if(info.startsWith("body"))shareinfo.body=info.replace("body=","");
                if(info.startsWith("img"))shareinfo.imgurl=info.replace("img=","");
                if(info.startsWith("url"))shareinfo.url=info.replace("url=","");
            }

            // The QQ pair is checked first; the WeChat branch runs only when at least one QQ
            // helper is null.
            if(qqShare!=null&&qzoneShare!=null){
                ShareContent shareContent =new ShareContent();
                shareContent.content=shareinfo.body;
                shareContent.title=shareinfo.title;
                shareContent.url=shareinfo.url;
                shareContent.imageUrl=shareinfo.imgurl;
                if(type.startsWith("qqgroup")) {
                    qqShare.share(shareContent, new IShareCallBack() {
                        @Override
                        public void onComplete(Object response) {
                            // Each outcome shows the raw response, exception or cancel as a short
                            // toast.
                            Toast.makeText(m_context,"onComplete -->" + response.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Exception e) {
                            Toast.makeText(m_context,"onError--->" + e.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(m_context,"onCancel", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Only qqShare is cleared after a group share; qzoneShare keeps its value.
                    qqShare=null;
                }
                if(type.startsWith("qqzone")) {
                    qzoneShare.share(shareContent, new IShareCallBack() {
                        @Override
                        public void onComplete(Object response) {
                            Toast.makeText(m_context,"onComplete -->" + response.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Exception e) {
                            Toast.makeText(m_context,"onError--->" + e.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(m_context,"onCancel", Toast.LENGTH_SHORT).show();
                        }
                    });
                    qzoneShare=null;
                }
            }else if(wechatShare!=null){
                if(type.startsWith("wxgroup")) {
                    ShareContent wxshareContent = new ShareContent();
                    wxshareContent.content = shareinfo.body;
                    wxshareContent.title = shareinfo.title;
                    wxshareContent.url = shareinfo.url;
                    wxshareContent.imageUrl = shareinfo.imgurl;
                    // WeChat content is always sent as a web page; shareType WECHAT is used for
                    // "wxgroup" and WECHAT_FRIENDS for "wxfriend".
                    wxshareContent.contentType = ContentType.WEBPAG;
                    wxshareContent.shareType = ShareType.WECHAT;
                    wechatShare.share(wxshareContent, new IShareCallBack() {
                        @Override
                        public void onComplete(Object response) {
                            Toast.makeText(m_context,"onComplete -->" + response.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Exception e) {
                            Toast.makeText(m_context,"onError--->" + e.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(m_context,"onCancel", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                if(type.startsWith("wxfriend")) {
                    ShareContent wxfriendsshareContent = new ShareContent();
                    wxfriendsshareContent.content = shareinfo.body;
                    wxfriendsshareContent.title = shareinfo.title;
                    wxfriendsshareContent.url = shareinfo.url;
                    wxfriendsshareContent.imageUrl = shareinfo.imgurl;
                    wxfriendsshareContent.contentType = ContentType.WEBPAG;
                    wxfriendsshareContent.shareType = ShareType.WECHAT_FRIENDS;
                    wechatShare.share(wxfriendsshareContent, new IShareCallBack() {
                        @Override
                        public void onComplete(Object response) {
                            Toast.makeText(m_context,"onComplete -->" + response.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Exception e) {
                            Toast.makeText(m_context,"onError--->" + e.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(m_context,"onCancel", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // wechatShare is cleared whichever WeChat type was shared.
                wechatShare=null;
            }
        }
        // A second, separate dispatch: it runs after the chain above, and its paths never match
        // any path in that chain.
        if (url.equals("in://settings")) {
            UserIntentManager.navToSystemSetting(m_context);
        } else {
            if (url.equals("in://main")) {
                HomeIntentManager.navToHomeActivity(m_context, 0);
            }
            if (url.equals("in://message")) {
                HomeIntentManager.navToHomeActivity(m_context, 3);
            }
            if (url.equals("in://video")) {
                final String userid = content.replace("userid=", "");
                // Pre-call check with "Y" for video. On success, the reply is parsed into
                // CallCheck; the call uses its max call time, or MiChatActivity.MAX_CALL_TIME if
                // parsing gives null. The peer's cached JSON is passed as user info, or "" if no
                // cache entry exists.
                new UserService().getBeforCallCheck(AppConstants.SELF_ID, userid, "message", "Y", new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        KLog.i( "PASEJSONDATA", " remote getBeforCallCheck data = " + data);
                        CallCheck callCheck = JsonParse.jsonParseCallCheck(data);
                        if(callCheck != null){
                            KLog.i( "PASEJSONDATA", " remote max_call_time = " + callCheck.getMaxCallTime());
                        }
                        String userInfo="";
                        if(OtherUserInfoDB.queryOtherUserInfo(userid)!=null){
                            userInfo= OtherUserInfoDB.queryOtherUserInfo(userid).json;

                        }
                        if("".equals(userInfo)){
                            Log.e("--------", "onSuccess: " );
                        }
                        if (callCheck != null) {
                            CallIntentManager.makeCallVideo(m_context, userid, userInfo, callCheck.getMaxCallTime());
                        }else{
                            CallIntentManager.makeCallVideo(m_context, userid, userInfo, MiChatActivity.MAX_CALL_TIME);
                        }
                    }

                    @Override
                    public void onFail(int error, String message) {
                        KLog.d( message);
                        // The failure message is also parsed as a CallCheck. With no button name,
                        // its content is shown as a long toast; otherwise its quick-pay data goes
                        // to SendGiftUtil with QalService.context and mode 2. If parsing gives
                        // null, nothing is shown.
                        CallCheck callCheck = JsonParse.jsonParseCallCheck(message);
                        if (callCheck != null) {
                            if(callCheck.getbuttonname()==null){
                                ToastUtil.showLongToastCenter((Activity)m_context,callCheck.getContent());
                            }else
                            new SendGiftUtil().analysisGiftData(QalService.context,callCheck.getQuick_pay(),2);
                        }
                    }
                });


            }
            if (url.equals("in://voice")) {
                final String userid = content.replace("userid=", "");
                // Same flow as the video call, but with "N" for the check and an audio call on
                // success.
                new UserService().getBeforCallCheck(AppConstants.SELF_ID, userid, "message", "N", new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        KLog.i( "PASEJSONDATA", " remote getBeforCallCheck data = " + data);
                        CallCheck callCheck = JsonParse.jsonParseCallCheck(data);
                        if(callCheck != null){
                            KLog.i( "PASEJSONDATA", " remote max_call_time = " + callCheck.getMaxCallTime());
                        }

                        String userInfo="";
                        if(OtherUserInfoDB.queryOtherUserInfo(userid)!=null){
                            userInfo= OtherUserInfoDB.queryOtherUserInfo(userid).json;
                        }

                        if (callCheck != null) {
                            CallIntentManager.makeCallAudio(m_context, userid, userInfo , callCheck.getMaxCallTime());
                        }else{
                            CallIntentManager.makeCallAudio(m_context, userid, userInfo , MiChatActivity.MAX_CALL_TIME);
                        }
                    }

                    @Override
                    public void onFail(int error, String message) {
                        KLog.d( message);
                        CallCheck callCheck = JsonParse.jsonParseCallCheck(message);
                        if (callCheck != null) {
                            if(callCheck.getbuttonname()==null){
                                ToastUtil.showLongToastCenter((Activity)m_context,callCheck.getContent());
                            }else
                            new SendGiftUtil().analysisGiftData(QalService.context,callCheck.getQuick_pay(),2);
                        }
                    }
                });


            }
            if (url.equals("in://userinfo")) {
                // Same "userid=<id>" query format as the other user-id links.
                String userid = content.replace("userid=", "");
                HomeIntentManager.navToOtherUserInfoActivity(m_context, userid);
            }
            if (url.equals("in://setmyinfo")) {
                UserIntentManager.navToSetUserInfo( m_context,  true);
            } else if (url.equals("in://power")) {//快捷跳转权限页面      notice 消息推送
                String type = content.replace("type=", "");
                if ("notice".equals(type)) {
                    IntentUtil.notificationManagerSettingIntent(m_context);
                } else if ("sound".equals(type)) {
                    IntentUtil.recordingSettingIntent(m_context);
                } else if ("window".equals(type)) {
                    IntentUtil.floatWindowSettingIntent(m_context);
                } else if ("camera".equals(type)) {
                    IntentUtil.recordingSettingIntent(m_context);
                } else if ("start".equals(type)) {
                    IntentUtil.selfStartManagerSettingIntent(m_context);
                }
            }
        }
        return true;
    }

    /**
     * 跳转评论
     */
    public static void reflectMessage(String urlContent, Activity activity, int requestCode) {
        // Expects urlContent as "product_id=<id>". It is opened for a result, so the caller's
        // onActivityResult receives requestCode.
        Intent intent = new Intent(activity, ReflectMessageActivity.class);
        String product_id = urlContent.replace("product_id=", "");
        intent.putExtra("product_id", product_id);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reads "&"-separated key=value pairs; pairs without "=" are skipped and a later duplicate key
     * overwrites an earlier one. "productList" overrides "data" when both are present, and only
     * "data" is URL-decoded. Empty content opens nothing. Example: "data=X&title=A" gives decoded
     * "X", title "A" and mTitle "".
     */
    public static void paseFastInfo(Context m_context, String content, int moretype) {
        String jsonData = "";
        String title = "";
        String mTitle = "";
        if (!StringUtil.isEmpty(content)) {
            String[] temp = content.split("&");
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < temp.length; i++) {
                if (temp[i].indexOf("=") < 0) {
                    continue;
                }
                // The key is the text before the first "=" and the value is everything after it,
                // so a value may itself contain "=".
                String key = temp[i].substring(0, temp[i].indexOf("="));
                String value = temp[i].substring(temp[i].indexOf("=") + 1, temp[i].length());
                map.put(key, value);
            }
            if (map.containsKey("data")) {
                jsonData = map.get("data");
                jsonData = EncodeUtil.urlDecode(jsonData);
            }
            if (map.containsKey("productList")) {
                jsonData = map.get("productList");
            }
            if (map.containsKey("title")) {
                title = map.get("title");
            }
            if (map.containsKey("mtitle")) {
                mTitle = map.get("mtitle");
            }
            HomeIntentManager.navToFastActivity(m_context, jsonData, title, mTitle, moretype);
        }
    }
}
