/*
 * Static helpers that open the app's screens. Each one builds an Intent for a single target, puts
 * its arguments under fixed extra keys, and starts it. Overloads that take a Context call
 * startActivity. Those that take an Activity and an int call startActivityForResult, so the result
 * comes back to that Activity's onActivityResult with the same code. The methods share no state;
 * apart from their parameters they read only the user session in navToIntermalActivity and the
 * sys_setting preferences in navToPayMoneyActivityH5.
 */
package com.bramemex.ziya.personal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.activity.FaceAuthActivity;
import com.bramemex.ziya.common.activity.FaceAuthResultActivity;
import com.bramemex.ziya.common.activity.PayWebActivity;
import com.bramemex.ziya.common.activity.VideoPlayer3;
import com.bramemex.ziya.common.activity.WebActivity;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.home.ui.activity.PhotoPreViewActivity2;
import com.bramemex.ziya.home.ui.activity.TrendsPhoPreViewActivity;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.entity.VipPricesBean;
import com.bramemex.ziya.personal.entity.VipProductsBean;
import com.bramemex.ziya.personal.model.CommodityBean;
import com.bramemex.ziya.personal.model.PhotoModel;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.bramemex.ziya.personal.ui.activity.AddTrendsActivity;
import com.bramemex.ziya.personal.ui.activity.DenialListActivity;
import com.bramemex.ziya.personal.ui.activity.FeedbackActivity;
import com.bramemex.ziya.personal.ui.activity.HeadPhoPreviewActivity;
import com.bramemex.ziya.personal.ui.activity.MyAccessActivity;
import com.bramemex.ziya.personal.ui.activity.MyPhotoActivity;
import com.bramemex.ziya.personal.ui.activity.PayMoneyActivity;
import com.bramemex.ziya.personal.ui.activity.PayOrderInfoActivity;
import com.bramemex.ziya.personal.ui.activity.SetUserInfoActivity;
import com.bramemex.ziya.personal.ui.activity.SingleHeadPhoPreviewActivity;
import com.bramemex.ziya.personal.ui.activity.SystemSettingActivity2;
import com.bramemex.ziya.personal.ui.activity.TrendsActivity;
import com.bramemex.ziya.personal.ui.activity.VipActivity;
import com.bramemex.ziya.personal.ui.activity.VipChooseTimeActivity;
import com.bramemex.ziya.personal.ui.activity.VipPayActivity;
import com.bramemex.ziya.utils.CheckValidUtil;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and no fields exist, so callers use the class directly without an
 * instance.
 */
public class UserIntentManager {

    /**
     * 认证信息
     *
     * @param context
     */
    public static void navToAccessActivit(Context context) {
        Intent intent = new Intent(context, MyAccessActivity.class);
        context.startActivity(intent);
    }

