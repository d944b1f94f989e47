/*
 * Static helpers for the IM session and for quick registration. loginIm and logout pass straight
 * to the shared TIMManager. userRegister gathers device identifiers into a PersonalInfo and posts
 * it, with the upload and location, through a new UserService. Results arrive only through the
 * callbacks passed in.
 */
package com.bramemex.ziya.login.service;

import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.login.entity.UploadPicture;
import com.bramemex.ziya.personal.model.PersonalInfo;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.PhoneUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

/**
 *  IM 登录相关的封装
 */
public class IMLoginService {
    private static final String TAG = "IMLoginService";

    private IMLoginService() {

    }

    public static void loginIm(final String identity, final String sig, TIMCallBack callback) {
        // With a null identity or sig nothing is sent and the callback is never called, so a
        // caller waiting on it gets no answer.
        if (identity != null && sig != null) {
            TIMManager.getInstance().login(identity, sig, callback);
        }

    }

    public static void logout(TIMCallBack cb){
        TIMManager.getInstance().logout(cb);
    }


    /**
     * 构建注册用户信息
     */
    public static PersonalInfo buildRegisterPersonalInfo(String sex, String pwd) {
        // Identifiers are read from PhoneUtil on every call, while sex and pwd are stored exactly
        // as given.
        PersonalInfo personalInfo = new PersonalInfo();
        personalInfo.udid = PhoneUtil.getUUIDMD5();
        personalInfo.imei = PhoneUtil.getIMEI();
        personalInfo.imsi = PhoneUtil.getIMSI();
        personalInfo.deviceId = PhoneUtil.getAndroidID();
        personalInfo.mac = PhoneUtil.getAdresseMAC();
        personalInfo.sex = sex;
        personalInfo.pwd = pwd;
        return personalInfo;
    }

    public static void userRegister(String invitation_code, UploadPicture uploadPicture, String sex, String pwd, String location, String latitude, String longitude, final ReqCallback<PersonalInfo> callback) {
        UserService userService=new UserService();
        userService.userQuickRegister(invitation_code,buildRegisterPersonalInfo(sex, pwd),uploadPicture,location,latitude,longitude,callback);
    }



}
