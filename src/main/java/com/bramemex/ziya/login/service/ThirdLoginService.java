/*
 * Runs the WeChat OAuth requests and the app's own third-party login over HTTP, handing every
 * outcome to a ReqCallback instead of returning it. The WeChat calls follow the OAuth order: a
 * code is traded for a WxOpenInfo, which can be refreshed or checked, and its openid and access
 * token then fetch a WxUserInfo. Those four calls share parseResult, which turns a non-zero
 * errcode into onFail and anything else into a Gson-built object. thirdLogin instead posts device
 * and profile data and reads the reply with the inherited response parsing. Failure codes: -2 is a
 * WeChat network error, -3 an empty or unreadable WeChat reply, and -1 a thirdLogin network error.
 */
package com.bramemex.ziya.login.service;

import android.text.TextUtils;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.api.UserApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.common.http.callback.StringCallback;
import com.bramemex.ziya.login.entity.ThirdPartyInfo;
import com.bramemex.ziya.login.entity.WxOpenInfo;
import com.bramemex.ziya.login.entity.WxUserInfo;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.PhoneUtil;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.klog.KLog;
import com.mm.qcloud.sdk.TLSConfiguration;

import okhttp3.Call;

public class ThirdLoginService extends BaseHttpService {

    /**
     * 获取AccessToken
     */
    public void getWxAccessToken(String code, final ReqCallback<WxOpenInfo> reqCallback) {
        // Trades the one-time code for a token reply; appid and secret come from TLSConfiguration,
        // and grant_type authorization_code marks the code as the credential.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token";

        MichatOkHttpUtils
                .get()
                .url(url)
                .addParams("appid", TLSConfiguration.WX_APP_ID)
                .addParams("secret", TLSConfiguration.WX_APP_SECRET)
                .addParams("code", code)
                .addParams("grant_type", "authorization_code")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        // -2 marks a transport failure with no reply, kept apart from -3 for a bad
                        // reply and from WeChat's own errcodes.
                        reqCallback.onFail(-2, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        parseResult(response, WxOpenInfo.class, reqCallback);
                    }
                });
    }

    /**
     * 刷新AccessToken
     */
    public void getWxRefreshToken(String refreshToken, final ReqCallback<WxOpenInfo> reqCallback) {
        // Sends only appid and the refresh token, with no secret, and parses the reply into the
        // same WxOpenInfo type as the first exchange.
        String url = "https://api.weixin.qq.com/sns/oauth2/refresh_token";

        MichatOkHttpUtils
                .get()
                .url(url)
                .addParams("appid", TLSConfiguration.WX_APP_ID)
                .addParams("grant_type", "refresh_token")
                .addParams("refresh_token", refreshToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-2, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        parseResult(response, WxOpenInfo.class, reqCallback);
                    }
                });
    }

    /**
     * 检查AccessToken是否有效
     */
    public void getWxRefreshToken(String openid, String accessToken, final ReqCallback<WxOpenInfo> reqCallback) {
        // Shares its name with the refresh call, but with openid and access token it queries
        // sns/auth. The reply is still mapped onto WxOpenInfo, so onSuccess means only that
        // errcode was 0 or absent; fields missing from the reply keep their default values.
        String url = "https://api.weixin.qq.com/sns/auth";

        MichatOkHttpUtils
                .get()
                .url(url)
                .addParams("openid", openid)
                .addParams("access_token", accessToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-2, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        parseResult(response, WxOpenInfo.class, reqCallback);
                    }
                });
    }

    /**
     * 获取微信用户信息
     */
    public void getWxUserinfo(String openid, String accessToken, final ReqCallback<WxUserInfo> reqCallback) {
        // Needs the openid and access token from an earlier WxOpenInfo; lang is fixed to zh_CN.
        String url = "https://api.weixin.qq.com/sns/userinfo";

        MichatOkHttpUtils
                .get()
                .url(url)
                .addParams("openid", openid)
                .addParams("lang", "zh_CN")
                .addParams("access_token", accessToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-2, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        parseResult(response, WxUserInfo.class, reqCallback);
                    }
                });
    }

    /**
     * Shared result handler. An empty body gives onFail(-3), a JSON object with a non-zero errcode
     * gives onFail(errcode, errmsg), and any other object is mapped by Gson onto classType and
     * passed to onSuccess. The raw Class and ReqCallback types let one method serve both
     * WxOpenInfo and WxUserInfo, so each caller must pass a classType that matches its callback.
     */
    private void parseResult(String response, Class classType, ReqCallback reqCallback) {
        if (TextUtils.isEmpty(response)) {
            reqCallback.onFail(-3, "数据错误");
        } else {
            try {
                JsonParser parser = new JsonParser();
                // A reply that is not a JSON object, or not JSON at all, throws here and ends in
                // the catch as onFail(-3); a non-numeric errcode does the same below.
                JsonObject object = parser.parse(response).getAsJsonObject();

                // errcode/errmsg 缺省时视为成功
                int errcode = 0;
                String errmsg = "";
                if (object.has("errcode")) {
                    errcode = object.get("errcode").getAsInt();
                }
                if (object.has("errmsg")) {
                    errmsg = object.get("errmsg").getAsString();
                }

                // Example: {"errcode":42,"errmsg":"bad"} gives onFail(42, "bad"), while
                // {"openid":"x","access_token":"y"} has no errcode, keeps 0 and succeeds.
                if (errcode != 0) {
                    reqCallback.onFail(errcode, errmsg);
                } else {
                    // Gson reads from the tree that is already parsed, so the body is not parsed
                    // twice; unknown keys are ignored and missing ones keep their default values.
                    reqCallback.onSuccess(new Gson().fromJson(object, classType));
                }
            } catch (Exception e) {
                e.printStackTrace();
                reqCallback.onFail(-3, "数据错误");
            }

        }
    }

    /**
     * 第三方账号登录
     *
     * @param type         类型
     * @param sex          性别
     * @param headpho      头像
     * @param token        令牌
     */
    public void thirdLogin(String invitation_code, String type, String sex, String area, String headpho, String token, String openid, String nickname, String pwd, String location, String latitude, String longitude, final ReqCallback<ThirdPartyInfo> reqCallback) {

        // The userinfo parameter always carries this fixed string rather than anything read from
        // the device.
        String deviceinfo = "sdfgadgadsfadsfadsfadsfasdfasdfsadfasdfasdf";
        if (StringUtil.isEmpty(deviceinfo)) {
            deviceinfo = "";
        }

        // deviceId is sent exactly as PhoneUtil returns it. imei, mac and imsi are turned into
        // empty strings when StringUtil.isEmpty reports them empty.
        String udid = PhoneUtil.getUUIDMD5();
        String imei = PhoneUtil.getIMEI();
        String imsi = PhoneUtil.getIMSI();
        String deviceId = PhoneUtil.getAndroidID();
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
        // Because those fields were just normalized, this branch runs only when udid, imei, mac
        // and imsi are all empty. A udid stored in the file read by FileUtil.readFileBySD wins,
        // then the UDID key in the systemsetting preferences. Only when both are empty is a new
        // value made and saved in both places, so later calls reuse it.
        if (StringUtil.isEmpty(udid) && StringUtil
                .isEmpty(mac) && StringUtil.isEmpty(imei) && StringUtil.isEmpty(imsi) && StringUtil.isEmpty(udid)) {
            SPUtil sp = new SPUtil("systemsetting");
            if (StringUtil.isEmpty(FileUtil
                    .readFileBySD())) {
                if (StringUtil.isEmpty(sp
                        .getString("UDID"))) {
                    // A new udid is a fixed prefix followed by StringUtil.getStringRandom(12); it
                    // is written to the SD file first and then to preferences.
                    udid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtil
                            .getStringRandom(12);
                    FileUtil
                            .writeFileToSD(udid);
                    SPUtil spUtil = new SPUtil("systemsetting");
                    spUtil.put("UDID", udid);

                } else {
                    udid = sp
                            .getString("UDID");
                }
            } else {

                udid = FileUtil
                        .readFileBySD();
            }
        }

        // Location fields fall back to empty strings, so the request always carries all three.
        if (StringUtil.isEmpty(location)) {
            location = "";
        }
        if (StringUtil.isEmpty(latitude)) {
            latitude = "";
        }
        if (StringUtil.isEmpty(longitude)) {
            longitude = "";
        }

        // addCommonParams adds the shared parameters to a POST aimed at the USER_BY_THIRD address
        // built from MiChatApplication.HOST. The remaining parameters are this login's fields,
        // with pwd and invitation_code passed on unchanged.
        addCommonParams(MichatOkHttpUtils
                .post(), UserApi.getInstance().USER_BY_THIRD(MiChatApplication.HOST))
                .addParams("userinfo", deviceinfo)
                .addParams("type", type)
                .addParams("sex", sex)
                .addParams("area", area)
                .addParams("headpho", headpho)
                .addParams("nickname", nickname)
                .addParams("token", token)
                .addParams("openid", openid)
                .addParams("udid", udid)
                .addParams("imei", imei)
                .addParams("mac", mac)
                .addParams("imsi", imsi)
                .addParams("pwd", pwd)
                .addParams("deviceId", deviceId)
                .addParams("location", location)
                .addParams("latitude", latitude)
                .addParams("longitude", longitude)
                .addParams("invitation_code", invitation_code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        // -1 marks a network failure for this call, unlike the -2 used by the
                        // WeChat requests.
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        // On success the JSON reply becomes a ThirdPartyInfo and the method
                        // returns early. If the result is not successful, or Gson throws on its
                        // data, control falls through to the failure path below.
                        ResponseResult result = parseResponseResult(response);
                        try {
                            if (result.isSuccess()) {
                                ThirdPartyInfo response2 = gson.fromJson(result.getJsonResp(), ThirdPartyInfo.class);
                                reqCallback.onSuccess(response2);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Errno 612 is the one case that reports the data object as a string
                        // instead of the content message; every other errno passes getContent.
                        if (result.getErrno() == 612) {
                            reqCallback.onFail(result.getErrno(), result.getJsonData().toString());
                        } else {
                            reqCallback.onFail(result.getErrno(), result.getContent());
                        }

                    }
                });
    }
}
