/*
 * Keeps the logged-in user's id, signature, sex and avatar in a static in-memory PersonalInfo,
 * backed by a store opened through SPUtil under the name user_session, which also holds the
 * password, prices and voice and video permissions. The id, signature and sex getters return the
 * in-memory value when it is non-empty; otherwise they reload all three from storage with
 * initSession and return the stored value, or "" if that is empty. Setters change memory only,
 * while saveSession and CleanSession copy memory to storage and the save methods write storage
 * directly. A value set in memory is therefore lost on restart unless a save call follows it.
 */
package com.bramemex.ziya.login.entity;

import android.text.TextUtils;

import com.bramemex.ziya.personal.model.PersonalInfo;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;

public class UserSession {
    private static PersonalInfo personalInfo = new PersonalInfo();

    private static final String USER_SESSION = "user_session";

    static SPUtil spUtil = new SPUtil(USER_SESSION);

    public static PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public static String getUserid() {
        if(!StringUtil.isEmpty(personalInfo.userid))
            return personalInfo.userid;
        else{
            // initSession refreshes all three fields, then userid is read from storage again; if
            // the stored value is empty, memory stays empty and the next call reads storage again.
            initSession();
            String userid = new SPUtil(USER_SESSION).getString("userid");
            if (TextUtils.isEmpty(userid)) {
                return "";
            } else {
                return userid;
            }
        }
    }

    public static String getUsersig() {
        if(!StringUtil.isEmpty(personalInfo.usersig))
            return personalInfo.usersig;
        else{
            initSession();
            String usersig = new SPUtil(USER_SESSION).getString("usersig");
            if (TextUtils.isEmpty(usersig)) {
                return "";
            } else {
                return usersig;
            }
        }
    }

    public static String getUserSex() {
        if(!StringUtil.isEmpty(personalInfo.sex))
            return personalInfo.sex;
        else{
            initSession();
            String sex = new SPUtil(USER_SESSION).getString("sex");
            if (TextUtils.isEmpty(sex)) {
                return "";
            } else {
                return sex;
            }
        }
    }

    /**
     * The password has no in-memory copy and is read from storage on every call.
     */
    public static String getPassword() {
        String passwrod = new SPUtil(USER_SESSION).getString("password");
        if (TextUtils.isEmpty(passwrod)) {
            return "";
        } else {
            return passwrod;
        }
    }

    /**
     * Memory only; the value reaches storage only through saveSession or CleanSession.
     */
    public static void setUsersig(String usersig) {
        personalInfo.usersig = usersig;
    }

    public static void setUserid(String userid) {
        personalInfo.userid = userid;
    }

    public static void setUserSex(String sex) {
        personalInfo.sex = sex;
    }

    /**
     * Writes storage without touching memory, so getUserSex keeps returning any non-empty
     * in-memory sex until initSession reloads it.
     */
    public static void saveUserSex(String sex) {
        new SPUtil(USER_SESSION).put("sex", sex);
    }

    /**
     * 将当前session写入存储
     */
    public static void CleanSession() {
        // Unlike saveSession it has no emptiness check and writes whatever memory holds,
        // overwriting stored values even when they are empty.
        new SPUtil(USER_SESSION).put("userid", personalInfo.userid);
        new SPUtil(USER_SESSION).put("usersig", personalInfo.usersig);
        new SPUtil(USER_SESSION).put("sex", personalInfo.sex);
    }

    /**
     * 保存登录用户的session
     */
    public static void saveSession() {
        // Nothing is written, not even sex, unless both userid and usersig are non-empty in
        // memory.
        if(!TextUtils.isEmpty(personalInfo.userid)&&!TextUtils.isEmpty(personalInfo.usersig)) {
            new SPUtil(USER_SESSION).put("userid", personalInfo.userid);
            new SPUtil(USER_SESSION).put("usersig", personalInfo.usersig);
            new SPUtil(USER_SESSION).put("sex", personalInfo.sex);
        }
    }

    /**
     * 动态加载登录用户的session
     */
    public static void initSession() {
            // Overwrites all three in-memory fields, discarding any value set through a setter but
            // not saved yet.
            personalInfo.userid = new SPUtil(USER_SESSION).getString("userid");
            personalInfo.usersig =new SPUtil(USER_SESSION).getString("usersig");
            personalInfo.sex =new SPUtil(USER_SESSION).getString("sex");
    }

    public static void savePassword(String passwrod) {
        new SPUtil(USER_SESSION).put("password", passwrod);
    }

    public static void saveVideoPrice(String VideoPrice) {
        new SPUtil(USER_SESSION).put("videoPrice", VideoPrice);
    }

    public static String getVideoPrice() {
        String videoPrice = new SPUtil(USER_SESSION).getString("videoPrice");
        if (TextUtils.isEmpty(videoPrice)) {
            return "";
        } else {
            return videoPrice;
        }
    }

    public static void saveSoundPrice(String soundPrice) {
        new SPUtil(USER_SESSION).put("soundPrice", soundPrice);
    }

    public static String getSoundPrice() {
        String soundPrice = new SPUtil(USER_SESSION).getString("soundPrice");
        if (TextUtils.isEmpty(soundPrice)) {
            return "";
        } else {
            return soundPrice;
        }
    }

    public static void savePriceDesc(String priceDesc) {
        new SPUtil(USER_SESSION).put("priceDesc", priceDesc);
    }

    public static String getPriceDesc() {
        String priceDesc = new SPUtil(USER_SESSION).getString("priceDesc");
        if (TextUtils.isEmpty(priceDesc)) {
            // An empty or missing stored description falls back to the fixed text "coins/min".
            return "coins/min";
        } else {
            return priceDesc;
        }
    }

    public static String getCanVoice() {
        // Reads with a second argument of "1"; if the result is still empty, "" is returned.
        String canvoice = new SPUtil(USER_SESSION).getString("canvoice", "1");
        if (TextUtils.isEmpty(canvoice)) {
            return "";
        } else {
            return canvoice;
        }
    }

    public static String getCanVideo() {
        String canvideo = new SPUtil(USER_SESSION).getString("canvideo", "1");
        if (TextUtils.isEmpty(canvideo)) {
            return "";
        } else {
            return canvideo;
        }
    }

    public static void saveCanVideo(String canvoido) {
        new SPUtil(USER_SESSION).put("canvideo", canvoido);
    }

    public static void saveCanVoice(String canvoice) {
        new SPUtil(USER_SESSION).put("canvoice", canvoice);
    }

    public static String getSelfHeadpho() {

        // Unlike getUserid, this does not reload memory, so storage is read on every call until
        // setSelfHeadpho puts a non-empty value in memory.
        if(!StringUtil.isEmpty(personalInfo.headpho))
            return personalInfo.headpho;
        else{
            String headpho = new SPUtil(USER_SESSION).getString("headpho");
            if (TextUtils.isEmpty(headpho)) {
                return "";
            } else {
                return headpho;
            }
        }

    }

    public static void setSelfHeadpho(String headpho) {
        personalInfo.headpho = headpho;
    }

    /**
     * Storage only; the in-memory avatar keeps its old value until setSelfHeadpho is called.
     */
    public static void saveSelfHeadpho(String headpho) {
        new SPUtil(USER_SESSION).put("headpho", headpho);
    }


}
