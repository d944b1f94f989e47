/*
 * Gathers the app's screen-opening calls. Each static method builds an explicit Intent for one
 * target screen, puts its arguments in as extras under fixed keys, and starts it. It starts from
 * the given Context or, when no Context is passed, from MiChatApplication.getContext() with
 * FLAG_ACTIVITY_NEW_TASK. No state is kept between calls; the shared inputs read are
 * AppConstants.IS_MI, UserSession.getUserid(), the "guardswitch" value in the "sys_setting"
 * preferences and MiChatApplication.missCallRecordBeanList. The keys written here must match what
 * each receiving screen reads, so renaming one means changing both sides.
 */
package com.bramemex.ziya.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.ui.activity.SeeLocationActivity;
import com.bramemex.ziya.common.activity.CommonPermissionDialog;
import com.bramemex.ziya.common.activity.CommonSystemDialog;
import com.bramemex.ziya.common.activity.SayHellowActivity;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.douyin.OtherUserInfoActivity;
import com.bramemex.ziya.home.entity.RandSendUserBean;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.ui.activity.AccusationUserActivity;
import com.bramemex.ziya.home.ui.activity.BannerActivity;
import com.bramemex.ziya.home.ui.activity.FastActivity;
import com.bramemex.ziya.home.ui.activity.FastVipActivity;
import com.bramemex.ziya.home.ui.activity.GiftShopActivity;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.home.ui.activity.MissCallActivity;
import com.bramemex.ziya.home.ui.activity.MyselfUserInfoActivity;
import com.bramemex.ziya.home.ui.activity.OtherUserGiftsActivity;
import com.bramemex.ziya.home.ui.activity.OtherUserHonorsActivity;
import com.bramemex.ziya.home.ui.activity.PersonalTailorGiftActivity;
import com.bramemex.ziya.home.ui.activity.RandSendUserActivity;
import com.bramemex.ziya.home.ui.activity.TailorGiftCompileActivity;
import com.bramemex.ziya.home.ui.fragment.FollowDialog;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.login.ui.activity.ChooseSexActivity;
import com.bramemex.ziya.login.ui.activity.LoginActivity;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.personal.ui.activity.AboutActivity;
import com.bramemex.ziya.personal.ui.activity.TrendsActivity;
import com.bramemex.ziya.utils.SPUtil;
import com.quatetia.DebugHomeActivity;

/**
 * All methods are static, so callers use them without creating an instance.
 */
public class HomeIntentManager {

