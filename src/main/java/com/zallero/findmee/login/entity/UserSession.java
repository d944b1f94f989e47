/*
 * Keeps the signed-in user's identity and profile settings in two places: a single static
 * PersonalInfo held in memory, and a key-value store named "user_session" reached through SPUtil.
 * The userid, usersig, sex and head-photo getters return the in-memory value when it is non-empty
 * and otherwise fall back to storage, while the other getters read storage directly. Setters
 * change only memory and save methods write only storage, so a value set with setUserid or
 * setUsersig survives a restart only after saveSession runs. Every String getter turns an empty
 * stored value into a fixed fallback, usually the empty string.
 */
package com.zallero.findmee.login.entity;

import android.text.TextUtils;

import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.personal.model.PersonalInfo;
import com.zallero.findmee.utils.SPUtil;
import com.zallero.findmee.utils.StringUtil;

/**
 * 封装用户信息
 */
public class UserSession {


    /**
     * Shared by all static methods; the userid, usersig, sex and headpho getters treat a non-empty
     * value here as the current one and skip storage.
     */
    private static PersonalInfo personalInfo = new PersonalInfo();

    static SPUtil spUtil = new SPUtil("user_session");


    /**
     * Returns the live shared object rather than a copy, so changes made through it are seen by
     * every getter that reads memory first.
     */
    public static PersonalInfo getPersonalInfo(){
        return personalInfo;
    }
    /**
     * Example: with memory empty and storage holding "42", initSession loads "42" into memory and
     * the second read returns "42"; with nothing stored, memory keeps whatever getString gave back
     * while the caller receives "".
     */
    public static String getUserid(){
       if (!StringUtil.isEmpty(personalInfo.userid)){
           return personalInfo.userid;
       }

        // Reloads userid, usersig and sex together, so one miss here also refreshes the other two
        // cached fields from storage.
        initSession();

        String userid = new SPUtil("user_session").getString("userid");
        if (TextUtils.isEmpty(userid)){
            userid="";
        }
        return userid;
    }

    public static String getUsersig(){
        if (!StringUtil.isEmpty(personalInfo.usersig)){
            return personalInfo.usersig;
        }

        initSession();

        String usersig = new SPUtil("user_session").getString("usersig");
        if (TextUtils.isEmpty(usersig)){
            usersig="";
        }
        return usersig;
    }

    public static String getUserSex(){
        if (!StringUtil.isEmpty(personalInfo.sex)){
            return personalInfo.sex;
        }

        initSession();

        String sex = new SPUtil("user_session").getString("sex");
        if (TextUtils.isEmpty(sex)){
            sex="";
        }
        return sex;
    }

    /**
     * Reads storage only; this class keeps no in-memory copy of the password.
     */
    public static String getPassword(){

        String password = new SPUtil("user_session").getString("password");
        if (TextUtils.isEmpty(password)){
            password="";
        }
        return password;
    }


    /**
     * Changes memory only; saveSession must run afterwards for the value to reach storage.
     */
    public static void setUsersig(String usersig){

        personalInfo.usersig=usersig;
    }

    public static void setUserid(String userid){

        personalInfo.userid=userid;
    }

    public static void setUserSex(String useSex){

        personalInfo.sex=useSex;
    }
    /**
     * Writes storage only and leaves personalInfo.sex untouched, so a non-empty value already in
     * memory keeps winning in getUserSex.
     */
    public static void saveUserSex(String userSex){

        new SPUtil("user_session").put("sex",userSex);
    }

    /**
     * Writes the current in-memory userid, usersig and sex to storage without the non-empty check
     * that saveSession applies; memory itself is left as is.
     */
    public static void CleanSession(){

        new SPUtil("user_session").put("userid",personalInfo.userid);

        new SPUtil("user_session").put("usersig",personalInfo.usersig);

        new SPUtil("user_session").put("sex",personalInfo.sex);
    }

    public static void saveSession(){

    // Persists nothing unless both userid and usersig are non-empty (TextUtils treats null and ""
    // as empty); sex is written alongside them even when it is empty.
    if (!TextUtils.isEmpty(personalInfo.userid)&&!TextUtils.isEmpty(personalInfo.usersig)){

        new SPUtil("user_session").put("userid",personalInfo.userid);

        new SPUtil("user_session").put("usersig",personalInfo.usersig);

        new SPUtil("user_session").put("sex",personalInfo.sex);
    }


    }

