/*
 * Wraps the app's account, profile, photo, trend, short-video, call and golden-house endpoints as
 * asynchronous POST requests, each reporting back through a ReqCallback with onSuccess or
 * onFail(code, message). Most methods follow one path: build a form with addCommonParams
 * (getUserid and userQuickRegister use addFirstParams instead), add their fields, execute, then in
 * onResponse either hand over the raw text, map the whole body with gson, or split it with
 * BaseHttpService.parseResponseResult and map only its data element. Transport errors mostly
 * arrive as onFail(-1, e.toString()), with the exceptions noted at each method. Some successes
 * also write caches: SPUtil preferences, OtherUserInfoDB, ConversionDB, UserSession and static
 * fields of AppConstants. The static fields of the class carry login and registration values
 * between screens and these requests, so they must be assigned before the methods that read them.
 */
package com.bramemex.ziya.personal.service;

import android.text.TextUtils;
import android.util.Log;

import cn.qqtheme.framework.util.LogUtils;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.entity.SendCallCustomParam;
import com.bramemex.ziya.common.api.CallApi;
import com.bramemex.ziya.common.api.FriendApi;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.api.PhotoApi;
import com.bramemex.ziya.common.api.TrendsApi;
import com.bramemex.ziya.common.api.UserApi;
import com.bramemex.ziya.common.api.UserConfigApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.control.ILIVELoginService;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.common.http.callback.StringCallback;
import com.bramemex.ziya.db.OtherUserInfoDB;
import com.bramemex.ziya.douyin.entity.SResult;
import com.bramemex.ziya.douyin.entity.SVList;
import com.bramemex.ziya.douyin.entity.SVMyList;
import com.zallero.findmee.douyin.entity.Accosted;
import com.zallero.findmee.douyin.entity.SvGirlList;
import com.zallero.findmee.personal.widget.slideBar.PersonListBean;
import com.bramemex.ziya.home.entity.FriendInfo;
import com.bramemex.ziya.home.entity.GuardDetailInfo;
import com.bramemex.ziya.home.entity.JoinColdPlace;
import com.bramemex.ziya.home.entity.ManHonorsBean;
import com.bramemex.ziya.home.entity.MyPhotoBean;
import com.bramemex.ziya.home.entity.OtherUserInfoHonors;
import com.bramemex.ziya.home.entity.ReflectBean;
import com.bramemex.ziya.home.entity.ReflectHistoryBean;
import com.bramemex.ziya.home.entity.ReflectResultBean;
import com.bramemex.ziya.home.entity.SelectConcubinageBean;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.login.entity.UploadPicture;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.new_message_db.ConversionDB;
import com.bramemex.ziya.personal.entity.AddPhotoCallbackBean;
import com.bramemex.ziya.personal.entity.AddTrendCallbackBean;
import com.bramemex.ziya.personal.entity.AllListInfo;
import com.bramemex.ziya.personal.entity.AuthStatusBean;
import com.bramemex.ziya.personal.entity.InterfaceVisitBean;
import com.bramemex.ziya.personal.entity.UserConfigInfo;
import com.bramemex.ziya.personal.model.AccessListReqParam;
import com.bramemex.ziya.personal.model.EquipmentInfo;
import com.bramemex.ziya.personal.model.MyUserInfoForSelfModel;
import com.bramemex.ziya.personal.model.PersonalInfo;
import com.bramemex.ziya.personal.model.PersonalListBean;
import com.bramemex.ziya.personal.model.PhotoModel;
import com.bramemex.ziya.personal.model.QiniuUploadParams;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.NetworkUtil;
import com.bramemex.ziya.utils.PhoneUtil;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.zallero.findmee.login.entity.BindPhoneBean;
import com.zallero.findmee.home.entity.HonorsRecommend;
import com.zallero.findmee.chat.bean.LoveProcessBean;
import com.zallero.findmee.message_center.v5.data.UserSimpleInfo;
import com.bramemex.ziya.personal.entity.AddTrendsGridBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.klog.KLog;
import com.tencent.TIMManager;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton reached through getInstance. The gson instance and getUserId used below are not
 * declared here, so they are inherited from BaseHttpService or one of its ancestors, and every
 * method shares that one gson.
 */
public class UserService extends BaseHttpService {


    /**
     * Creates the instance on the first call and returns that same object on every later call
     * while the static field still holds it.
     */
    public static UserService getInstance() {
        if (userService == null) {
            userService = new UserService();
        }
        return userService;
    }

    /**
     * Holds the singleton; because the field is public and not final, assigning it elsewhere
     * changes what getInstance hands out.
     */
    public static UserService userService = null;
    /**
     * Account id and password left by an earlier login; getUserid sends them in place of the
     * cached pair exactly once and then resets both to empty, so later calls fall back to the
     * cache.
     */
    public static String userOldID = "";
    public static String oldPwd = "";
    /**
     * Phone number and SMS code that userQuickRegister posts as mobile and code; that method takes
     * no parameters for them, so both must be assigned before registering, or they go out as
     * whatever they last held.
     */
    public static String phoneNo = "";
    public static String code = "";

