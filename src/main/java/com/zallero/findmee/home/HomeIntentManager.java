/*
 * Static helpers that build Intents and start screens, each choosing a destination activity and
 * packing extras under string keys that the receiving screen reads. Several helpers branch on
 * UserLoginHelper.IS_MI(), on settings saved through SPUtil, or on the current session. The home
 * path picks between the debug, bind-phone, near and main home screens, and the other-user profile
 * paths may redirect to the self profile or start nothing at all. Helpers without a Context
 * argument start through MiChatApplication.getContext() and add FLAG_ACTIVITY_NEW_TASK. No state
 * is kept between calls, so settings and session are read again on every call.
 */
package com.zallero.findmee.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quatetia.DebugHomeActivity;
import com.zallero.findmee.app.InitImService;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.chat.ui.activity.SeeLocationActivity;
import com.zallero.findmee.common.activity.CommonPermissionDialog;
import com.zallero.findmee.common.activity.CommonSystemDialog;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.douyin.OtherUserInfoActivity;
import com.zallero.findmee.home.entity.RandSendUserBean;
import com.zallero.findmee.home.near.NearActivity;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.home.ui.activity.AccusationUserActivity;
import com.zallero.findmee.home.ui.activity.BannerActivity;
import com.zallero.findmee.home.ui.activity.BindPhoneActivity2;
import com.zallero.findmee.home.ui.activity.FastActivity;
import com.zallero.findmee.home.ui.activity.FastVipActivity;
import com.zallero.findmee.home.ui.activity.GiftShopActivity;
import com.zallero.findmee.home.ui.activity.HomeActivity2;
import com.zallero.findmee.home.ui.activity.MedalInfoActivity;
import com.zallero.findmee.home.ui.activity.MedalInfoManActivity;
import com.zallero.findmee.home.ui.activity.MissCallActivity;
import com.zallero.findmee.home.ui.activity.MyselfUserInfoActivity;
import com.zallero.findmee.home.ui.activity.OtherUserGiftsActivity;
import com.zallero.findmee.home.ui.activity.PersonalTailorGiftActivity;
import com.zallero.findmee.home.ui.activity.RandSendUserActivity;
import com.zallero.findmee.home.ui.activity.RandSendUserActivity2;
import com.zallero.findmee.home.ui.activity.TailorGiftCompileActivity;
import com.zallero.findmee.home.ui.fragment.FollowDialog;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.login.ui.activity.ChooseSexActivity;
import com.zallero.findmee.login.ui.activity.LoginActivity;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.personal.service.SettingService;
import com.zallero.findmee.personal.ui.activity.AboutActivity;
import com.zallero.findmee.personal.ui.activity.TrendsActivity;
import com.zallero.findmee.push.system.PushManager;
import com.zallero.findmee.utils.BuriedPointUtil;
import com.zallero.findmee.utils.DataHolder;
import com.zallero.findmee.utils.EncodeUtils;
import com.zallero.findmee.utils.ExceptionLogUtil;
import com.zallero.findmee.utils.SPUtil;
import com.zallero.findmee.utils.StringUtil;
import com.zallero.findmee.utils.ToastUtil;

import java.util.HashMap;

/**
 * 页面跳转管理器
 */

public class HomeIntentManager {

    /**
     * Logs into IM first, then picks a home screen. In the IS_MI branch it records a home entry
     * with is_check true, calls SettingService.getSayList and targets DebugHomeActivity. Otherwise
     * it may divert to phone binding or NearActivity and return early, and only the remaining path
     * targets HomeActivity2 and reaches the shared extras code at the bottom.
     */
    public static void navToHomeActivity(Context context, int location) {
        InitImService.getInstance().loginIm();

        Intent intent_home = null;
        if (UserLoginHelper.IS_MI()) {
            HashMap hashtable = BuriedPointUtil.getHashData("is_check", true);
            hashtable.put("type", "enter");
            BuriedPointUtil.getInstance().saveData("home", hashtable);
            SettingService settingService = new SettingService();
            settingService.getSayList();
            //进入debugHome首页
            intent_home = new Intent(context, DebugHomeActivity.class);
        } else {
            // finishActivity is skipped only when the caller is a NearActivity. Every other caller
            // runs it before any check, so it also runs ahead of the early bind-phone and near
            // returns.
            if (!(context instanceof NearActivity))
                MiChatApplication.getContext().finishActivity();
            // Reads the cached system parameters stored under GET_SYS_PARAM in the
            // michat_systemsetting preferences, parsing an empty string when nothing is stored.
            SysParamBean syspamBean = SysParamBean.paseSysPamData(new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, ""));
            //是否需要绑定手机号
            boolean needBindPhone = syspamBean.needBindPhone;
            boolean regverLtneedVer = syspamBean.regverLtneedVer;
            // bind_phone is held encrypted, so it is decrypted before the emptiness test below.
            String bindphone = EncodeUtils.Companion.decrypt(syspamBean.bind_phone);
            // The bind-phone screen opens only when all three hold: no bound phone, needBindPhone
            // true and regverLtneedVer true. For example, an empty bind_phone with needBindPhone
            // false falls through to the is_register check.
            if (StringUtil.isEmpty(bindphone) && needBindPhone && regverLtneedVer) {
                context.startActivity(new Intent(context, BindPhoneActivity2.class));
                return;
            }
            // A stored is_register of 2 sends the user to NearActivity instead of home, before the
            // push id is bound or the home entry is recorded.
            if (SPUtil.readSystemSettingSP("is_register") == 2) {
                context.startActivity(new Intent(context, NearActivity.class));
                return;
            }
            // Reached only after both early returns, so the push id is bound only when the main
            // home screen is about to open.
            PushManager.bindPushId();//绑定ID
            intent_home = new Intent(context, HomeActivity2.class);
            HashMap hashtable = BuriedPointUtil.getHashData("is_check", false);
            hashtable.put("type", "enter");
            BuriedPointUtil.getInstance().saveData("home", hashtable);
        }

