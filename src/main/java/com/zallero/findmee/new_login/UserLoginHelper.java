/*
 * Stores per-install login and feature settings in one private SharedPreferences file named
 * "userLoginHelper", opened lazily through getUserLoginSp and shared by every static accessor
 * below. Most members are paired setters and getters over fixed keys; setters write with apply(),
 * and getters fall back to per-key defaults when a key was never written. isLogin combines several
 * of these values to decide whether a caller may go on: it checks the context, then the IS_MI
 * flag, then a female user's cached profile, then the visitor flag. When a check fails it may show
 * a dialog or open LoginActivity, throttled by the shared isFastClick timestamp.
 */
package com.zallero.findmee.new_login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.login.entity.UserSession;
import com.zallero.findmee.new_login.ui.ObligedDialog2;
import com.bramemex.ziya.login.ui.activity.LoginActivity;
import com.bramemex.ziya.personal.model.PersonalInfo;
import com.bramemex.ziya.utils.LifeCycleUtil;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;

import java.math.BigDecimal;

public class UserLoginHelper {
    /**
     * Key for the clear-head flag. isClearUserHead reads true until setClearUserHeadTag has stored
     * false once, and no method here stores true again.
     */
    private static final String clearUserHeadTag = "clearUserHeadTagV2";
    /**
     * Timestamp shared by every isFastClick caller, including both throttled paths in isLogin. It
     * starts at 0, so the first call in a process always sees a large gap and returns false.
     */
    private static long lastClickTime;
    /**
     * Cached preferences handle; stays null until the first getUserLoginSp call fills it.
     */
    private static SharedPreferences userLoginSp;

    /**
     * Returns true when the caller may go on as a logged-in user. It returns false for a null or
     * finishing context, and for a female user whose stored profile is unverified or incomplete.
     * It also returns false for a visitor. Passing a flag (silent non-empty) suppresses the dialog
     * but keeps the false result; an empty array still shows it.
     */
    public static boolean isLogin(Context context, boolean... silent) {
        if (context == null) {
            return false;
        }
        // A finishing Activity gets false with no dialog and no navigation, so nothing is shown on
        // a closing screen.
        if (context instanceof Activity) {
            if (LifeCycleUtil.isFinishing((Activity) context)) {
                return false;
            }
        }
        // IS_MI defaults to true when never stored, so until setIS_MI(false) runs, every live
        // context passes here and the sex, profile and visitor checks below are skipped.
        if (IS_MI()) {
            return true;
        }
        // Female users must be verified and have a complete profile
        if ("2".equals(UserSession.getUserSex()) && context instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            // The profile comes from a cached server response in the separate
            // "michat_systemsetting" store, keyed by HttpApi.User.GET_USERINFO_BYSELF, not from
            // this class's file.
            SPUtil settings = new SPUtil("michat_systemsetting");
            String cachedInfo = settings.getString(HttpApi.User.GET_USERINFO_BYSELF, "");
            // With no cached response the user is refused silently: no dialog is shown, even when
            // no silent flag was passed.
            if (StringUtil.isEmpty(cachedInfo)) {
                return false;
            }
            ResponseResult responseResult = BaseHttpService.parseResponseResult(cachedInfo);
            // If the cached JSON holds no data, Gson can return null here, which is treated like
            // a missing cached response.
            PersonalInfo info = new Gson().fromJson(responseResult.getJsonData(), PersonalInfo.class);
            if (info == null) {
                return false;
            }
            // TextUtils.isEmpty treats both null and "" as missing, so either field absent makes
            // the profile incomplete.
            boolean infoIncomplete = TextUtils.isEmpty(info.height) || TextUtils.isEmpty(info.work);
            // Only the exact string "1" counts as verified; null or any other value fails.
            boolean verified = "1".equals(info.verify);
            Log.d("isLogin", "isLogin: " + info.verify);
            if (!verified || infoIncomplete) {
                // Because of the short-circuit, isFastClick runs only when no silent flag was
                // given, so silent calls leave the shared timestamp untouched.
                if (silent.length == 0 && !isFastClick(200)) {
                    // The dialog gets both the incomplete flag and the raw verify value, so it can
                    // tell which requirement failed.
                    ObligedDialog2 obligedDialog = new ObligedDialog2(infoIncomplete, info.verify);
                    obligedDialog.showDialog(appCompatActivity.getSupportFragmentManager(), "ObligedDialog");
                }
                return false;
            }
        }
        // Reached by non-female users, by female users whose context is not an AppCompatActivity,
        // and by female users who passed both profile checks.
        if (!isVisitor()) {
            return true;
        }
        // Repeat calls within 200 ms skip opening the login screen again.
        if (!isFastClick(200)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
        return false;
    }

    /**
     * Shared debounce across all callers. It is true when less than intervalMs ms has passed since
     * the previous call, and every call resets the timestamp, even a rejected one. Example: calls at
     * 0, 150 and 300 ms with intervalMs=200 return false, true, true.
     */
    public static boolean isFastClick(int intervalMs) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean fastClick = currentTimeMillis - lastClickTime < intervalMs;
        lastClickTime = currentTimeMillis;
        return fastClick;
    }