    /**
     * Opens the home screen with the int location as extra "location". With IS_MI true the target
     * is DebugHomeActivity, otherwise HomeActivity2. MiChatApplication's finishActivity() is
     * called first, before the new screen is started.
     */
    public static void navToHomeActivity(Context context, int location) {
        Intent intent = null;
        if (AppConstants.IS_MI) {
            intent = new Intent(context, DebugHomeActivity.class);
        } else {
            intent = new Intent(context, HomeActivity2.class);
        }
        MiChatApplication.getContext().finishActivity();

        Bundle bundle = new Bundle();
        intent.putExtra("location", location);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Same steps as navToHomeActivity, but the target is HomeActivity2 whatever IS_MI holds.
     */
    public static void navToHomeActivitySv(Context context, int location) {
        Intent intent = new Intent(context, HomeActivity2.class);
        MiChatApplication.getContext().finishActivity();

        Bundle bundle = new Bundle();
        intent.putExtra("location", location);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens HomeActivity2 with location and the SysParamBean under "data". Unlike the two methods
     * above, it skips the finishActivity() call.
     */
    public static void navToHomeActivity2(Context context, int location, SysParamBean sysParamBean) {
        Intent intent = new Intent(context, HomeActivity2.class);
        Bundle bundle = new Bundle();
        intent.putExtra("location", location);

        intent.putExtra("data",sysParamBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Passes hasbindmode and sex as String extras; either may be null, and Intent stores a null
     * String extra as it is.
     */
    public static void navToLoginActivity(Context context,String hasbindmode,String sex) {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();

        intent.putExtra("hasbindmode", hasbindmode);
        intent.putExtra("sex", sex);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Picks the fast-match screen by moretype: 0 opens FastVipActivity, and any other value (e.g.
     * 1 or -1) opens FastActivity. Both screens receive the same bundle, with moretype under
     * "more" and the list passed as one String under "data".
     */
    public static void navToFastActivity(Context context,String fastVipModelList, String title, String subtitle, int moretype) {

        Intent intent=null;
        if(moretype==0) {
            intent = new Intent(context, FastVipActivity.class);
        } else {
            intent = new Intent(context, FastActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("more", moretype);
        bundle.putString("title", title);
        bundle.putString("data",fastVipModelList);
        bundle.putString("subtitle", subtitle);
        intent.putExtras(bundle);
        // NEW_TASK lets this start from a non-Activity context, which Android otherwise rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * All six values go in as String extras under keys equal to the parameter names; null values
     * are stored as null.
     */
    public static void navtoGiftShopActivity(Context context,String mode, String immode, String userid, String type, String timetype, String fromuserid) {
        Intent intent = new Intent(context, GiftShopActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mode", mode);
        bundle.putString("immode", immode);
        bundle.putString("userid", userid);
        bundle.putString("type", type);
        bundle.putString("timetype", timetype);
        bundle.putString("fromuserid", fromuserid);
        intent.putExtras(bundle);
        // Same reason as in navToFastActivity: the caller's context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens ChooseSexActivity with no extras.
     */
    public static void navToChooseSexActivity(Context context) {
        Intent intent = new Intent(context, ChooseSexActivity.class);
        Bundle bundle = new Bundle();

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * otheruserid must be non-null, since equals is called on it. When it is the signed-in user's
     * id, MyselfUserInfoActivity opens instead. Otherwise the id goes in as "userid", and the
     * screen only starts when IS_MI is false. With IS_MI true, the method builds the intent and
     * returns without starting anything.
     */
    public static void navToOtherUserInfoActivity(Context context,String otheruserid) {
        Intent intent=null;
        if(otheruserid.equals(UserSession.getUserid())) {
            navToMyselfUserInfoActivity(context,otheruserid);
        } else {
            SPUtil sPUtil=new SPUtil("sys_setting");
            // The intent is created only when "guardswitch" in "sys_setting" is not "Y" (default
            // "N"). When it is "Y", intent stays null and nothing opens.
            if(!sPUtil.getString("guardswitch","N").equals("Y")) {
                intent=new Intent(context,OtherUserInfoActivity.class);
            }
            if(intent==null) {
                return;
            }
            intent.putExtra("userid", otheruserid);
            if(!AppConstants.IS_MI) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens the own-profile screen. Both navToOtherUserInfoActivity overloads call it when the id
     * is the session user's.
     */
    public static void navToMyselfUserInfoActivity(Context context,String userid) {
        Intent intent = new Intent(context, MyselfUserInfoActivity.class);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }

    /**
     * location is a String here, unlike the int location of the home methods; isSelf travels as an
     * int extra.
     */
    public static void navToSeeLocationActivity(Context context,String location,int isSelf) {
        Intent intent = new Intent(context, SeeLocationActivity.class);
        intent.putExtra("location", location);
        intent.putExtra("isSelf", isSelf);
        context.startActivity(intent);
    }

    /**
     * Parcelable overload of the method above, with the same self-check and the same IS_MI rule.
     * otherUserInfoReqParam and its userid must be non-null. The receiver gets the whole param
     * under "otheruserinfo" rather than a "userid" extra.
     */
    public static void navToOtherUserInfoActivity(Context context,OtherUserInfoReqParam otherUserInfoReqParam) {
        Intent intent=null;
        if(otherUserInfoReqParam.userid.equals(UserSession.getUserid())) {
            navToMyselfUserInfoActivity(context,otherUserInfoReqParam.userid);
        } else {
            SPUtil sPUtil=new SPUtil("sys_setting");
            // Same "guardswitch" rule as the String overload: with "Y" the intent stays null and
            // nothing opens.
            if(!sPUtil.getString("guardswitch","N").equals("Y")) {
                intent=new Intent(context,OtherUserInfoActivity.class);
            }
            if(intent==null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("otheruserinfo",otherUserInfoReqParam);
            intent.putExtras(bundle);
            if(!AppConstants.IS_MI) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens BannerActivity for the given user with the id as "userid".
     */
    public static void navToOtherUserInfoPhoto(Context context,String otheruserid) {
        Intent intent = new Intent(context, BannerActivity.class);
        intent.putExtra("userid", otheruserid);
        context.startActivity(intent);
    }

    /**
     * ginftype goes under "type" beside the id, so one gifts screen can serve several kinds of
     * listing.
     */
    public static void navToOtherUserInfoGifts(Context context,String otheruserid,String ginftype) {
        Intent intent = new Intent(context, OtherUserGiftsActivity.class);
        intent.putExtra("userid", otheruserid);
        intent.putExtra("type", ginftype);
        context.startActivity(intent);
    }

    /**
     * Puts "userid" through a Bundle while the neighbouring methods use putExtra. Both end up in
     * the same extras, so the receiver reads the key the same way.
     */
    public static void navToOtherUserInfoHonors(Context context,String otheruserid) {
        Intent intent = new Intent(context, OtherUserHonorsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userid", otheruserid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void navToOtherUserInfoThends(Context context,String otheruserid) {
        Intent intent = new Intent(context, TrendsActivity.class);
        intent.putExtra("userid", otheruserid);
        context.startActivity(intent);
    }

    public static void navToAccusationUser(Context context,String otheruserid) {
        Intent intent = new Intent(context, AccusationUserActivity.class);
        intent.putExtra("userid", otheruserid);
        context.startActivity(intent);
    }

    /**
     * The key comes from RandSendUserActivity.RANDSENDUSERLIST, so sender and receiver share one
     * constant.
     */
    public static void navToRandSendUser(Context context,RandSendUserBean randSendUserBean) {
        Intent intent = new Intent(context, RandSendUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(RandSendUserActivity.RANDSENDUSERLIST,randSendUserBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The keys are SayHellowActivity's own constants, which keeps this side in step with the
     * reader.
     */
    public static void navToSayhellowActivity(Context context,String otheruid,String ohternickname,String headpho_url) {
        Intent intent = new Intent(context, SayHellowActivity.class);
        intent.putExtra(SayHellowActivity.USER_ID, otheruid);
        intent.putExtra(SayHellowActivity.NICKNAME, ohternickname);
        intent.putExtra(SayHellowActivity.HEADPHO_URL, headpho_url);
        context.startActivity(intent);
    }

    /**
     * Starts the permission dialog from the application context, so callers need no Context. The
     * parameter order (content, type, title) differs from the order in which the extras are
     * written.
     */
    public static void navToCommonPermissionActivity(String hintContent, String permissionType, String hintTitle) {
        Intent intent = new Intent(MiChatApplication.getContext(), CommonPermissionDialog.class);

        intent.putExtra("hintTitle", hintTitle);
        intent.putExtra("hintContent", hintContent);
        intent.putExtra("permissionType", permissionType);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }

    /**
     * Hands jsonData to CommonSystemDialog as one String under its intentKey; this method does not
     * parse or check it.
     */
    public static void navToCommonActivity(String jsonData) {
        Intent intent = new Intent(MiChatApplication.getContext(), CommonSystemDialog.class);

        intent.putExtra(CommonSystemDialog.intentKey, jsonData);


        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }

    /**
     * Starts FollowDialog from the application context with the followed user's id as "userid".
     */
    public static void navToFollowActivity(String followid) {
        Intent intent = new Intent(MiChatApplication.getContext(), FollowDialog.class);

        intent.putExtra("userid", followid);


        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }




    public static void navtoAboutActivity(Context context) {
        Intent intent =new Intent(context,AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens only when the shared missed-call list exists and is non-empty. Any exception is
     * printed and swallowed so callers never see it.
     */
    public static void navtoMissCallActivity() {
        try{
            // The null check comes first, and && stops there, so size() is not called on a missing
            // list.
            if(MiChatApplication.missCallRecordBeanList!=null && MiChatApplication.missCallRecordBeanList.size() > 0) {
                Intent intent=new Intent(MiChatApplication.getContext(),MissCallActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MiChatApplication.getContext().startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void navtoTailorGiftActivity(Context context){
        Intent intent=new Intent(context, PersonalTailorGiftActivity.class);
        context.startActivity(intent);
    }
    /**
     * Passes three ints and three Strings as bundle extras under keys equal to the parameter
     * names; giftName, giftUrl and giftmode may be null.
     */
    public static void  navtoTailorGiftCompileActivity(Context mcontext,int tailorGift,int giftPrice,int giftId,
                                                       String giftName, String giftUrl,String giftmode){
        Intent intent=new Intent(mcontext, TailorGiftCompileActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("tailorGift",tailorGift);
        bundle.putInt("giftPrice",giftPrice);
        bundle.putInt("giftId",giftId);
        bundle.putString("giftName",giftName);
        bundle.putString("giftUrl",giftUrl);
        bundle.putString("giftmode",giftmode);
        intent.putExtras(bundle);
        mcontext.startActivity(intent);
    }
}