        // Only location travels as an extra, and it does so for both home screens. The Bundle is
        // empty, so putExtras adds nothing.
        Bundle bundle_home = new Bundle();
        intent_home.putExtra("location", location);
        intent_home.putExtras(bundle_home);
        context.startActivity(intent_home);
    }

    /**
     * Opens the main home screen directly, with no IM login, settings checks, push binding or
     * analytics. It still runs finishActivity first, for every caller.
     */
    public static void navToHomeActivitySv(Context context, int location) {
        Intent intent_home = new Intent(context, HomeActivity2.class);
        MiChatApplication.getContext().finishActivity();
        Bundle bundle_home = new Bundle();
        intent_home.putExtra("location", location);
        intent_home.putExtras(bundle_home);
        context.startActivity(intent_home);
    }

    /**
     * Unlike the two helpers above, this one neither finishes activities nor runs any checks, and
     * it hands the caller's already parsed SysParamBean over as the data extra.
     */
    public static void navToHomeActivity2(Context context, int location, SysParamBean syspamBean) {
        Intent intent_home = new Intent(context, HomeActivity2.class);

        Bundle bundle_home = new Bundle();
        intent_home.putExtra("location", location);
        intent_home.putExtra("data", syspamBean);
        intent_home.putExtras(bundle_home);
        context.startActivity(intent_home);
    }

    /**
     * In IS_MI mode LoginActivity always opens. Otherwise, when visitor mode is open, login is
     * skipped: the push id is bound and HomeActivity2 opens directly. Both destinations receive
     * the hasbindmode and sex extras.
     */
    public static void navToLoginActivity(Context context,String hasbindmode,String sex) {
        Intent loginIntent = null;
        if(UserLoginHelper.IS_MI()){
            loginIntent = new Intent(context, LoginActivity.class);
        }else {
            if(UserLoginHelper.getVisitorOpenStatus()){
                PushManager.bindPushId();
                loginIntent = new Intent(context, HomeActivity2.class);
            }else {
                loginIntent = new Intent(context, LoginActivity.class);
            }
        }
        Bundle bundle_login = new Bundle();
        loginIntent.putExtra("hasbindmode",hasbindmode);
        loginIntent.putExtra("sex",sex);
        loginIntent.putExtras(bundle_login);
        context.startActivity(loginIntent);

    }

    // more 为0时进入FastVipActivity，否则进入FastActivity
    public static void navToFastActivity(Context context, String data, String title, String subtitle,int more) {
        Intent fastIntent = null;
        if (more == 0)
            fastIntent = new Intent(context, FastVipActivity.class);
        else
            fastIntent = new Intent(context, FastActivity.class);

        // All four values go in the same Bundle whichever activity was picked, so, for example,
        // FastVipActivity also receives more as 0.
        Bundle bundle_fast = new Bundle();
        bundle_fast.putInt("more",more);
        bundle_fast.putString("title", title);
        bundle_fast.putString("data", data);
        bundle_fast.putString("subtitle", subtitle);
        fastIntent.putExtras(bundle_fast);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a caller context that is not an activity.
        // The gift shop helper below does the same.
        fastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(fastIntent);
    }

    /**
     * Keys differ from parameter names: extxtmode is stored as immode and giftid as timetype, so
     * the gift shop reads these keys, not the parameter names.
     */
    public static void navtoGiftShopActivity(Context context, String mode, String extxtmode, String userid, String type, String giftid,String fromuserid) {
        Intent giftintent = null;
        giftintent = new Intent(context, GiftShopActivity.class);
        Bundle giftBundle = new Bundle();
        giftBundle.putString("mode", mode);
        giftBundle.putString("immode", extxtmode);
        giftBundle.putString("userid", userid);
        giftBundle.putString("type", type);
        giftBundle.putString("timetype", giftid);
        giftBundle.putString("fromuserid", fromuserid);
        giftintent.putExtras(giftBundle);
        giftintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(giftintent);
    }

    public static void navToChooseSexActivity(Context context) {
        Intent intent_choose_sex = null;
        intent_choose_sex = new Intent(context, ChooseSexActivity.class);

        Bundle bundle_choose_sex = new Bundle();
        intent_choose_sex.putExtras(bundle_choose_sex);
        context.startActivity(intent_choose_sex);
    }

    /**
     * A null or empty userid shows a toast and stops, and the signed-in user's own id is sent to
     * the self profile. Otherwise OtherUserInfoActivity opens only when guardswitch is not Y and
     * IS_MI() is false; in those other cases nothing is started and nothing is shown.
     */
    public static void navToOtherUserInfoActivity(Context context, String userid) {

        if (userid == null || userid.length() == 0) {
            ToastUtil.showShortToastCenter("获取该用户资料失败，请稍后重试噢");
            return;
        }

        if (userid.equals(UserSession.getUserid())) {
            navToMyselfUserInfoActivity(context, userid);
            return;
        }
        Intent intent = null;
        // A missing guardswitch reads as N, which allows the profile screen to open.
        String guardswitch = new SPUtil("sys_setting").getString("guardswitch", "N");
        if(guardswitch.equals("Y")){
            // 开关打开时不跳转
        }else {
            intent = new Intent(context, OtherUserInfoActivity.class);
            intent.putExtra("userid", userid);
        }

        // intent stays null when guardswitch is Y, and IS_MI mode blocks the start even when an
        // intent was built.
        if(intent != null && !UserLoginHelper.IS_MI()){
            context.startActivity(intent);
        }

    }

    public static void navToMyselfUserInfoActivity(Context context, String userid) {
        Intent intent = new Intent(context, MyselfUserInfoActivity.class);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }

    /**
     * The userid argument is sent under the location key, so SeeLocationActivity receives it as
     * location.
     */
    public static void navToSeeLocationActivity(Context context, String userid, int isSelf) {
        Intent intent = new Intent(context, SeeLocationActivity.class);
        intent.putExtra("location", userid);
        intent.putExtra("isSelf", isSelf);
        context.startActivity(intent);
    }

    /**
     * Follows the same rules as the userid overload but without its empty-id check, so reqParam
     * and reqParam.userid must be non-null or equals throws NullPointerException.
     */
    public static void navToOtherUserInfoActivity(Context context, OtherUserInfoReqParam reqParam) {

        if (reqParam.userid.equals(UserSession.getUserid())) {
            navToMyselfUserInfoActivity(context, reqParam.userid);
            return;
        }
        Intent intent = null;
        String guardswitch = new SPUtil("sys_setting").getString("guardswitch", "N");
        if(guardswitch.equals("Y")){
            // 开关打开时不跳转
        }else {
            intent = new Intent(context, OtherUserInfoActivity.class);
            // The whole request object is passed through DataHolder.putIntentData with this intent
            // instead of as a userid extra.
            DataHolder.getInstance().putIntentData(intent, reqParam);
        }
        if(intent != null && !UserLoginHelper.IS_MI()){
            context.startActivity(intent);
        }
    }


    public static void navToOtherUserInfoPhoto(Context context, String userid) {
        Intent intent = new Intent(context, BannerActivity.class);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }

    /**
     * The sex argument travels under the type key.
     */
    public static void navToOtherUserInfoGifts(Context context, String userid, String sex) {
        Intent intent = new Intent(context, OtherUserGiftsActivity.class);
        intent.putExtra("userid", userid);
        intent.putExtra("type", sex);
        context.startActivity(intent);
    }

    /**
     * Chooses a medal screen from the viewer's own sex and whether userid is their own. With
     * SELF_SEX "2", self opens MedalInfoActivity and anyone else opens MedalInfoManActivity; any
     * other SELF_SEX reverses this. For example, SELF_SEX "1" viewing another user opens
     * MedalInfoActivity. The extra key here is userId, not userid.
     */
    public static void navToOtherUserInfoHonors(Context context, String userid) {
        if ("2".equals(AppConstants.SELF_SEX)) {
            if(AppConstants.SELF_ID.equals(userid)){//检查是不是我自己
                Intent intent = new Intent(context, MedalInfoActivity.class);
                intent.putExtra("userId", userid);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context, MedalInfoManActivity.class);
                intent.putExtra("userId", userid);
                context.startActivity(intent);
            }
        } else {
            if(AppConstants.SELF_ID.equals(userid)){//检查是不是我自己
                Intent intent = new Intent(context, MedalInfoManActivity.class);
                intent.putExtra("userId", userid);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context, MedalInfoActivity.class);
                intent.putExtra("userId", userid);
                context.startActivity(intent);
            }

        }
    }

    public static void navToOtherUserInfoThends(Context context, String userid) {
        Intent intent = new Intent(context, TrendsActivity.class);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }

    /**
     * 举报页面跳转
     *
     * @param context
     * @param userid
     */
    public static void navToAccusationUser(Context context, String userid) {
        // Only the reported user's id is passed, under userid.
        Intent intent = new Intent(context, AccusationUserActivity.class);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }


    /**
     * 邀约页面
     *
     * @param context
     * @param randSendUserBean 传递的参数
     */
    public static void navToRandSendUser(Context context, RandSendUserBean randSendUserBean) {
        // Starts nothing unless UserLoginHelper.isLogin reports a login. The bean goes in as a
        // Parcelable under RandSendUserActivity's own key constant, so sender and receiver share
        // one key.
        if (!UserLoginHelper.isLogin(context))
            return;
        Intent intent = new Intent(context, RandSendUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(RandSendUserActivity.RANDSENDUSERLIST, randSendUserBean);
        intent.putExtras(bundle);
        ExceptionLogUtil.log();
        context.startActivity(intent);
    }

    /**
     * 邀约页面
     *
     * @param context
     * @param randSendUserBean 传递的参数
     */
    public static void navToRandSendUser2(Context context, RandSendUserBean randSendUserBean) {
        // Same login gate as navToRandSendUser, but it targets RandSendUserActivity2 and uses that
        // activity's key constant.
        if (!UserLoginHelper.isLogin(context))
            return;
        Intent intent = new Intent(context, RandSendUserActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(RandSendUserActivity2.RANDSENDUSERLIST, randSendUserBean);
        intent.putExtras(bundle);
        ExceptionLogUtil.log();
        context.startActivity(intent);
    }

    // hintTitle 弹窗标题  hintContent 弹窗内容 permissionType 类型
    public static void navToCommonPermissionActivity( String hintContent, String permissionType,String hintTitle) {
        // Parameters arrive as content, type, title, but the dialog reads them by key, so their
        // order here does not matter.
        Intent intent = new Intent(MiChatApplication.getContext(), CommonPermissionDialog.class);
        intent.putExtra("hintTitle", hintTitle);
        intent.putExtra("hintContent", hintContent);
        intent.putExtra("permissionType", permissionType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }

    public static void navToCommonActivity( String content) {
        Intent intent = new Intent(MiChatApplication.getContext(), CommonSystemDialog.class);
        // The key comes from CommonSystemDialog.intentKey, keeping the sender and the dialog on
        // the same name.
        intent.putExtra(CommonSystemDialog.intentKey, content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }

    public static void navToFollowActivity( String userid) {
        // Uses the application-level context like the dialog helpers above, so it needs no caller
        // context and adds FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(MiChatApplication.getContext(), FollowDialog.class);
        intent.putExtra("userid", userid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }

    public static void navtoAboutActivity(Context context) {
        Intent intent = new Intent(context,AboutActivity.class);
        context.startActivity(intent);
    }

    /*遗漏通话*/
    public static void navtoMissCallActivity() {
          // Opens the missed-call screen only when MiChatApplication.missCallRecordBeanList holds
          // at least one record; a null or empty list does nothing. Any exception from the check
          // or the start is printed and swallowed, so callers never see it.
          try {
              if(MiChatApplication.missCallRecordBeanList!=null && MiChatApplication.missCallRecordBeanList.size()>0){
                  Intent intent = new Intent(MiChatApplication.getContext(), MissCallActivity.class);
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  MiChatApplication.getContext().startActivity(intent);
              }
          }catch (Exception e){
              e.printStackTrace();
          }

    }

    /*礼物定制*/
    public static void navtoTailorGiftActivity(Context context) {
        Intent intent = new Intent(context, PersonalTailorGiftActivity.class);
        context.startActivity(intent);
    }

    public static void navtoTailorGiftCompileActivity(Context context,int tailorGift,int giftprice,int giftId,String giftname,String giftpicurl,String giftmode) {
        // Values go in under camel-case keys that differ from the parameter names: giftprice
        // becomes giftPrice, giftpicurl becomes giftUrl and giftname becomes giftName. The ints
        // and strings keep their types, so the edit screen must read them with the matching typed
        // getters.
        Intent intent = new Intent(context, TailorGiftCompileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tailorGift",tailorGift);
        bundle.putInt("giftPrice",giftprice);
        bundle.putInt("giftId",giftId);
        bundle.putString("giftName",giftname);
        bundle.putString("giftUrl",giftpicurl);
        bundle.putString("giftmode",giftmode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