    /**
     * The value is stored as given; isVisitor is true only for the exact string "2", so any other
     * value, including null, means not a visitor.
     */
    public static void setIsVisitor(String visitor) {
        getUserLoginSp().edit().putString("isVisitor", visitor).apply();
    }

    public static boolean isVisitor() {
        return "2".equals(getUserLoginSp().getString("isVisitor", ""));
    }

    /**
     * Read back through getObliged: 2 makes isObliged true, 1 makes isObligedNotStart true, and
     * the default 0 makes both false.
     */
    public static void setObliged(int obliged) {
        getUserLoginSp().edit().putInt("obliged", obliged).apply();
    }

    public static boolean isObliged() {
        return getObliged() == 2;
    }

    public static boolean isObligedNotStart() {
        return getObliged() == 1;
    }

    public static int getObliged() {
        return getUserLoginSp().getInt("obliged", 0);
    }

    /**
     * A null, empty or whitespace-only text is ignored, so the previously stored text, or the
     * default, stays in effect.
     */
    public static void setLoginText(String loginText) {
        if (loginText != null && loginText.trim().length() != 0) {
            getUserLoginSp().edit().putString("loginText", loginText).apply();
        }
    }

    public static String getLoginText() {
        return getUserLoginSp().getString("loginText", "立即与美女私密互动");
    }

    public static void setMsgToHiFlag(boolean msgToHiFlag) {
        getUserLoginSp().edit().putBoolean("MsgToHiFlag", msgToHiFlag).apply();
    }

    public static boolean isMsgToHiFlag() {
        return getUserLoginSp().getBoolean("MsgToHiFlag", false);
    }

    /**
     * Can only set the flag to true; no method here clears it.
     */
    public static void setMsgSaveUserid() {
        getUserLoginSp().edit().putBoolean("MsgSaveUserid", true).apply();
    }

    public static boolean isMsgSaveUserid() {
        return getUserLoginSp().getBoolean("MsgSaveUserid", false);
    }

    public static boolean hasHotActivityMsg() {
        return getUserLoginSp().getBoolean("hotActivityMsg", false);
    }

    public static void setHotActivityMsg(boolean hasMsg) {
        getUserLoginSp().edit().putBoolean("hotActivityMsg", hasMsg).apply();
    }

    public static void setVisitorOpenStatus(boolean open) {
        getUserLoginSp().edit().putBoolean("visitorOpenStatus", open).apply();
    }

    /**
     * Defaults to true, so visitor access counts as open until false is stored.
     */
    public static boolean getVisitorOpenStatus() {
        return getUserLoginSp().getBoolean("visitorOpenStatus", true);
    }

