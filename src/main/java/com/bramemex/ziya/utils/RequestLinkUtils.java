/*
 * Reports a failed link to a server and maps the outcome onto the caller's ReqCallback. It sends a
 * POST with the type, ip, host, ip list, IMEI, error text, package name and app version. It signs
 * the request with the 32-char MD5 of an ErrorLinkBean's JSON with the key appended, and logs that
 * same sign first. A JSON reply whose code is 0 or 1 counts as success; every other outcome is
 * reported as a failure with a numeric code.
 */
package com.bramemex.ziya.utils;

import android.util.Log;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.entity.ErrorLinkBean;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.common.http.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestLinkUtils extends BaseHttpService {


    public void requestLink(String url, String type, String ipstr, String allipList, String yuepao_host, String errorMessage,
                            final ReqCallback<String> callback ) {
        String key = "YOUR_SIGN_KEY";
        String imei = PhoneUtil.getIMEI();
        if(StringUtil.isEmpty(imei)){
            imei = "";
        }
        // The bean exists only to build the signature. Only ip, the host (as url) and type are
        // covered by the sign; the ip list, IMEI, error text, client and version are sent outside
        // it.
        ErrorLinkBean tErrorLinkBean = new ErrorLinkBean();
        tErrorLinkBean.setIp(ipstr);
        tErrorLinkBean.setUrl(yuepao_host);
        tErrorLinkBean.setType(type);
        Log.i("RequestLinkUtils", "requestLink: " + gson.toJson(tErrorLinkBean) + "  " + url + "  " + MD5Utils.encrypt32(gson.toJson(tErrorLinkBean)+ key));
        // Starts from the base service's common params for url, then adds the report fields.
        // Connect, read and write timeouts are each 10000 ms (10 s).
        addCommonParams(MichatOkHttpUtils.post(), url)
                .addParams("type", type)
                .addParams("ip", ipstr)
                .addParams("url", yuepao_host)
                .addParams("iplist", allipList)
                .addParams("imei", imei)
                .addParams("errInfo", errorMessage)
                .addParams("client", MiChatApplication.getContext().getPackageName())
                .addParams("version", AppUtil.getAppVersionName(MiChatApplication.getContext()))
                .addParams("sign", MD5Utils.encrypt32(gson.toJson(tErrorLinkBean)+ key))
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new StringCallback() {
                    // Transport errors give -100 with the full exception text when Wi-Fi is
                    // connected, otherwise -2 with only the message.
                    @Override
                    public void onError( Call call,  Exception e, long id) {
                        Log.e("RequestLinkUtils", "onError:id "+id+"  e.getMessage() "+e.getMessage()+"    ");
                        // Both checks must hold: mobile data or no network at all takes the -2
                        // branch.
                        if (NetworkUtil.isWifiConnected()
                                &&NetworkUtil.isConnected()) {
                                callback.onFail(-100, e.toString());
                            } else {
                                callback.onFail(-2, e.getMessage());
                            }
                    }

                    @Override
                    public void onResponse( String response, long id) {
                        Log.e("RequestLinkUtils", "onResponse: " + response);
                        try {
                            // Example: {"code":1} gives onSuccess with the raw string; {"code":2}
                            // gives onFail(-100, response). Non-JSON text or a missing code throws
                            // JSONException and also gives onFail(-100, response).
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            if (code == 0 || code == 1) {
                                callback.onSuccess(response);
                            } else {
                                callback.onFail(-100, response);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFail(-100, response);
                        }
                    }

                });
    }
}