    /**
     * 意见反馈
     */
    public static void navToFeedBackActivit(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * 拒绝列表
     */
    public static void navToDenialList(Context context) {
        Intent intent = new Intent(context, DenialListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转个人信息
     */
    public static void navToSetUserInfo(Context context,boolean needReturn) {
        // The flag goes into a Bundle under "needreturn", and putExtras copies the Bundle into the
        // intent, so the target reads it as an ordinary boolean extra.
        Intent intent = new Intent(context, SetUserInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("needreturn", needReturn);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 设置
     */
    public static void navToSystemSetting(Context context) {
        Intent intent = new Intent(context, SystemSettingActivity2.class);
        context.startActivity(intent);
    }

    /**
     * 跳转我的相册
     */
    public static void navToMyPhotoActivity(Context context) {
        Intent intent = new Intent(context, MyPhotoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转动态大图
     */
    public static void navToTrendPhoPrevierActivity(Context context, List<TrendsModel.PicturesBean> photoInfo, int index, boolean isSelf) {
        Intent intent = new Intent(context, TrendsPhoPreViewActivity.class);
        Bundle bundle = new Bundle();
        // The list must implement Serializable (an ArrayList does), or this cast throws
        // ClassCastException before any screen opens; index and isSelf are passed through
        // unchanged under CURRENT_ITEM and IS_SELF.
        bundle.putSerializable("TRENDSPHOTO_INFO", (Serializable) photoInfo);
        bundle.putInt("CURRENT_ITEM", index);
        bundle.putBoolean("IS_SELF", isSelf);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转相册大图
     */
    public static void navToPhotoPreviewActivity2(Context context, String userid, List<PhotoModel> photoPreviewInfos, int index, boolean isSelf) {
        Intent intent = new Intent(context, PhotoPreViewActivity2.class);
        Bundle bundle = new Bundle();
        // Same bundle layout as the trends preview, but under the PHOTO_INFO key, with the viewed
        // user's id added as "userid".
        bundle.putSerializable("PHOTO_INFO", (Serializable) photoPreviewInfos);
        bundle.putInt("CURRENT_ITEM", index);
        bundle.putBoolean("IS_SELF", isSelf);
        bundle.putString("userid", userid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 跳转相册大图
     */
    public static void navToPhotoPreviewActivity2(Activity context, String userid, List<PhotoModel> photoPreviewInfos,
                                                  int index, boolean isSelf, int resultCode) {
        // Same extras as the Context overload above, but started for a result.
        Intent intent = new Intent(context, PhotoPreViewActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PHOTO_INFO", (Serializable) photoPreviewInfos);
        bundle.putInt("CURRENT_ITEM", index);
        bundle.putBoolean("IS_SELF", isSelf);
        bundle.putString("userid", userid);
        intent.putExtras(bundle);
        // The parameter named resultCode is used as the request code, so the opened screen's
        // result is delivered to this Activity's onActivityResult with that value.
        context.startActivityForResult(intent, resultCode);
    }

    /**
     * 跳转头像大图
     */
    public static void navToHeadphoPreviewActivity(Context context, List<String> userHeadphoUrlList, int index) {
        Intent intent = new Intent(context, HeadPhoPreviewActivity.class);
        // putStringArrayListExtra needs an ArrayList, so the caller must pass one; any other List
        // implementation throws ClassCastException at this cast.
        intent.putStringArrayListExtra("userHeadphoUrl", (ArrayList<String>) userHeadphoUrlList);
        intent.putExtra("currentItem", index);
        context.startActivity(intent);
    }

    /**
     * 跳转头像大图
     */
    public static void navToSingleHeadphoPreviewActivity(Context context, String userHeadphoUrl) {
        Intent intent = new Intent(context, SingleHeadPhoPreviewActivity.class);
        // Single-image counterpart of the list preview: it sends one URL string under the same
        // "userHeadphoUrl" key and no index.
        intent.putExtra("userHeadphoUrl", userHeadphoUrl);
        context.startActivity(intent);
    }

    /**
     * 所有动态
     *
     * @param context
     */
    public static void navToTrendsActivity(String userid, Context context) {
        // Unlike most helpers here, the user id comes before the Context in the parameter list.
        Intent intent = new Intent(context, TrendsActivity.class);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }

    /**
     * 跳转videoPlayer
     */
    public static void navToVideoPlayerActivity(Context context, String uri, String coverurl) {
        Intent intent = new Intent(context, VideoPlayer3.class);
        // The video address and its cover image travel as two plain string extras, "url" and
        // "cover".
        intent.putExtra("url", uri);
        intent.putExtra("cover", coverurl);
        context.startActivity(intent);
    }

    /**
     * 跳转h5
     *
     * @param context
     */
    public static void navToIntermalActivity(final Context context, boolean isIntermal, String uri, String title, String righttitle, String righturl) {
        // When isIntermal is true, the target is found through an implicit action derived from the
        // uri. When it is false, the screen registered for this package's webActivity action is
        // opened with the uri as data.
        if (isIntermal) {
            Intent intent = new Intent();
            // The session is initialised before reading the id so that getUserid reads the session
            // state set up by this call.
            UserSession.initSession();
            String userid = UserSession.getUserid();
            // A missing id becomes an empty string, so the "userid" extra is always present as a
            // String.
            if (userid == null) {
                userid = "";
            }
            intent.putExtra("userid", userid);
            intent.putExtra("title", title);
            // No component is named, so Android resolves the intent by matching this action string
            // against declared intent filters.
            intent.setAction(CheckValidUtil.getNavUrl(uri));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                PaseJsonData.parseWebViewTag(uri, context);
            }
        } else {
            try {
                Intent intent = new Intent();
                // For a package named p, the action becomes "p.intent.action.webActivity", and
                // setPackage limits resolution to activities inside this app.
                intent.setAction(MiChatApplication.getContext().getPackageName() + ".intent.action.webActivity");
                intent.setPackage(MiChatApplication.getContext().getPackageName());
                Bundle b = new Bundle();
                b.putString("URI", uri);
                b.putString("title", title);
                // The fixed string "isH5Pay=isH5Pay" is sent under "wx_pay" together with the uri
                // and title.
                b.putString("wx_pay", "isH5Pay=isH5Pay");
                // These two extras are set on the intent directly, while URI, title and wx_pay
                // travel in the Bundle. putExtras merges the Bundle, so all five end up as extras
                // of the same intent.
                intent.putExtra("righttitle", righttitle);
                intent.putExtra("righturl", righturl);
                // NEW_TASK lets this start succeed when the given context is not an Activity, such
                // as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(b);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                PaseJsonData.parseWebViewTag(uri, context);
            }
        }
    }

    /**
     * 添加
     *
     * @param activity
     */
    /**
     * Post in a topic: the editor opens with the topic's id and tag.
     */
    public static void navToAddTrendsActivity(Activity activity, String topicId, String topicTag) {
        // The editor is opened with the topic's id and tag passed as plain string extras.
        Intent intent = new Intent(activity, AddTrendsActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTag", topicTag);
        activity.startActivity(intent);
    }

    /**
     * With no topic extras, the editor opens without any preset values; its result returns to this
     * Activity under requestColde.
     */
    public static void navToAddTrendsActivity(Activity activity, int requestColde) {
        Intent intent = new Intent(activity, AddTrendsActivity.class);
        activity.startActivityForResult(intent, requestColde);
    }

    /**
     * 去支付
     *
     * @param productsBean
     * @param context
     */
    public static void navToPayOrderInfoActivity(CommodityBean.DataBean.ProductsBean productsBean, Context context) {
        Intent intent = new Intent(context, PayOrderInfoActivity.class);
        // The product bean is the only extra, stored under "productsBean".
        intent.putExtra("productsBean", productsBean);
        context.startActivity(intent);
    }

    /**
     * Opens the coin top-up web page whose address is stored under COIN_WEB_URL in the sys_setting
     * preferences.
     */
    public static void navToPayMoneyActivityH5(Context context) {
        SPUtil spUtil = new SPUtil("sys_setting");
        String url = spUtil.getString("COIN_WEB_URL", "");
        // If nothing is stored, the default "" is returned and the method does nothing, without
        // opening any screen or showing any message.
        if (!StringUtil.isEmpty(url)) {
            Intent payIntent = new Intent(context, PayWebActivity.class);
            // The address is set as a direct "URI" extra, and the wx_pay marker is merged in from
            // a Bundle, as in the web branch of navToIntermalActivity.
            payIntent.putExtra("URI", url);
            Bundle b = new Bundle();
            b.putString("wx_pay", "isH5Pay=isH5Pay");
            payIntent.putExtras(b);
            context.startActivity(payIntent);
        }
    }

    /**
     * 金币
     *
     * @param context
     */
    public static void navToPayMoneyActivity(Context context) {
        Intent intent = new Intent(context, PayMoneyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 去vip
     *
     * @param context
     */
    public static void navToVipActivity(Context context) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    /**
     * Variant of navToVipActivity that returns the VIP screen's result to this Activity under the
     * given code.
     */
    public static void navToVipActivity(Activity context, int code) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivityForResult(intent, code);
    }

    /**
     * The key comes from VipChooseTimeActivity.VIPPRODUCTS, so the sender and the target share one
     * constant instead of a copied string.
     */
    public static void navToChooseVipTimeActivity(VipProductsBean vipProductsBean, final Activity context, int code) {
        Intent intent = new Intent(context, VipChooseTimeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(VipChooseTimeActivity.VIPPRODUCTS, vipProductsBean);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, code);
    }

    /**
     * Both the product and the chosen price are sent as Parcelables under VipPayActivity's own key
     * constants, and the result returns under code.
     */
    public static void navToVipPayActivity(VipProductsBean vipProductsBean, VipPricesBean vipPriceBean, final Activity context, int code) {
        Intent intent = new Intent(context, VipPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(VipPayActivity.VIP_PRODUCTS, vipProductsBean);
        bundle.putParcelable(VipPayActivity.VIP_PRICES, vipPriceBean);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, code);
    }

    /**
     * Same extras as the Activity overload above, but started without asking for a result.
     */
    public static void navToChooseVipTimeActivity(VipProductsBean vipProductsBean, final Context context) {
        Intent intent = new Intent(context, VipChooseTimeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(VipChooseTimeActivity.VIPPRODUCTS, vipProductsBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 去webview
     * @param rightTitle
     * @param title
     * @param url
     * @param context
     */
    public static void navToWebViewActivity(String rightTitle,String title,String url,Context context){
        // The WebActivity class is named explicitly, so unlike navToIntermalActivity there is no
        // action lookup and no parser fallback.
        Intent intent=new Intent(context, WebActivity.class);
        intent.putExtra("URI", url);
        intent.putExtra("title", title);
        intent.putExtra("rightTitle", rightTitle);
        context.startActivity(intent);
    }
    public static void navToFaceAuthActivity(Context context,String url){
        // The given url is sent under "upload_headpho_url" and is the face screen's only extra.
        Intent intent=new Intent(context, FaceAuthActivity.class);
        intent.putExtra("upload_headpho_url",url);
        context.startActivity(intent);
    }

    public static void navToFaceAuthResultActivity(Context context,boolean isAuthOK){
        // The outcome flag is passed under "isAuthOK".
        Intent intent=new Intent(context, FaceAuthResultActivity.class);
        intent.putExtra("isAuthOK",isAuthOK);
        context.startActivity(intent);
    }

}