    /**
     * Only the stored string "1" means on; the default "0" and any other value mean off.
     */
    public static boolean isOpenFateAutoCallSwitchBt() {
        return "1".equals(getUserLoginSp().getString("isOpenFateAutoCallSwitchBt", "0"));
    }

    public static void saveFateAutoCallSwitchBtStatus(String status) {
        getUserLoginSp().edit().putString("isOpenFateAutoCallSwitchBt", status).apply();
    }

    public static void setQiNiuHost(String host) {
        getUserLoginSp().edit().putString("qiniu_host", host).apply();
    }

    public static String getQiNiuHost() {
        // Used until setQiNiuHost stores a host.
        return getUserLoginSp().getString("qiniu_host", "https://img2.media-host.example/");
    }

    public static void setClearUserHeadTag() {
        getUserLoginSp().edit().putBoolean(clearUserHeadTag, false).apply();
    }

    public static boolean isClearUserHead() {
        return getUserLoginSp().getBoolean(clearUserHeadTag, true);
    }

    public static void setIS_MI(boolean isMi) {
        getUserLoginSp().edit().putBoolean("IS_MI", isMi).apply();
    }

    /**
     * Default true when the key was never written; isLogin returns early on this value.
     */
    public static boolean IS_MI() {
        return getUserLoginSp().getBoolean("IS_MI", true);
    }

    public static void setThroughTrainStatus(int status) {
        getUserLoginSp().edit().putInt("THROUGH_TRAIN_STATUS", status).apply();
    }

    /**
     * Until setIsPerfectUserInfo has written the key, the answer comes from
     * SPUtil.readIsFristSP("SettingParam"); after that, the stored value always wins.
     */
    public static boolean isPerfectUserInfo() {
        boolean readIsFristSP = SPUtil.readIsFristSP("SettingParam");
        return getUserLoginSp().getBoolean("isPerfectUserInfo", readIsFristSP);
    }

    public static void setIsPerfectUserInfo(boolean perfect) {
        getUserLoginSp().edit().putBoolean("isPerfectUserInfo", perfect).apply();
    }

    public static void setFirstInstall(boolean firstInstall) {
        getUserLoginSp().edit().putBoolean("isFirstInstall", firstInstall).apply();
    }

    public static boolean isFirstInstall() {
        return getUserLoginSp().getBoolean("isFirstInstall", true);
    }

    public static void setFateListUnRead(boolean unRead) {
        getUserLoginSp().edit().putBoolean("FateListUnRead", unRead).apply();
    }

    public static boolean isFateListUnRead() {
        return getUserLoginSp().getBoolean("FateListUnRead", false);
    }

    public static void setIsSeeSpeed(boolean seeSpeed) {
        getUserLoginSp().edit().putBoolean("isSeeSpeed", seeSpeed).apply();
    }

    public static boolean isSeeSpeed() {
        return getUserLoginSp().getBoolean("isSeeSpeed", false);
    }

    public static boolean enableNewFateCall() {
        return getUserLoginSp().getBoolean("enableNewFateCall", true);
    }

    public static void setEnableNewFateCall(boolean enable) {
        getUserLoginSp().edit().putBoolean("enableNewFateCall", enable).apply();
    }

    public static void setSpeedVideoIcon(String icon) {
        getUserLoginSp().edit().putString("speedVideoIcon", icon).apply();
    }

    public static void setSpeedVoiceIcon(String icon) {
        getUserLoginSp().edit().putString("speedVoiceIcon", icon).apply();
    }

    public static String getSpeedVideoIcon() {
        // Null when never set, so callers must handle a missing icon.
        return getUserLoginSp().getString("speedVideoIcon", null);
    }

    public static String getSpeedVoiceIcon() {
        return getUserLoginSp().getString("speedVoiceIcon", null);
    }

    public static void setAuthRewardImage(String image) {
        getUserLoginSp().edit().putString("authRewardImage", image).apply();
    }

    public static String getAuthRewardImage() {
        // Null when never set.
        return getUserLoginSp().getString("authRewardImage", null);
    }