    /**
     * Asks whether an openid of the given third-party type already has an account. The raw
     * response text goes to onSuccess unparsed and without an errno check, and an exception thrown
     * from inside the callback is printed instead of reaching the network layer.
     */
    public void checkQQ_WX_IsOldUser(String openid, String type, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_WX_QQ_LONGIN_CHECK(MiChatApplication.HOST))
                .addParams("openid", openid)
                .addParams("type", type).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                String ret = response;
                try {
                    reqCallback.onSuccess(ret);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts product_id to GET_REFLECT and maps the whole body into a ReflectBean. No errno is
     * checked here, so a server-side refusal still reaches onSuccess and the caller must read the
     * bean's own status.
     */
    public void reflectData(String productId, ReqCallback<ReflectBean> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_REFLECT())
                .addParams("product_id", productId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Gson gson = new Gson();
                // A fresh Gson is built for this mapping rather than the shared inherited one; the
                // result is the same for a plain class like ReflectBean.
                ReflectBean reflectBean = gson.fromJson(response, ReflectBean.class);
                reqCallback.onSuccess(reflectBean);

            }
        });
    }

    /**
     * Submits the account details for productId, posting methodType as mode, openId as open_id and
     * name as real_name.
     */
    public void upReflect(String productId, String openId, String name, String account, String methodType, ReqCallback<ReflectResultBean> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().UP_REFLECT())
                .addParams("product_id", productId).addParams("mode", methodType).addParams("open_id", openId)
                .addParams("real_name", name).addParams("account", account).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    Gson gson = new Gson();
                    ReflectResultBean reflectResultBean = gson.fromJson(response, ReflectResultBean.class);
                    // Success needs errno to equal the string "0"; any other errno, numeric or
                    // not, becomes onFail(-1, content). An exception while mapping, or one thrown
                    // by the callback, is printed and no further callback is made.
                    if ("0".equals(reflectResultBean.getErrno())) {
                        reqCallback.onSuccess(reflectResultBean);
                    } else {
                        reqCallback.onFail(-1, reflectResultBean.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Posts user_id to JOIN_COLD and logs both outcomes under the "joincold" tag, the raw response
     * included.
     */
    public void joinCold(String userid, ReqCallback<JoinColdPlace> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().JOIN_COLD(MiChatApplication.HOST))
                .addParams("user_id", userid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
                Log.i("joincold", e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    Log.i("joincold", response);
                    // The whole body maps to JoinColdPlace without an errno check; only a body
                    // gson cannot map reaches onFail(-1, message).
                    JoinColdPlace joinColdPlace = new Gson().fromJson(response, JoinColdPlace.class);
                    reqCallback.onSuccess(joinColdPlace);
                } catch (Exception e) {
                    reqCallback.onFail(-1, e.toString());
                }


            }
        });
    }


    /**
     * Requests one page of history; page is sent as a decimal string, so page 2 posts page=2. A
     * mapping failure is caught and reported through onFail instead of escaping the callback.
     */
    public void ReflectHistory(int page, ReqCallback<ReflectHistoryBean> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().REFLECT_HISTORY())
                .addParams("page", page + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ReflectHistoryBean historyBean = new Gson().fromJson(response, ReflectHistoryBean.class);
                    reqCallback.onSuccess(historyBean);

                } catch (Exception e) {
                    reqCallback.onFail(-1, e.toString());
                }

            }
        });
    }


    /**
     * 快捷注册用户
     */
    public void userQuickRegister(String invitation_code,PersonalInfo personalInfo, UploadPicture uploadResult,  String location, String latitude, String longitude, final ReqCallback<PersonalInfo> reqCallback) {

        // The userinfo field carries this same fixed literal on every registration request.
        String userinfo = "asdfasdfkakdlsfakldsfklasdfasdfasdf";

        // When the profile carries none of the device identifiers, a udid is recovered or created:
        // first the copy on external storage, then the one in the "systemsetting" preferences, and
        // only when both are empty a newly generated one.
        if (StringUtil.isEmpty(personalInfo.udid) && StringUtil.isEmpty(personalInfo.mac) && StringUtil.isEmpty(personalInfo.imei) && StringUtil.isEmpty(personalInfo.imsi) && StringUtil.isEmpty(personalInfo.udid)) {
            String udid = "";
            SPUtil systemSettings = new SPUtil("systemsetting");
            if (StringUtil.isEmpty(FileUtil.readFileBySD())) {
                //sd卡不存在
                if (StringUtil.isEmpty(systemSettings.getString("UDID"))) {
                    //生成一个新的UDID
                    udid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtil.getStringRandom(12);
                    // A generated id is the fixed prefix plus 12 random characters from
                    // StringUtil.getStringRandom; it is written both to the SD card file and to
                    // preferences, so the next registration or getUserid call reads it back
                    // instead of making another.
                    FileUtil.writeFileToSD(udid);
                    SPUtil systemSetting = new SPUtil("systemsetting");
                    systemSetting.put("UDID", udid);

                } else {
                    udid = systemSettings.getString("UDID");
                }
            } else {
                // Whenever the SD card copy exists it wins over the preferences copy.
                udid = FileUtil.readFileBySD();
            }
            // The chosen udid is written back into the caller's PersonalInfo object, so the caller
            // sees it after this method returns.
            personalInfo.udid = udid;
        }

        // Identifiers that StringUtil.isEmpty rejects are set to an empty string, so each of these
        // form fields always has a value when the request is built.
        if (StringUtil.isEmpty(personalInfo.imei)) {
            personalInfo.imei = "";
        }
        if (StringUtil.isEmpty(personalInfo.mac)) {
            personalInfo.mac = "";
        }
        if (StringUtil.isEmpty(personalInfo.imsi)) {
            personalInfo.imsi = "";
        }

        // location, latitude and longitude get the same treatment, so a missing position is posted
        // as empty fields.
        if (StringUtil.isEmpty(location)) {
            location = "";
        }

        if (StringUtil.isEmpty(latitude)) {
            latitude = "";
        }
        if (StringUtil.isEmpty(longitude)) {
            longitude = "";
        }


        // Registration needs an uploaded head photo: with an empty upload list no request is made
        // and reqCallback is never called. The first upload entry supplies the large, small and
        // middle head photo urls, and the upload result's name is posted as nickname.
        if(uploadResult.getData().size()>0){

            // Uses addFirstParams rather than addCommonParams, as getUserid does; mobile and code
            // come from the static phoneNo and code fields, and deviceId, sex and pwd straight
            // from personalInfo.
            addFirstParams(MichatOkHttpUtils.post(), UserApi.getInstance().USER_REGISTER(MiChatApplication.HOST))
                    .addParams("userinfo", userinfo)
                    .addParams("udid", personalInfo.udid)
                    .addParams("imei", personalInfo.imei)
                    .addParams("mac", personalInfo.mac)
                    .addParams("imsi", personalInfo.imsi)
                    .addParams("deviceId", personalInfo.deviceId)
                    .addParams("sex", personalInfo.sex)
                    .addParams("pwd", personalInfo.pwd)
                    .addParams("mobile",phoneNo)
                    .addParams("code",code)
                    .addParams("headpho",uploadResult.getData().get(0).getLarge_url())
                    .addParams("smallheadpho",uploadResult.getData().get(0).getSmall_url())
                    .addParams("midleheadpho",uploadResult.getData().get(0).getMidle_url())
                    .addParams("nickname", uploadResult.getName())
                    .addParams("location", location)
                    .addParams("latitude", latitude)
                    .addParams("longitude", longitude)
                    .addParams("invitation_code",invitation_code).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    KLog.w("exception=" + e.toString());
                    reqCallback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    KLog.w("response=" + response);
                    // The KLog line above logs the full raw response before it is parsed here.
                    ResponseResult result = BaseHttpService.parseResponseResult(response);
                    try {
                        // Success needs both isSuccess and a data element; the data is mapped to
                        // PersonalInfo, which shadows the method's parameter of the same name
                        // inside this callback.
                        if (result.isSuccess() && result.getJsonData() != null) {
                            PersonalInfo personalInfo = gson.fromJson(result.getJsonData(), PersonalInfo.class);
                            reqCallback.onSuccess(personalInfo);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached for a refused request and also after a mapping exception, which is
                    // only printed; either way the caller gets the parsed errno and content.
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            });
        }


    }




    /**
     * Asks the server for the account bound to this device and its user signature. Device ids come
     * from PhoneUtil, the stored id and password from the cached GET_MYPAM preferences, unless an
     * earlier login left userOldID set.
     */
    public void getUserid(ReqCallback<EquipmentInfo> reqCallback) {
        String udid = PhoneUtil.getUUIDMD5();
        String imei = PhoneUtil.getIMEI();
        String imsi = PhoneUtil.getIMSI();
        PhoneUtil.getAndroidID();
        String mac = PhoneUtil.getAdresseMAC();
        String userid = "";
        String userPWD = "";
        // The cached parameters live in "michat_systemsetting" under HttpApi.Setting.GET_MYPAM;
        // with nothing cached, user_id and pwd are posted as empty strings.
        String jsonMyPam = new SPUtil("michat_systemsetting" ).getString(HttpApi.Setting.GET_MYPAM, "");
        if (!StringUtil.isEmpty(jsonMyPam)) {
            PersonalListBean sysparam = PersonalListBean.parseJsonData(jsonMyPam);
            userid = sysparam.usernum;
            userPWD = sysparam.pwd;
        }

        // A saved old account overrides the cached one for this request only: both static fields
        // are cleared right after reading, so a second getUserid uses the cache again.
        if(!TextUtils.isEmpty(userOldID)){
            userid = userOldID;
            userPWD = oldPwd;
            userOldID = "";
            oldPwd = "";
        }

        // Same udid recovery as in userQuickRegister: the SD card file first, then preferences,
        // then a freshly generated id that is written to both.
        if (StringUtil.isEmpty(udid) && StringUtil.isEmpty(mac) && StringUtil.isEmpty(imei) && StringUtil.isEmpty(imsi) && StringUtil.isEmpty(udid)) {
            //字符断非法，需要重新生成
            String udid_ = "";
            SPUtil systemSettings = new SPUtil("systemsetting");
            if (StringUtil.isEmpty(FileUtil.readFileBySD())) {
                //sd卡不存在
                if (StringUtil.isEmpty(systemSettings.getString("UDID"))) {
                    //生成一个新的UDID
                    udid_ = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtil.getStringRandom(12);
                    FileUtil.writeFileToSD(udid_);
                    SPUtil systemSetting = new SPUtil("systemsetting");
                    systemSetting.put("UDID", udid_);

                } else {
                    udid_ = systemSettings.getString("UDID");
                }
            } else {
                udid_ = FileUtil.readFileBySD();
            }
            udid = udid_;


        }

        // Missing imei, mac and imsi are posted as empty strings so the form always carries the
        // field names.
        if (StringUtil.isEmpty(imei)) {
            imei = "";
        }
        if (StringUtil.isEmpty(mac)) {
            mac = "";
        }
        if (StringUtil.isEmpty(imsi)) {
            imsi = "";
        }
        Log.e( "SplashActivity", "getUserid: ");
        // Connect, read and write timeouts are each set to 12000 ms here, as in getUserinfo; the
        // other requests in this class set none.
        addFirstParams(
                MichatOkHttpUtils.post(), UserApi.getInstance().GET_USERID(MiChatApplication.HOST))
                .addParams("udid", udid)
                .addParams("imei", imei)
                .addParams("mac", mac)
                .addParams("imsi", imsi)
                .addParams("user_id", userid)
                .addParams("pwd", userPWD)
                .build().connTimeOut(12000).readTimeOut(12000).writeTimeOut(12000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Log.e( "SplashActivity", "onError:id "+id+"  e.getMessage() " + e.getMessage()+"    ");
                Log.e("getUserid", "onError: " + e.getCause() + " " + (e instanceof SocketTimeoutException) + "   " + (e instanceof ConnectException));
                // Transport failures are split by network state: onFail(-100) when NetworkUtil
                // reports Wi-Fi and a connection, otherwise onFail(-2). The -100 code is also the
                // one used below when the body cannot be parsed.
                if (NetworkUtil.isWifiConnected() && NetworkUtil.isConnected()) {
                    reqCallback.onFail(-100, e.getMessage());
                } else {
                    reqCallback.onFail(-2, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                Log.i("SplashActivity", "onResponse: " + response);
                try {
                    Gson gson = new Gson();
                    EquipmentInfo equipmentInfo = gson.fromJson(response, EquipmentInfo.class);
                    // Success needs errno 0 plus a non-empty userid and usersig in data; errno 0
                    // with either missing becomes onFail(100, response). For example
                    // {"errno":0,"data":{"userid":"12","usersig":""}} ends in onFail(100, ...),
                    // and a non-zero errno is passed on as the code with the raw response as
                    // message.
                    if (equipmentInfo.getErrno() == 0) {
                        if ((StringUtil.isEmpty(equipmentInfo.getData().getUserid()) || StringUtil.isEmpty(equipmentInfo.getData().getUsersig()))){
                            reqCallback.onFail(100, response);
                        }else{
                            reqCallback.onSuccess(equipmentInfo);
                        }
                    } else {
                        reqCallback.onFail(equipmentInfo.getErrno(), response);
                    }

                } catch (Exception e) {
                    // A body gson cannot map, or one with no data object, throws inside the try
                    // and is reported as onFail(-100, response), the same code as a Wi-Fi
                    // transport failure.
                    e.printStackTrace();
                    reqCallback.onFail(-100, response);//服务器异常
                }
            }
        });
    }

    /**
     * Binds a third-party login (type, token, openid, nickname) to userid, sending the device ids
     * alongside. The raw response text goes to onSuccess without any errno check.
     */
    public void bindUser(String userid, String type, String token, String openid, String nickname, ReqCallback<String> reqCallback) {
        String udid = PhoneUtil.getUUIDMD5();
        String imei = PhoneUtil.getIMEI();
        String imsi = PhoneUtil.getIMSI();
        // The Android id is posted under the deviceId field name.
        String guestid = PhoneUtil.getAndroidID();
        String mac = PhoneUtil.getAdresseMAC();


        if (StringUtil.isEmpty(imei)) {
            imei = "";
        }
        if (StringUtil.isEmpty(mac)) {
            mac = "";
        }
        if (StringUtil.isEmpty(imsi)) {
            imsi = "";
        }

        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().BIND_USER_USERID(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("type", type)
                .addParams("token", token)
                .addParams("openid", openid)
                .addParams("nickname", nickname)
                .addParams("udid", udid)
                .addParams("imei", imei)
                .addParams("mac", mac)
                .addParams("imsi", imsi)
                .addParams("deviceId", guestid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {

                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                reqCallback.onSuccess(response);
            }
        });


    }

    /**
     * Fetches the app id and key for user_id and hands back the raw response text; parsing and
     * errno handling are left to the caller.
     */
    public void getSY_AppID_AppKey(String user_id, ReqCallback<String> reqCallback) {


        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_SY_APPID_APPKEY(MiChatApplication.HOST))
                .addParams("user_id", user_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                reqCallback.onSuccess(response);
            }
        });


    }

    /**
     * Verifies an SMS code for Phone; user_id travels in the sign field. The raw text reaches
     * onSuccess whatever errno it holds.
     */
    public void smsRigsterVerify(String Phone, String code, String user_id, ReqCallback<String> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().PHONE_SMS_VERIFY(MiChatApplication.HOST))
                .addParams("phone", Phone)
                .addParams("code", code)
                .addParams("sign", user_id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                reqCallback.onSuccess(response);
            }
        });


    }

    /**
     * Same fields and raw-text result as smsRigsterVerify, against the PHONE_SMS_BX_VERIFY
     * endpoint.
     */
    public void smsBXRigsterVerify(String Phone, String code, String user_id, ReqCallback<String> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().PHONE_SMS_BX_VERIFY(MiChatApplication.HOST))
                .addParams("phone", Phone)
                .addParams("code", code)
                .addParams("sign", user_id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                reqCallback.onSuccess(response);
            }
        });


    }

    /**
     * Requests an SMS code for phone, with user_id posted as sign; the raw response reaches
     * onSuccess unchecked.
     */
    public void getBaiXianSMS_Code(String phone,String user_id, ReqCallback<String> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().BAI_XIAN_GETPHONE_CODE(MiChatApplication.HOST))
                .addParams("phone", phone)
                .addParams("sign", user_id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                reqCallback.onSuccess(response);
            }
        });


    }

    /**
     * Sends the token set of a one-tap phone login for verification, with user_id posted as sign;
     * the raw response goes back without an errno check.
     */
    public void syRigsterVerify(String appId, String accessToken, String telecom, String timestamp, String randoms, String user_id, String version, String device, ReqCallback<String> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().PHONE_SY_LOGIN_VERIFY(MiChatApplication.HOST))
                .addParams("appId", appId)
                .addParams("accessToken", accessToken)
                .addParams("telecom", telecom)
                .addParams("timestamp", timestamp)
                .addParams("randoms", randoms)
                .addParams("version", version)
                .addParams("device", device)
                .addParams("sign", user_id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                reqCallback.onSuccess(response);
            }
        });
    }



    /**
     * Network errors use code -2 here rather than the -1 used by most methods in this class.
     */
    public void getNewUserSig(String userid, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_NEWUSERSIG(MiChatApplication.HOST))
                .addParams("userid", userid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    // On success the value of data.usersig is read as a string; a success body
                    // whose data lacks that field makes this chain throw inside onResponse before
                    // any callback runs.
                    String usersig = result.getJsonData().getAsJsonObject().get("usersig").getAsString();
                    reqCallback.onSuccess(usersig);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * Posts only canvideo to SET_USERINFO; the raw response is the success value.
     */
    public void setCanvideo(String canvideo, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("canvideo", canvideo)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(response);
                    // The new value is stored in UserSession only after onSuccess has returned, so
                    // a callback that reads UserSession still sees the old value.
                    UserSession.saveCanVideo(canvideo);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * Voice counterpart of setCanvideo: posts canvoice and stores it with UserSession.saveCanVoice
     * after onSuccess has run.
     */
    public void setCanvoice(String canvoice, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("canvoice", canvoice)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(response);
                    UserSession.saveCanVoice(canvoice);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * Sends the whole editable profile in one form. Each null string field is posted as a single
     * space, e.g. a null work posts work=" ", while upload_list is the gson JSON of the upload
     * params or an empty string when they are null.
     */
    public void setUserinfo(PersonalInfo personalInfo, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("nickname", personalInfo.nickname != null ? personalInfo.nickname : " ")
                .addParams("birthday", personalInfo.birthday != null ? personalInfo.birthday : " ")
                .addParams("memotext", personalInfo.memoText != null ? personalInfo.memoText : " ")
                .addParams("memosound", personalInfo.memoSound != null ? personalInfo.memoSound : " ")
                .addParams("memomemotime", personalInfo.memomemotime != null ? personalInfo.memomemotime : " ")
                .addParams("area", personalInfo.area != null ? personalInfo.area : " ")
                .addParams("work", personalInfo.work != null ? personalInfo.work : " ")
                .addParams("height", personalInfo.height != null ? personalInfo.height : " ")
                .addParams("interest", personalInfo.interest != null ? personalInfo.interest : " ")
                .addParams("wc", personalInfo.wc != null ? personalInfo.wc : " ")
                .addParams("headpho", personalInfo.headpho != null ? personalInfo.headpho : " ")
                .addParams("midleheadpho", personalInfo.midleheadpho != null ? personalInfo.midleheadpho : " ")
                .addParams("smallheadpho", personalInfo.smallheadpho != null ? personalInfo.smallheadpho : " ")
                .addParams("videourl", personalInfo.videourl != null ? personalInfo.videourl : " ")
                .addParams("checkheadpho", personalInfo.checkHeadpho != null ? personalInfo.checkHeadpho : " ")
                .addParams("checkvideourl", personalInfo.checkvideourl != null ? personalInfo.checkvideourl : " ")
                .addParams("soundprice", personalInfo.soundprice != null ? personalInfo.soundprice : " ")
                .addParams("videoprice", personalInfo.videoprice != null ? personalInfo.videoprice : " ")
                .addParams("canvideo", personalInfo.canvideo != null ? personalInfo.canvideo : " ")
                .addParams("canvoice", personalInfo.canvoice != null ? personalInfo.canvoice : " ")
                .addParams("canxxoo", personalInfo.canxxoo != null ? personalInfo.canxxoo : " ")
                .addParams("married", personalInfo.married != null ? personalInfo.married : " ")
                .addParams("upload_list", personalInfo.qiniuUploadParams != null ? new Gson().toJson(personalInfo.qiniuUploadParams) : "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(response);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * Updates only nickname and the three head photo sizes; unlike setUserinfo the values are
     * posted as they are, without the null-to-space substitution.
     */
    public void setRefillUserinfo(PersonalInfo personalInfo, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("nickname", personalInfo.nickname)
                .addParams("headpho", personalInfo.headpho)
                .addParams("midleheadpho", personalInfo.midleheadpho)
                .addParams("smallheadpho", personalInfo.smallheadpho)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(response);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * Sends only nickname; the head photo fields are left out of the form altogether.
     */
    public void setRefillNoHeadUserinfo(PersonalInfo personalInfo, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("nickname", personalInfo.nickname)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(response);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * Overload that sends just the voice introduction and its duration, as memosound and
     * memomemotime.
     */
    public void setUserinfo(String memoSound, String memoTime, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("memosound", memoSound)
                .addParams("memomemotime", memoTime)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(response);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * The signature takes headpho, smallheadpho, midleheadpho in that order, which differs from
     * the order they are added to the form; callers must pass the values by the signature.
     */
    public void setUserHeadpho(String headpho, String smallheadpho, String midleheadpho, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("headpho", headpho)
                .addParams("midleheadpho", midleheadpho)
                .addParams("smallheadpho", smallheadpho)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(response);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * Sets the three head photo sizes together with a video url in one SET_USERINFO request.
     */
    public void setUserVideoHeadpho(String photourl, String midleheadpho, String smallurl, String videoUrl, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("headpho", photourl)
                .addParams("smallheadpho", smallurl)
                .addParams("midleheadpho", midleheadpho)
                .addParams("videourl", videoUrl)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    // Success passes the server's content text rather than the raw response,
                    // unlike the other SET_USERINFO calls above.
                    reqCallback.onSuccess(result.getContent());
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * Sets the friendly value toward userid and returns the data block as a FriendInfo.
     */
    public void setUserFriendly(String userid, String friendly, ReqCallback<FriendInfo> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USER_FRIENDLY(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("friendly", friendly).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    FriendInfo friendInfo = new FriendInfo();
                    // A JSON null data element yields onSuccess(null), so callers must handle a
                    // null FriendInfo; otherwise data is mapped and returned.
                    if (!result.getJsonData().isJsonNull()) {
                        friendInfo = gson.fromJson(result.getJsonData().getAsJsonObject(), FriendInfo.class);
                    } else {
                        reqCallback.onSuccess(null);
                        return;
                    }
                    reqCallback.onSuccess(friendInfo);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * Loads the caller's own profile; the personalInfo argument is not read, the result comes only
     * from the server answer.
     */
    public void getUserinfoByself(PersonalInfo personalInfo, ReqCallback<PersonalInfo> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_USERINFO_BYSELF(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                try {
                    if (result.isSuccess() && result.getJsonData() != null) {
                        PersonalInfo personalInfo = gson.fromJson(result.getJsonData(), PersonalInfo.class);
                        SendCallCustomParam sendCallCustomParam = new SendCallCustomParam();
                        sendCallCustomParam.headpho = personalInfo.headpho;
                        sendCallCustomParam.charmvalue = personalInfo.charmvalue;
                        sendCallCustomParam.nickname = personalInfo.nickname;
                        sendCallCustomParam.plutevalue = personalInfo.plutevalue;
                        sendCallCustomParam.sex = personalInfo.sex;
                        sendCallCustomParam.userid = personalInfo.userid;
                        // sendcallinfo is assigned only after serialisation, so the stored JSON
                        // holds the six copied fields (head photo, charm, nickname, plute value,
                        // sex, userid) and not sendcallinfo.
                        String calljson = gson.toJson(sendCallCustomParam);
                        sendCallCustomParam.sendcallinfo = calljson;

                        // The raw response is cached under HttpApi.User.GET_USERINFO_BYSELF and
                        // the call JSON under "userinfobysendcall", both in
                        // "michat_systemsetting", and canvideo and canvoice go to UserSession, all
                        // before onSuccess.
                        SPUtil sysparam = new SPUtil("michat_systemsetting");
                        sysparam.put(HttpApi.User.GET_USERINFO_BYSELF, response);

                        SPUtil systemsetting = new SPUtil("michat_systemsetting");
                        systemsetting.put("userinfobysendcall", calljson);
                        UserSession.saveCanVideo(personalInfo.canvideo);
                        UserSession.saveCanVoice(personalInfo.canvoice);

                        reqCallback.onSuccess(personalInfo);
                        return;
                    }
                } catch (Exception e) {
                    // Any exception while mapping or caching is printed and the call falls through
                    // to onFail with the parsed errno and content.
                    e.printStackTrace();
                }

                reqCallback.onFail(result.getErrno(), result.getContent());

            }
        });
    }



    /**
     * Loads another user's profile; userid and the get* fields of the request object are posted
     * unchanged, with the same 12-second timeouts as getUserid.
     */
    public void getUserinfo(OtherUserInfoReqParam otherUserInfoReqParam, ReqCallback<OtherUserInfoReqParam> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_USERINFO(MiChatApplication.HOST))
                .addParams("userid", otherUserInfoReqParam.userid)
                .addParams("getfriendly", otherUserInfoReqParam.getfriendly)
                .addParams("getphotoheader", otherUserInfoReqParam.getphotoheader)
                .addParams("gettrendheader", otherUserInfoReqParam.gettrendheader)
                .addParams("gethonorheader", otherUserInfoReqParam.gethonorheader)
                .addParams("getgiftheader", otherUserInfoReqParam.getgiftheader)
                .build().connTimeOut(12000).readTimeOut(12000).writeTimeOut(12000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString() + "  " + e.getMessage());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("responseggg =" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess() && result.getJsonData() != null) {
                    OtherUserInfoReqParam otherUserInfo = null;
                    // A mapping failure leaves otherUserInfo null, which is reported through
                    // onFail with the server's errno and content even though isSuccess held.
                    try {
                        otherUserInfo = gson.fromJson(result.getJsonData(), OtherUserInfoReqParam.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (otherUserInfo == null) {
                        reqCallback.onFail(result.getErrno(), result.getContent());
                        return;
                    }
                    final OtherUserInfoReqParam finalOtherUserInfo = otherUserInfo;
                    // On success the data JSON is stored in OtherUserInfoDB keyed by the returned
                    // userid, and ConversionDB.updataConversionExt3 receives the mapped object,
                    // both before onSuccess.
                    OtherUserInfoDB.saveOtherUserInfo(finalOtherUserInfo.userid, result.getJsonData().toString());
                    KLog.d("otherUserInfoReqParam+++","otherUserInfoReqParam"+ otherUserInfoReqParam.userid);
                    ConversionDB.updataConversionExt3(otherUserInfo);
                    reqCallback.onSuccess(otherUserInfo);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });


    }

    /**
     * Same request as getUserinfo but with default timeouts; it caches only to OtherUserInfoDB,
     * leaves ConversionDB alone and does not catch a mapping exception.
     */
    public void getUserinfoByUserNum(OtherUserInfoReqParam otherUserInfoReqParam, ReqCallback<OtherUserInfoReqParam> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_USERINFO(MiChatApplication.HOST))
                .addParams("userid", otherUserInfoReqParam.userid)
                .addParams("getfriendly", otherUserInfoReqParam.getfriendly)
                .addParams("getphotoheader", otherUserInfoReqParam.getphotoheader)
                .addParams("gettrendheader", otherUserInfoReqParam.gettrendheader)
                .addParams("gethonorheader", otherUserInfoReqParam.gethonorheader)
                .addParams("getgiftheader", otherUserInfoReqParam.getgiftheader)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess() && result.getJsonData() != null) {
                    OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
                    otherUserInfo = gson.fromJson(result.getJsonData(), OtherUserInfoReqParam.class);
                    // The row is keyed by the userid in the answer, not by the one requested.
                    OtherUserInfoDB.saveOtherUserInfo(otherUserInfo.userid, result.getJsonData().toString());//将otherUserInfo保存到db
                    reqCallback.onSuccess(otherUserInfo);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });


    }

    /**
     * configId is used as the form field name and value as its value, so setUserConfig("a", "1")
     * posts a=1. On success onSuccess receives the server's content text.
     */
    public void setUserConfig(String configId, String value, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserConfigApi.getInstance().SET_USER_CONFIG(MiChatApplication.HOST))
                .addParams(configId, value)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(result.getContent());
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });


    }

    /**
     * The whole body is mapped to OtherUserInfoHonors without an errno check, so a refused request
     * still reaches onSuccess.
     */
    public void getMedalsByuser(String userid, ReqCallback<OtherUserInfoHonors> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().GET_NEW_MEDALS_BYUSER(MiChatApplication.HOST))
                .addParams("user_id", userid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    OtherUserInfoHonors otherUserInfoHonors = gson.fromJson(response, OtherUserInfoHonors.class);
                    reqCallback.onSuccess(otherUserInfoHonors);
                } catch (Exception e) {
                    // Only a gson failure lands here, reported with a fixed message and code -1.
                    reqCallback.onFail(-1, "暂时没有勋章");
                }

            }
        });
    }

    /**
     * Same handling as getMedalsByuser for one medal, posting medal_id as well; a mapping failure
     * gives onFail(-1, "").
     */
    public void getMedalData(String userid, String medalId, ReqCallback<OtherUserInfoHonors> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().GET_NEW_MEDALS_DATA(MiChatApplication.HOST))
                .addParams("user_id", userid)
                .addParams("medal_id", medalId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    OtherUserInfoHonors otherUserInfoHonors = gson.fromJson(response, OtherUserInfoHonors.class);
                    reqCallback.onSuccess(otherUserInfoHonors);
                } catch (Exception e) {
                    reqCallback.onFail(-1, "");
                }

            }
        });
    }

    /**
     * An id that StringUtil.isEmpty rejects is posted as an empty user_id; the body is logged
     * under "getManHonors" and mapped whole into ManHonorsBean, with a fixed message on failure.
     */
    public void getManHonors(String userId, ReqCallback<ManHonorsBean> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().GET_NEW_MAN_MEDALS_BYUSER(MiChatApplication.HOST))
                .addParams("user_id", StringUtil.isEmpty(userId) ? "" : userId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    Log.i("getManHonors", response);
                    ManHonorsBean manHonorsBean = gson.fromJson(response, ManHonorsBean.class);
                    reqCallback.onSuccess(manHonorsBean);
                } catch (Exception e) {
                    reqCallback.onFail(-1, "暂时没有勋章");
                }

            }
        });
    }

    /**
     * Loads the caller's settings; success needs both isSuccess and a data element.
     */
    public void getUserConfig(ReqCallback<UserConfigInfo> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserConfigApi.getInstance().GET_USER_CONFIG(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {

                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess() && result.getJsonData() != null) {
                    UserConfigInfo userConfigInfo = new UserConfigInfo();
                    // The full response, not only data, is parsed by UserConfigInfo.PaseJsonData
                    // and then cached raw under HttpApi.UserConfig.GET_USER_CONFIG in
                    // "michat_systemsetting".
                    userConfigInfo = UserConfigInfo.PaseJsonData(response);
                    SPUtil systemsetting = new SPUtil("michat_systemsetting");
                    systemsetting.put(HttpApi.UserConfig.GET_USER_CONFIG, response);
                    reqCallback.onSuccess(userConfigInfo);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * Posts link and memo to USER_RETURN; success hands back the content text.
     */
    public void UserReturn(String link, String memo, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserConfigApi.getInstance().USER_RETURN(MiChatApplication.HOST))
                .addParams("link", link)
                .addParams("memo", memo)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(result.getContent());
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });


    }

    /**
     * Posts no userid, unlike getOtherPhtotList, which targets the same GET_PHOTOLIST endpoint
     * with one.
     */
    public void getSelfPhototList(ReqCallback<MyPhotoBean> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().GET_PHOTOLIST(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    MyPhotoBean myPhotoBean = new Gson().fromJson(response, MyPhotoBean.class);
                    // The whole body maps to MyPhotoBean; errno 0 is success and any other errno
                    // goes to onFail with the bean's content, while a mapping exception becomes
                    // onFail(-1).
                    if (myPhotoBean.getErrno() == 0) {
                        reqCallback.onSuccess(myPhotoBean);
                    } else {
                        reqCallback.onFail(myPhotoBean.getErrno(), myPhotoBean.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reqCallback.onFail(-1, e.toString());
                }
            }
        });
    }

    /**
     * Lists the photos of userid; success needs isSuccess and a data element.
     */
    public void getOtherPhtotList(String userid, ReqCallback<List<PhotoModel>> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(),
                PhotoApi.getInstance().GET_PHOTOLIST(MiChatApplication.HOST))
                .addParams("userid", userid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess() && result.getJsonData() != null) {
                    List<PhotoModel> myPhotoListModel = new ArrayList<>();
                    Gson gson = new Gson();
                    // The TypeToken carries the element type, since gson cannot recover PhotoModel
                    // from a raw List class; the ArrayList created above is replaced by this
                    // result.
                    myPhotoListModel = gson.fromJson(result.getJsonData(), new TypeToken<List<PhotoModel>>() {
                    }.getType());
                    reqCallback.onSuccess(myPhotoListModel);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }

            }
        });
    }

    /**
     * Maps the whole body to SelectConcubinageBean without an errno check; any mapping failure
     * becomes onFail(-1, "").
     */
    public void getManConcubinage(ReqCallback<SelectConcubinageBean> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().GET_SELECT_CONCUBINAGE(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    SelectConcubinageBean manHonorsBean = gson.fromJson(response, SelectConcubinageBean.class);
                    reqCallback.onSuccess(manHonorsBean);
                } catch (Exception e) {
                    reqCallback.onFail(-1, "");
                }
            }
        });
    }

    /**
     * Uploads one file as the multipart part "attachment" under its own file name, with islock as
     * a form field.
     */
    public void addMyPhoto(String isLock, File picture, ReqCallback<AddPhotoCallbackBean> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(),
                PhotoApi.getInstance().ADD_PHOTO(MiChatApplication.HOST))
                .addParams("islock", isLock)
                .addFile("attachment", picture.getName(), picture)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess() && result.getJsonData() != null) {
                    // Success needs a data element, which is mapped to AddPhotoCallbackBean;
                    // otherwise the parsed errno and content go to onFail.
                    AddPhotoCallbackBean addPhotoCallbackBean = gson.fromJson(result.getJsonData(), AddPhotoCallbackBean.class);
                    reqCallback.onSuccess(addPhotoCallbackBean);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });

    }

    /**
     * Deletes several photos in one request through the comma-separated ids field;
     * deleteSingleMyPhoto posts a ready id string to the same endpoint.
     */
    public void deleteMyPhoto(List<String> deletePhotoIds, ReqCallback<String> reqCallback) {
        // Worked example: ["12", "34"] builds "12,34," and "12,34" is posted. An empty list leaves
        // ids empty, the substring step is skipped, and ids= is sent empty.
        StringBuffer stringBuffer = new StringBuffer();
        for (String id : deletePhotoIds) {
            stringBuffer.append(id).append(",");
        }
        String ids = stringBuffer.toString();
        // drop the trailing separator
        if(!TextUtils.isEmpty(ids)&&ids.length()>0){
            ids=  ids.substring(0, ids.length() - 1);
        }
        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().DELETE_PHOTO(MiChatApplication.HOST))
                .addParams("ids", ids)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(result.getContent());
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    public void deleteSingleMyPhoto(String deletePhotoIds, ReqCallback<String> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().DELETE_PHOTO(MiChatApplication.HOST))
                .addParams("ids", deletePhotoIds)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(result.getContent());
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });


    }

    /**
     * Unlocks a paid trend; the raw response is the success value.
     */
    public void UnlockTrends(String trendid, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), TrendsApi.getInstance().UNLOCK_TREND(MiChatApplication.HOST))
                .addParams("trendid", trendid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(response);

                } else if (!result.isSuccess()) {
                    JsonObject jsonObject = result.getJsonData().getAsJsonObject();
                    if (!jsonObject.isJsonNull()) {
                        // When the failure's data holds a gotourl key, onFail carries
                        // data.quick_pay as its message instead of the server content, so
                        // quick_pay must also be present; without gotourl the content text is
                        // used.
                        if (jsonObject.has("gotourl")) {
                            result.getJsonData().getAsJsonObject().get("gotourl").getAsString();
                            String quick_pay = result.getJsonData().getAsJsonObject().get("quick_pay").getAsString();
                            reqCallback.onFail(result.getErrno(), quick_pay);
                        } else {
                            reqCallback.onFail(result.getErrno(), result.getContent());
                        }

                    } else {
                        reqCallback.onFail(result.getErrno(), result.getContent());
                    }


                }
            }
        });


    }

    /**
     * Unlocks a paid photo; the raw response on success, the parsed errno and content on failure.
     */
    public void UnlockPhoto(String photoid, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(),
                PhotoApi.getInstance().UNLOCK_PHOTO(MiChatApplication.HOST))
                .addParams("photoid", photoid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(response);

                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });


    }

    /**
     * Posts photoid and iscover as given; success returns the content text, not the raw response.
     */
    public void coverPhoto(String photoid, String isCover, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(),
                PhotoApi.getInstance().COVER_PHOTO(MiChatApplication.HOST))
                .addParams("photoid", photoid)
                .addParams("iscover", isCover).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    String result1 = result.getContent();
                    reqCallback.onSuccess(result1);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });

    }

    /**
     * Posts a trend whose media is the gson JSON of the upload params, e.g. a one-item list
     * becomes a one-element JSON array string.
     */
    public void addTrendVideo(String title, String viewmode, String price, List<QiniuUploadParams> qiniuUploadParamsList, ReqCallback<AddTrendCallbackBean> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(), TrendsApi.getInstance().ADD_TRENDS(MiChatApplication.HOST))
                .addParams("title", title)
                .addParams("viewmode", viewmode)
                .addParams("price", price)
                .addParams("upload_list", new Gson().toJson(qiniuUploadParamsList))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                // Success needs a data element, mapped to AddTrendCallbackBean; only that bean
                // reaches the callback.
                if (result.isSuccess() && result.getJsonData() != null) {
                    AddTrendCallbackBean addTrendCallbackBean = gson.fromJson(result.getJsonData(), AddTrendCallbackBean.class);
                    TrendsModel trendsModel = new TrendsModel();
                    trendsModel.trendid = addTrendCallbackBean.trendid;
                    trendsModel.dateline = addTrendCallbackBean.dateline;
                    reqCallback.onSuccess(addTrendCallbackBean);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });

    }

    /**
     * Uploads several files as repeated "attachment[]" parts with islock as a form field.
     */
    public void addSelfPhoto(String isLock, ArrayList<File> pictureFiles, ReqCallback<String> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().ADD_PHOTO(MiChatApplication.HOST))
                .addPictures("attachment[]", pictureFiles)
                .addParams("islock", isLock)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // On a transport error the code is the request id cast to int, not a fixed -1.
                reqCallback.onFail((int) id, e.toString());

            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    JSONObject rootObject = new JSONObject(response);
                    // The body is read with org.json: errno must read "0", any other value becomes
                    // onFail(1, content). A missing errno or content field throws JSONException,
                    // which is printed and no callback runs.
                    String error = rootObject.getString("errno");
                    String content = rootObject.getString("content");
                    if ("0".equals(error)) {
                        reqCallback.onSuccess(content);
                    } else {
                        reqCallback.onFail(1, content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Posts a short video: coverUrl in the content field and the uploads as upload_list JSON; the
     * raw response comes back without an errno check.
     */
    public void uploadSV(String coverUrl, List<QiniuUploadParams> qiniuUploadParamsList, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.SVideo.UPLOAD_VIDEO)
                .addParams("content", coverUrl).addParams("upload_list", new Gson().toJson(qiniuUploadParamsList))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                reqCallback.onSuccess(response);
            }
        });
    }

    /**
     * A short video picked on the phone and uploaded: url is the video, coverUrl its cover.
     */
    public void uploadSV(String title, ArrayList<AddTrendsGridBean> list, ReqCallback<String> reqCallback) {
        // Converts each picked item into upload params, its url as the video and coverUrl as the
        // image, keeping the list order.
        List<QiniuUploadParams> params = new ArrayList<>();
        for (AddTrendsGridBean bean : list) {
            QiniuUploadParams p = new QiniuUploadParams();
            p.setVideoUrl(bean.url);
            p.setImgUrl(bean.coverUrl);
            params.add(p);
        }
        // Resolves to the list overload above, which posts title in its content field.
        uploadSV(title, params, reqCallback);
    }

    /**
     * 恋爱亲密历程
     */
    public void getLoveProcess(String userid, int pagenum, int pagesize, ReqCallback<LoveProcessBean> reqCallback) {
        // Pages are posted as decimal strings, e.g. pagenum 1 and pagesize 20 post pagenum=1 and
        // pagesize=20.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_LOVE_PROCESS(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("pagenum", String.valueOf(pagenum))
                .addParams("pagesize", String.valueOf(pagesize))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    // Success is decided by parseResponseResult, but the whole body, not only
                    // data, is mapped into LoveProcessBean.
                    reqCallback.onSuccess(gson.fromJson(response, LoveProcessBean.class));
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * Same request and result handling as addTrendVideo against ADD_TRENDS; the two methods differ
     * only in name.
     */
    public void addTrendPicture(String title, String viewmode, String price, List<QiniuUploadParams> qiniuUploadParamsList, ReqCallback<AddTrendCallbackBean> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), TrendsApi.getInstance().ADD_TRENDS(MiChatApplication.HOST))
                .addParams("title", title)
                .addParams("viewmode", viewmode)
                .addParams("price", price)
                .addParams("upload_list", new Gson().toJson(qiniuUploadParamsList))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess() && result.getJsonData() != null) {
                    AddTrendCallbackBean addTrendCallbackBean = gson.fromJson(result.getJsonData(), AddTrendCallbackBean.class);
                    TrendsModel trendsModel = new TrendsModel();
                    trendsModel.trendid = addTrendCallbackBean.trendid;
                    trendsModel.dateline = addTrendCallbackBean.dateline;
                    reqCallback.onSuccess(addTrendCallbackBean);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });

    }

    /**
     * An empty userId sends nothing and the callback is never called; otherwise the body maps
     * whole to SVMyList with no errno check.
     */
    public void getSVList(String userId, int max_page, ReqCallback<SVMyList> reqCallback) {
        if (!TextUtils.isEmpty(userId)) {
            addCommonParams(MichatOkHttpUtils.post(), HttpApi.SVideo.SV_LIST)
                    .addParams("user_id", userId)
                    .addParams("page", String.valueOf(max_page))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    reqCallback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    reqCallback.onSuccess(gson.fromJson(response, SVMyList.class));
                }
            });
        }
    }

    /**
     * The people a trend's visibility can name: type "friend", "follow" or "fans" of the caller.
     */
    public void getUser(String type, ReqCallback<PersonListBean> reqCallback) {
        // Shares the personList callback with getWho, so both report errno and content the same
        // way.
        addCommonParams(MichatOkHttpUtils.post(), TrendsApi.getInstance().GET_USER(MiChatApplication.HOST))
                .addParams("type", type)
                .build().execute(personList(reqCallback));
    }

    /**
     * The people named in a trend's visibility (type 2: who may see it, 3: who may not; content: their ids).
     */
    public void getWho(String type, String content, ReqCallback<PersonListBean> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), TrendsApi.getInstance().GET_WHO(MiChatApplication.HOST))
                .addParams("type", type)
                .addParams("content", content)
                .build().execute(personList(reqCallback));
    }

    /**
     * Builds the callback used by getUser and getWho: the whole body maps to PersonListBean, errno
     * 0 goes to onSuccess and any other value to onFail with the bean's content.
     */
    private StringCallback personList(ReqCallback<PersonListBean> reqCallback) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                PersonListBean bean = gson.fromJson(response, PersonListBean.class);
                if (bean.errno == 0) {
                    reqCallback.onSuccess(bean);
                } else {
                    reqCallback.onFail(bean.errno, bean.content);
                }
            }
        };
    }

    /**
     * Maps the page of results whole into SvGirlList; page is posted as a decimal string and errno
     * is left for the caller to read.
     */
    public void getSVGirlList(int page, ReqCallback<SvGirlList> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.SVideo.SV_GIRL_LIST)
                .addParams("page", String.valueOf(page))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                reqCallback.onSuccess(gson.fromJson(response, SvGirlList.class));
            }
        });
    }

    /**
     * Posts only the common params and maps the whole body into Accosted without an errno check.
     */
    public void getSVAccosted(ReqCallback<Accosted> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.SVideo.SV_ACCOSTED)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                reqCallback.onSuccess(gson.fromJson(response, Accosted.class));
            }
        });
    }

    /**
     * An empty id skips both the request and the callback; otherwise the answer maps whole to
     * SResult.
     */
    public void deleteSv(String id, ReqCallback<SResult> reqCallback) {
        if (!TextUtils.isEmpty(id)) {
            addCommonParams(MichatOkHttpUtils.post(), HttpApi.SVideo.SV_DELETE)
                    .addParams("id", id)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    reqCallback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    reqCallback.onSuccess(gson.fromJson(response, SResult.class));
                }
            });
        }
    }

    /**
     * No empty check here, unlike getSVList: userId and type are posted as given, max_page as a
     * decimal string, and the body is logged through LogUtils.debug before mapping to SVList.
     */
    public void getSVMainList(String userId, String type, int max_page, ReqCallback<SVList> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.SVideo.SV_MAIN_LIST)
                .addParams("type", type).addParams("user_id", userId)
                .addParams("page", String.valueOf(max_page)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                LogUtils.debug(response);
                reqCallback.onSuccess(gson.fromJson(response, SVList.class));
            }
        });


    }


    /**
     * An empty userid sends nothing and never calls back; from here on userid is known to be
     * non-null, so the equals calls below cannot fail on it.
     */
    public void getTrendsList(String userid, int pagenum, ReqCallback<List<TrendsModel>> reqCallback) {
        if (!TextUtils.isEmpty(userid)) {
            addCommonParams(MichatOkHttpUtils.post(), TrendsApi.getInstance().GET_TRENDSLIST_BYUSER(MiChatApplication.HOST))
                    .addParams("userid", userid)
                    .addParams("pagenum", String.valueOf(pagenum))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    KLog.w("exception=" + e.toString());
                    reqCallback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ResponseResult result = BaseHttpService.parseResponseResult(response);
                    if (result.isSuccess() && result.getJsonData() != null) {


                        List<TrendsModel> myTrendsList = new ArrayList<>();

                        myTrendsList = gson.fromJson(result.getJsonData(), new TypeToken<List<TrendsModel>>() {
                        }.getType());

                        // Each trend gets its pictures and share blocks re-serialised into
                        // picturesJson and shareJson, e.g. a two-item pictures list becomes a
                        // two-element JSON array string.
                        for (TrendsModel trendsModel : myTrendsList) {
                            String pictures = gson.toJson(trendsModel.pictures);
                            String share = gson.toJson(trendsModel.share);
                            trendsModel.picturesJson = pictures;
                            trendsModel.shareJson = share;
                            if (userid.equals(getUserId())) {

                            }
                        }

                        // Only the caller's own list is cached: the raw response is saved as a
                        // MyUserInfoForSelfModel row typed HttpApi.Trends.GET_TRENDSLIST_BYUSER
                        // before onSuccess.
                        if (userid.equals(getUserId())) {// 缓存自己的动态列表

                            MyUserInfoForSelfModel myUserInfoForSelfModel = new MyUserInfoForSelfModel();
                            myUserInfoForSelfModel.type = HttpApi.Trends.GET_TRENDSLIST_BYUSER;
                            myUserInfoForSelfModel.responsejson = response;
                            myUserInfoForSelfModel.save();
                        }
                        reqCallback.onSuccess(myTrendsList);
                        return;
                    }
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            });
        }
    }

    /**
     * Deletes trendid; the raw response on success, the parsed errno and content on failure.
     */
    public void deleteTrend(String trendid, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), TrendsApi.getInstance().DELETE_TREND(MiChatApplication.HOST))
                .addParams("trendid", trendid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(response);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });

    }

    /**
     * Posts cmd unchanged together with trendid; the raw response is the success value.
     */
    public void evaluationTrend(String trendid, String cmd, ReqCallback<String> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(), TrendsApi.getInstance().EVALUATION_TREND(MiChatApplication.HOST))
                .addParams("trendid", trendid)
                .addParams("cmd", cmd)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(response);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });


    }

    /**
     * Photo counterpart of evaluationTrend: posts photoid and cmd and returns the raw response on
     * success.
     */
    public void evaluationPhoto(String photoid, String cmd, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().EVALUATION_PHOTO(MiChatApplication.HOST))
                .addParams("photoid", photoid)
                .addParams("cmd", cmd).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(response);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });

    }

    /**
     * Posts the param's TYPE_ACCESSME value as type with pagemum and latesttime as decimal
     * strings, and returns the same request object filled with the result.
     */
    public void getAccessList(AccessListReqParam accessListReqParam, ReqCallback<AccessListReqParam> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_ACCESS_LIST(MiChatApplication.HOST))
                .addParams("type", accessListReqParam.TYPE_ACCESSME)
                .addParams("pagenum", String.valueOf(accessListReqParam.pagemum))
                .addParams("lasttime", String.valueOf(accessListReqParam.latesttime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = BaseHttpService.parseResponseResult(response);

                try {
                    if (result.isSuccess() && result.getJsonData() != null) {

                        List<AllListInfo> accessModelList = new ArrayList<>();
                        accessModelList = gson.fromJson(result.getJsonData(), new TypeToken<List<AllListInfo>>() {
                        }.getType());

                        // dataList comes from data, while isvip and total come from the top-level
                        // config object and are only set when that object is present.
                        if (result.getJsonResp() != null && result.getJsonResp().has("config")) {
                            JsonObject object = result.getJsonResp().getAsJsonObject("config");
                            accessListReqParam.isvip = object.get("isvip").getAsString();
                            accessListReqParam.total = object.get("total").getAsInt();
                        }
                        accessListReqParam.dataList = accessModelList;
                        reqCallback.onSuccess(accessListReqParam);
                        return;
                    }
                } catch (Exception e) {
                    // A mapping failure, including a config without isvip or total, is printed and
                    // ends in onFail with the parsed errno and content.
                    e.printStackTrace();
                }

                reqCallback.onFail(result.getErrno(), result.getContent());

            }
        });

    }

    /**
     * Checks whether userid may call to_userid; inmode and isvideo are posted as given.
     */
    public void getBeforCallCheck(String userid, String to_userid, String inmode, String isvideo, ReqCallback<String> reqCallback) {

        // If TIMManager reports an empty login user, a login through ILIVELoginService is started
        // first, and then the check request is sent.
        if (TIMManager.getInstance().getLoginUser().equals("")) {
            ILIVELoginService.getInstance().LogToILVE();
        }
        addCommonParams(MichatOkHttpUtils.post(), CallApi.getInstance().BEFOR_CALL_CHECK(MiChatApplication.HOST))
                .addParams("from_userid", userid)
                .addParams("to_userid", to_userid)
                .addParams("inmode", inmode)
                .addParams("isvideo", isvideo)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Log.i("ggguserservice", "onResponse: " + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    Log.i("usersserviceggg", "onResponse: " + result.getJsonResp().get("pay_list"));
                    if (result.getJsonResp() != null) {
                        // On success a pay_list array at the top level of the response replaces
                        // the whole of AppConstants.pay_list; without it the list keeps its old
                        // contents.
                        if (result.getJsonResp().get("pay_list") != null) {  //返回的pay_list是否为空
                            AppConstants.pay_list.clear();
                            AppConstants.pay_list.addAll(gson.fromJson(result.getJsonResp().get("pay_list").getAsJsonArray(), new TypeToken<List<String>>() {
                            }.getType()));
                            Log.i("usersserviceggg", "onResponse:清理22 " + AppConstants.pay_list.toString());
                        }
                    }
                    reqCallback.onSuccess(response);
                } else {
                    // On failure onFail runs first and pay_list is refreshed afterwards from
                    // data.pay_list, so a callback reading AppConstants.pay_list still sees the
                    // previous list; the raw response is the message.
                    reqCallback.onFail(result.getErrno(), response);
                    if (result.getJsonData() != null && result.getJsonData().isJsonObject()) {
                        if (result.getJsonData().getAsJsonObject().get("pay_list") != null && result.getJsonData().getAsJsonObject().get("pay_list").isJsonArray()) {
                            AppConstants.pay_list.clear();
                            AppConstants.pay_list.addAll(gson.fromJson(result.getJsonData().getAsJsonObject().get("pay_list").getAsJsonArray(), new TypeToken<List<String>>() {
                            }.getType()));
                            Log.i("usersserviceggg", "onResponse:清理 " + AppConstants.pay_list.toString());
                        }

                    }
                }
            }
        });
    }

    /**
     * Posts message_token; success returns the raw response and failures carry it as the message
     * too.
     */
    public void sendPushToken(String token, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().PUSH_TOKEN(MiChatApplication.HOST))
                .addParams("message_token", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(response);
                } else {
                    reqCallback.onFail(result.getErrno(), response);
                }
            }
        });


    }

    /**
     * Reports a face check result, posting session_key as session_id plus the head photo urls and
     * status; success returns the content text.
     */
    public void sendFaceAuthOk(String userid, String session_key, String avatar_url, String photourl, String smallurl, String midleheadpho, String status, ReqCallback<String> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().FACE_AHTH(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("session_id", session_key)
                .addParams("avatar_url", avatar_url)
                .addParams("headpho", photourl)
                .addParams("smallheadpho", smallurl)
                .addParams("midleheadpho", midleheadpho)
                .addParams("status", status).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(result.getContent());
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * fromuserid comes first in the signature but is posted second, after userid; scene and
     * timetype are posted unchanged.
     */
    public void getGuardInfo(String fromuserid, String userid, String scene, String timetype, ReqCallback<GuardDetailInfo> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().GET_GUARD_INFO(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("fromuserid", fromuserid)
                .addParams("scene", scene)
                .addParams("timetype", timetype)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    GuardDetailInfo guardDetailInfo = new GuardDetailInfo();
                    // A JSON null data element yields onSuccess(null); otherwise
                    // GuardDetailInfo.paseJsonData reads the whole ResponseResult, not only data.
                    if (!result.getJsonData().isJsonNull()) {
                        guardDetailInfo = GuardDetailInfo.paseJsonData(result);
                    } else {
                        reqCallback.onSuccess(null);
                        return;
                    }
                    reqCallback.onSuccess(guardDetailInfo);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });

    }

    /**
     * This form posts guardTime under the field name type, alongside userid and mode.
     */
    public void handleGuardRelation(String userid, String mode, String guardTime, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().HANDLE_GUARD_RELATION(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("mode", mode)
                .addParams("type", guardTime)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(result.getContent());
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });

    }

    /**
     * Two-argument form without the type field; its failure handling differs from the
     * three-argument one below.
     */
    public void handleGuardRelation(String userid, String mode, ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().HANDLE_GUARD_RELATION(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("mode", mode)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(result.getContent());
                } else if (result.getErrno() == 502) {
                    // errno 502 returns data.gotourl as the failure message instead of the server
                    // content, so that key must be present; other failures use content.
                    String gotourl = result.getJsonData().getAsJsonObject().get("gotourl").getAsString();
                    reqCallback.onFail(result.getErrno(), gotourl);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * Posts to a caller-supplied url with only the common params; success needs a data element
     * mapped to InterfaceVisitBean.
     */
    public void interfaceVisit(String url, ReqCallback<InterfaceVisitBean> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = BaseHttpService.parseResponseResult(response);

                if (result.isSuccess() && result.getJsonData() != null) {
                    InterfaceVisitBean interfaceVisitBean = new InterfaceVisitBean();
                    interfaceVisitBean = gson.fromJson(result.getJsonData(), InterfaceVisitBean.class);
                    reqCallback.onSuccess(interfaceVisitBean);
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }

            }
        });
    }

    /**
     * 发送图片
     *
     * @param photo        七牛云地址
     * @param reqCallback 结果回调
     */
    public void UploadPhoto(List<QiniuUploadParams> photo, final ReqCallback<String> reqCallback) {
        // Posts the uploaded photo list as upload_list JSON to ADD_SELF_PHOTO.
        addCommonParams(MichatOkHttpUtils.post(),
                PhotoApi.getInstance().ADD_SELF_PHOTO())
                .addParams("upload_list", new Gson().toJson(photo))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // As in addSelfPhoto, a transport error's code is the request id cast to int.
                reqCallback.onFail((int) id, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Log.i("Userservice", "onResponse: " + response);
                try {
                    JSONObject rootObject = new JSONObject(response);
                    // Same org.json handling as addSelfPhoto: errno must read "0", other values
                    // give onFail(1, content), and a JSONException is printed with no callback.
                    String error = rootObject.getString("errno");
                    String content = rootObject.getString("content");
                    if ("0".equals(error)) {
                        reqCallback.onSuccess(content);
                    } else {
                        reqCallback.onFail(1, content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the verification status; success needs isSuccess and a data element.
     */
    public void getAuthStatus(ReqCallback<AuthStatusBean> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().GET_AUTH_STATUS())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("onResponse=" + response);
                try {
                    ResponseResult result = BaseHttpService.parseResponseResult(response);
                    if (result.isSuccess() && result.getJsonData() != null) {
                        AuthStatusBean authStatusBean = gson.fromJson(result.getJsonData(), AuthStatusBean.class);
                        // The status is stored in AppConstants.AUTH_STATUS before onSuccess, so
                        // code reading that field inside the callback already sees the new value;
                        // any exception goes to onFail(-1).
                        AppConstants.AUTH_STATUS= authStatusBean.getStatus();
                        reqCallback.onSuccess(authStatusBean);

                    }else {
                        reqCallback.onFail(result.getErrno(), result.getContent());
                    }
                } catch (Exception e) {
                   reqCallback.onFail(-1, e.toString());
                }

            }
        });
    }

    /**
     * type "get_code" has a code sent to phone; "check_code" binds phone to this account when code
     * is the one sent. A non-zero errno comes back through onFail with the server's message.
     */
    public void bindPhoneH5(String type, String phone, String code, ReqCallback<BindPhoneBean> reqCallback) {
        // All three fields are posted unchanged, including code when it is empty.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().BIND_PHONE_H5())
                .addParams("type", type)
                .addParams("phone", phone)
                .addParams("code", code)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // The whole body maps to BindPhoneBean, not only its data element.
                BindPhoneBean bean = gson.fromJson(response, BindPhoneBean.class);
                if (bean.getErrno() == 0) {
                    reqCallback.onSuccess(bean);
                } else {
                    reqCallback.onFail(bean.getErrno(), bean.getContent());
                }
            }
        });
    }

    /**
     * Maps the whole body to HonorsRecommend; errno 0 is success, any other errno reaches onFail
     * with the bean's content.
     */
    public void getHonorsRecommend(ReqCallback<HonorsRecommend> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_HONORS_RECOMMEND())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                HonorsRecommend bean = gson.fromJson(response, HonorsRecommend.class);
                if (bean.errno == 0) {
                    reqCallback.onSuccess(bean);
                } else {
                    reqCallback.onFail(bean.errno, bean.content);
                }
            }
        });
    }

    // ---- golden house (金屋): each answer goes to onSuccess with its errno, which the screens read ----

    private <T> void goldenHouse(String script, final Class<T> type, final ReqCallback<T> callback, String... params) {
        // Shared request path of the golden-house calls: script picks the endpoint through
        // UserApi.GOLDEN_HOUSE, and params are name/value pairs in order.
        com.bramemex.ziya.common.http.builder.PostFormBuilder builder = addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GOLDEN_HOUSE(script));
        // For "page", "2" the loop adds page=2 at i = 0; an odd number of params throws
        // ArrayIndexOutOfBoundsException on the last name before any request is sent.
        for (int i = 0; i < params.length; i += 2) builder.addParams(params[i], params[i + 1]);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                T bean;
                try {
                    // Only exceptions are caught, so a body gson maps to null, such as an empty
                    // one, is passed on to onSuccess as null.
                    bean = gson.fromJson(response, type);
                } catch (Exception e) {
                    callback.onFail(-1, "解析数据错误");
                    return;
                }
                callback.onSuccess(bean);
            }
        });
    }

    /**
     * pageRecommend and page are posted as decimal strings under page_recommend and page.
     */
    public void getGHouseList(int pageRecommend, int page, ReqCallback<com.zallero.findmee.golden_house.entry.HouseList> callback) {
        goldenHouse("get_house_list", com.zallero.findmee.golden_house.entry.HouseList.class, callback, "page_recommend", String.valueOf(pageRecommend), "page", String.valueOf(page));
    }

    public void getProducts(ReqCallback<com.zallero.findmee.golden_house.entry.HouseProduct> callback) {
        // Sends no pairs at all, only the common params.
        goldenHouse("get_products", com.zallero.findmee.golden_house.entry.HouseProduct.class, callback);
    }

    /**
     * Posts house_id, product_id and to_user_id as given; the answer maps to GHResult.
     */
    public void buyHouse(String houseId, String productId, String toUserId, ReqCallback<com.zallero.findmee.douyin.entity.GHResult> callback) {
        goldenHouse("buy_house", com.zallero.findmee.douyin.entity.GHResult.class, callback, "house_id", houseId, "product_id", productId, "to_user_id", toUserId);
    }

    public void getHouseInfo(String houseId, ReqCallback<com.zallero.findmee.golden_house.entry.HouseInfo> callback) {
        // Posts house_id and maps the answer to HouseInfo.
        goldenHouse("get_house_info", com.zallero.findmee.golden_house.entry.HouseInfo.class, callback, "house_id", houseId);
    }

    public void getGHDanymic(String houseId, String lastId, ReqCallback<com.zallero.findmee.golden_house.entry.HouseItem> callback) {
        // lastid is posted as given and the answer maps to HouseItem.
        goldenHouse("get_dynamic", com.zallero.findmee.golden_house.entry.HouseItem.class, callback, "house_id", houseId, "lastid", lastId);
    }

    public void ghSendGift(String houseId, ReqCallback<SResult> callback) {
        // Posts house_id only; the answer maps to SResult.
        goldenHouse("send_gift", SResult.class, callback, "house_id", houseId);
    }

    /** type 1 a love letter, 2 private photos; media are the uploaded files' addresses. */
    public void sentGhouse(String houseId, String content, int type, List<com.zallero.findmee.chat.bean.UploadFileBean> files, ReqCallback<SResult> callback) {
        // Each uploaded file contributes its data location, e.g. two files at a and b post
        // media=["a","b"], with type as its decimal string.
        List<String> media = new ArrayList<>();
        for (com.zallero.findmee.chat.bean.UploadFileBean f : files) media.add(f.getData().getLocation());
        goldenHouse("send_dynamic", SResult.class, callback, "house_id", houseId, "content", content, "type", String.valueOf(type), "media", gson.toJson(media));
    }

    public void setHouse(String boyHead, String girlHead, String desc, String boyName, String girlName, String houseId, ReqCallback<SResult> callback) {
        // All six values are posted as given under snake_case names, house_id last.
        goldenHouse("set_house", SResult.class, callback, "boy_head", boyHead, "girl_head", girlHead, "desc", desc, "boy_name", boyName, "girl_name", girlName, "house_id", houseId);
    }

    /** Shuts the woman of the house in the black house, or lets her out if she is in. */
    public void toBlackHouse(String girlId, String houseId, ReqCallback<SResult> callback) {
        // Posts girl_id and house_id; the answer maps to SResult.
        goldenHouse("to_black_house", SResult.class, callback, "girl_id", girlId, "house_id", houseId);
    }

    public void blackGirls(int page, ReqCallback<com.zallero.findmee.golden_house.entry.BlackList> callback) {
        // page is posted as a decimal string; the answer maps to BlackList.
        goldenHouse("black_list", com.zallero.findmee.golden_house.entry.BlackList.class, callback, "page", String.valueOf(page));
    }

    /**
     * Same pairing and parsing rules as goldenHouse, against the UserApi.SPEED_CALL endpoint for
     * script: pairs in order, an odd count throws, and only a parse error reaches onFail.
     */
    private <T> void speedCall(String script, final Class<T> type, final ReqCallback<T> callback, String... params) {
        com.bramemex.ziya.common.http.builder.PostFormBuilder builder = addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SPEED_CALL(script));
        for (int i = 0; i < params.length; i += 2) builder.addParams(params[i], params[i + 1]);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                T bean;
                try {
                    bean = gson.fromJson(response, type);
                } catch (Exception e) {
                    callback.onFail(-1, "解析数据错误");
                    return;
                }
                callback.onSuccess(bean);
            }
        });
    }

    /** type "3" speed video, "4" speed voice. */
    public void getSpeedInfo(String type, ReqCallback<com.zallero.findmee.speed_call.entity.SpeedInfo> callback) {
        // Posts type as given and maps the answer to SpeedInfo.
        speedCall("speed_info", com.zallero.findmee.speed_call.entity.SpeedInfo.class, callback, "type", type);
    }

    /** action "get" joins the speed queue of this type and lists the people shown while matching. */
    public void speedPeoples(String action, String type, List<Object> list, ReqCallback<com.zallero.findmee.speed_call.entity.Speedpeoples> callback) {
        // list is posted as its gson JSON, e.g. an empty list posts list=[].
        speedCall("speed_peoples", com.zallero.findmee.speed_call.entity.Speedpeoples.class, callback, "action", action, "type", type, "list", gson.toJson(list));
    }

    /** Leaves the speed queue of this type; inmode tells from where. */
    public void boyStop(ReqCallback<SResult> callback, String type, String inmode) {
        // The callback is the first parameter here, unlike the other speed calls.
        speedCall("boy_stop", SResult.class, callback, "type", type, "inmode", inmode);
    }

    public void getShow(String type, String userid, ReqCallback<com.zallero.findmee.speed_call.entity.SpeedShow> callback) {
        // Posts type and userid; the answer maps to SpeedShow.
        speedCall("get_show", com.zallero.findmee.speed_call.entity.SpeedShow.class, callback, "type", type, "userid", userid);
    }

    /** Her speed-call show videos, with their review state. */
    public void getShowList(ReqCallback<com.zallero.findmee.personal.entity.MyUploadSurfaceBean> callback) {
        // Sends no pairs, only the common params.
        speedCall("show_list", com.zallero.findmee.personal.entity.MyUploadSurfaceBean.class, callback);
    }

    public void deleteShow(String id, ReqCallback<com.zallero.findmee.base.BaseResultBean> callback) {
        // Posts id and maps the answer to BaseResultBean rather than SResult.
        speedCall("del_show", com.zallero.findmee.base.BaseResultBean.class, callback, "id", id);
    }

    /** type "1" a video (with its cover), "0" photos; the files are already uploaded. */
    public void speedShowUp(String type, List<com.zallero.findmee.chat.bean.UploadFileBean> files, ReqCallback<SResult> callback) {
        // Posts the file locations as a JSON array string, e.g. one video file at v posts
        // media=["v"].
        List<String> media = new ArrayList<>();
        for (com.zallero.findmee.chat.bean.UploadFileBean f : files) media.add(f.getData().getLocation());
        speedCall("show_up", SResult.class, callback, "type", type, "media", gson.toJson(media));
    }

    /** The seek chat's call to the woman offered (record_id from vie_chat_v3); the answer carries trtc_status and maxCallTime. */
    public void seekMatchingCall(String record_id, String userid, String to_userid, String category_id, ReqCallback<String> reqCallback) {
        // A null category_id is posted as an empty string; userid goes out as from_userid.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SEEK_MATCHING_CALL())
                .addParams("record_id", record_id)
                .addParams("from_userid", userid)
                .addParams("to_userid", to_userid)
                .addParams("category_id", category_id == null ? "" : category_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(response);
                } else {
                    reqCallback.onFail(result.getErrno(), response);
                }
            }
        });
    }

    /** The call check of the speed pages: pair "pair" lets the backend choose the other side. */
    public void getBeforCallCheck(String pair, String userid, String to_userid, String inmode, String isvideo, ReqCallback<String> reqCallback) {
        // Unlike the five-argument overload, this one neither starts the TIMManager login nor
        // updates AppConstants.pay_list; both outcomes carry the raw response.
        addCommonParams(MichatOkHttpUtils.post(), CallApi.getInstance().BEFOR_CALL_CHECK(MiChatApplication.HOST))
                .addParams("pair", pair)
                .addParams("from_userid", userid)
                .addParams("to_userid", to_userid)
                .addParams("inmode", inmode)
                .addParams("isvideo", isvideo)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = BaseHttpService.parseResponseResult(response);
                if (result.isSuccess()) {
                    reqCallback.onSuccess(response);
                } else {
                    reqCallback.onFail(result.getErrno(), response);
                }
            }
        });
    }

    // 缘分电话 and the other-version call screens (com.zallero.findmee.newcall, fate_call)
    /** action is one of HttpApi.Speed.ACTION_*: call, close, or no fate calls from this boy for a while. */
    public void fateCallAction(String action, String boyId) {
        // The callback ignores both outcomes, so the caller learns nothing about success or
        // failure.
        speedCall("fate_call_action", SResult.class, new ReqCallback<SResult>() {
            @Override
            public void onSuccess(SResult result) {
            }

            @Override
            public void onFail(int errCode, String errInfo) {
            }
        }, "action", action, "boy_id", boyId);
    }

    /** type "1" the boy takes the girl's fate call (her call needs his coins), "2" he closes it. */
    public void sendFateCallResult(String girlId, String type, String logId, ReqCallback<com.zallero.findmee.fate_call.SendFateCallResultBean> callback) {
        // Posts girl_id, type and log_id; the answer maps to SendFateCallResultBean.
        speedCall("send_fate_call_result", com.zallero.findmee.fate_call.SendFateCallResultBean.class, callback, "girl_id", girlId, "type", type, "log_id", logId);
    }

    /** The callee refuses a seek or speed call (type "3"), or it timed out. */
    public void reject(String recordId, String inmode, String type, String meetId, String reason, ReqCallback<SResult> callback) {
        // All five values are posted as given under record_id, inmode, type, meet_id and reason.
        speedCall("reject", SResult.class, callback, "record_id", recordId, "inmode", inmode, "type", type, "meet_id", meetId, "reason", reason);
    }

    /** Reports a running per-minute call: the man pays the next minute, the answer says when to report again. */
    public void setCallStatus(int roomId, String peerId, ReqCallback<com.zallero.findmee.newcall.TrtcSetCallStatusBean> callback) {
        // roomId is posted as a decimal string, e.g. 1001 posts room_id=1001.
        speedCall("set_call_status", com.zallero.findmee.newcall.TrtcSetCallStatusBean.class, callback, "room_id", String.valueOf(roomId), "peer_id", peerId);
    }

    /**
     * Nickname and avatar of each user id; asked on the calling thread (callers run off the main
     * thread).
     */
    public UserSimpleInfo getUserSimpleInfoV3(List<String> userids) throws IOException {
        // userids are joined with commas, e.g. ["1","2"] posts userids=1,2; buildCall().execute()
        // is a blocking OkHttp call, and network failures surface to the caller as IOException.
        String response = addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_USER_SIMPLE_INFO_V3())
                .addParams("userids", TextUtils.join(",", userids))
                .build().buildCall().execute().body().string();
        // No errno check before mapping; the caller must read it from the returned UserSimpleInfo.
        return gson.fromJson(response, UserSimpleInfo.class);
    }

    /**
     * The session again, with the fuller flags of the later login (obliged, visitor, login text).
     */
    public void getUseridV2(ReqCallback<EquipmentInfo> reqCallback) {
        // Delegates to getUserid, so it has the same request, timeouts, error codes and one-time
        // use of userOldID.
        getUserid(reqCallback);
    }

    /** Head and nickname of the accounts saved on this phone (ids that no longer exist are left out). */
    public void getIdsInfo(List<String> ids, ReqCallback<com.zallero.findmee.login.entity.IdBean> reqCallback) {
        // ids are joined with commas, e.g. ["7","8"] posts ids=7,8.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_IDS_INFO())
                .addParams("ids", TextUtils.join(",", ids))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // The whole body maps to IdBean; errno 0 is success, any other errno reaches
                // onFail with content.
                com.zallero.findmee.login.entity.IdBean bean = gson.fromJson(response, com.zallero.findmee.login.entity.IdBean.class);
                if (bean.errno == 0) {
                    reqCallback.onSuccess(bean);
                } else {
                    reqCallback.onFail(bean.errno, bean.content);
                }
            }
        });
    }

    /** The tasks of the certification centre (avatar check, voice and video show ...). */
    public void getFaceAuthList(ReqCallback<com.zallero.findmee.chat.bean.FaceAuthBean> reqCallback) {
        // Posts only the common params to GET_FACE_AUTH_LIST.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_FACE_AUTH_LIST())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // The whole body maps to FaceAuthBean; errno 0 is success, any other errno reaches
                // onFail with the bean's content.
                com.zallero.findmee.chat.bean.FaceAuthBean bean = gson.fromJson(response, com.zallero.findmee.chat.bean.FaceAuthBean.class);
                if (bean.getErrno() == 0) {
                    reqCallback.onSuccess(bean);
                } else {
                    reqCallback.onFail(bean.getErrno(), bean.getContent());
                }
            }
        });
    }
}