    /**
     * Overwrites the three cached fields with whatever storage holds, empty values included, so a
     * value set in memory but not yet saved is lost.
     */
    public static void initSession(){
        personalInfo.userid=new SPUtil("user_session").getString("userid");

        personalInfo.usersig= new SPUtil("user_session").getString("usersig");

        personalInfo.sex= new SPUtil("user_session").getString("sex");
    }
    public static void savePassword(String password){
        new SPUtil("user_session").put("password",password);
    }

    public static void saveVideoPrice(String price){
        new SPUtil("user_session").put("videoPrice",price);
    }

    public static String getVideoPrice() {
        String videoPrice = new SPUtil("user_session").getString("videoPrice");
        if (TextUtils.isEmpty(videoPrice)){
            videoPrice="";
        }
        return videoPrice;
    }

    public static void saveSoundPrice(String price){
        new SPUtil("user_session").put("soundPrice",price);
    }

    public static String getSoundPrice(){
        String soundPrice = new SPUtil("user_session").getString("soundPrice");
        if (TextUtils.isEmpty(soundPrice)){
            soundPrice="";
        }
        return soundPrice;
    }

    public static void savePriceDesc(String priceDesc){
        new SPUtil("user_session").put("priceDesc",priceDesc);
    }

    public static String getPriceDesc(){
        String soundPrice = new SPUtil("user_session").getString("priceDesc");
        if (TextUtils.isEmpty(soundPrice)){
            // A missing description falls back to "coins/min" instead of "".
            soundPrice="coins/min";
        }
        return soundPrice;
    }


    public static String getCanVoice() {
        // "1" is passed to getString as the second argument; an empty stored string still comes
        // back as "".
        String canvoice = new SPUtil("user_session").getString("canvoice","1");
        if (TextUtils.isEmpty(canvoice)){
            canvoice="";
        }
        return canvoice;
    }
    public static String getCanVideo(){
        String canvideo = new SPUtil("user_session").getString("canvideo","1");
        if (TextUtils.isEmpty(canvideo)){
            canvideo="";
        }
        return canvideo;
    }

    public static void saveCanVideo(String canvideo){
        new SPUtil("user_session").put("canvideo",canvideo);
    }

    public static void saveCanVoice(String canvoice){
        new SPUtil("user_session").put("canvoice",canvoice);
    }

    public static String getSelfHeadpho(){
        // Unlike the id getters, a memory miss here does not call initSession, and the stored
        // photo is not copied into memory.
        if (!StringUtil.isEmpty(personalInfo.headpho)){
            return personalInfo.headpho;
        }
        String headPho =  new SPUtil("user_session").getString("headpho");

        if (TextUtils.isEmpty(headPho)){
            // With nothing stored, a non-null SELF_HEAD_URL is returned as is, even if it is
            // empty; only a null one leads to "".
            if (AppConstants.SELF_HEAD_URL!=null){
                return AppConstants.SELF_HEAD_URL;
            }
            headPho="";
        }
        return headPho;
    }

    public static void setSelfHeadpho(String headPho){

        personalInfo.headpho=headPho;
    }

    /**
     * Writes storage only; a different value set with setSelfHeadpho still takes precedence in
     * getSelfHeadpho.
     */
    public static void saveSelfHeadpho(String headpho){
        new SPUtil("user_session").put("headpho",headpho);
    }
    public static void saveVoiceUrl(String url){
        new SPUtil("user_session").put("voiceUrl",url);
    }

    public static String getVoiceUrl() {
        String voiceUrl = new SPUtil("user_session").getString("voiceUrl");
        if (TextUtils.isEmpty(voiceUrl)){
            voiceUrl="";
        }
        return voiceUrl;
    }

    public static void saveVoiceDuration(String duration){
        new SPUtil("user_session").put("voiceDuration",duration);
    }
    public static String getVoiceDuration(){
        String duration = new SPUtil("user_session").getString("voiceDuration");
        if (TextUtils.isEmpty(duration)){
            duration="";
        }
        return duration;    }

    public static void saveVoiceStatus(String voiceStatus){
        new SPUtil("user_session").put("voiceStatus",voiceStatus);
    }

    public static String getVoiceStatus(){
        String voiceStatus = new SPUtil("user_session").getString("voiceStatus");
        if (TextUtils.isEmpty(voiceStatus)){
            voiceStatus="";
        }
        return voiceStatus;    }





}