    /**
     * Kept as a string, with default "8" when never set.
     */
    public static String getSpeedFreeTime() {
        return getUserLoginSp().getString("speedFreeTime", "8");
    }

    public static void setSpeedFreeTime(String freeTime) {
        getUserLoginSp().edit().putString("speedFreeTime", freeTime).apply();
    }

    public static void setHotActivityIcon(String icon) {
        getUserLoginSp().edit().putString("hotActivityIcon", icon).apply();
    }

    public static void setHotActivityHead(String head) {
        getUserLoginSp().edit().putString("hotActivityHead", head).apply();
    }

    public static String getHotActivityIcon() {
        return getUserLoginSp().getString("hotActivityIcon", "");
    }

    public static String getHotActivityHead() {
        return getUserLoginSp().getString("hotActivityHead", "");
    }

    /**
     * Defaults to 0.8 until setNsfwScore stores a parsed value.
     */
    public static float getNsfwScore() {
        return getUserLoginSp().getFloat("nsfwScore", 0.8f);
    }

    /**
     * Parsing goes through BigDecimal, so "0.75" is stored as 0.75f. A null or non-numeric string
     * throws inside the try, the error is only printed, and the stored score stays unchanged.
     */
    public static void setNsfwScore(String score) {
        try {
            getUserLoginSp().edit().putFloat("nsfwScore", new BigDecimal(score).floatValue()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to 10 when never set.
     */
    public static int getPerSecUploadImg() {
        return getUserLoginSp().getInt("perSecUploadImg", 10);
    }

    public static void setPerSecUploadImg(int perSecUploadImg) {
        getUserLoginSp().edit().putInt("perSecUploadImg", perSecUploadImg).apply();
    }

    /**
     * Defaults to 82 when never set.
     */
    public static int getZipScore() {
        return getUserLoginSp().getInt("zipScore", 82);
    }

    public static void setZipScore(int zipScore) {
        getUserLoginSp().edit().putInt("zipScore", zipScore).apply();
    }

    public static void setBeautyLevel(int level) {
        getUserLoginSp().edit().putInt("BeautyLevel", level).apply();
    }

    public static int getBeautyLevel() {
        // Both this level and the whitening level default to 100 when never set.
        return getUserLoginSp().getInt("BeautyLevel", 100);
    }

    public static void setWhiteningLevel(int level) {
        getUserLoginSp().edit().putInt("WhiteningLevel", level).apply();
    }

    public static int getWhiteningLevel() {
        return getUserLoginSp().getInt("WhiteningLevel", 100);
    }

    public static int getThroughTrainStatus() {
        // Defaults to 1 when never set.
        return getUserLoginSp().getInt("THROUGH_TRAIN_STATUS", 1);
    }

    /**
     * Opens the file through the application context on first use and reuses the cached handle
     * after that. MiChatApplication.getContext() must already return a context on that first call.
     */
    private static SharedPreferences getUserLoginSp() {
        if (userLoginSp == null) {
            userLoginSp = MiChatApplication.getContext().getSharedPreferences("userLoginHelper", Context.MODE_PRIVATE);
        }
        return userLoginSp;
    }


    /**
     * The Boolean is unboxed by putBoolean, so passing null throws a NullPointerException before
     * anything is written.
     */
    public static void setIntimateIsOpen(Boolean isOpen) {
        getUserLoginSp().edit().putBoolean("intimateIsOpen", isOpen).apply();
    }

    public static void setOpenVieChat(String openVieChat) {
        getUserLoginSp().edit().putString("openVieChat", openVieChat).apply();
    }

    public static String getOpenVieChat() {
        // Defaults to the string "0" when never set.
        return getUserLoginSp().getString("openVieChat", "0");
    }

    public static Boolean getIntimateIsOpen() {
        // Boxes the stored primitive; it is false when never set and never null.
        return Boolean.valueOf(getUserLoginSp().getBoolean("intimateIsOpen", false));
    }
}
