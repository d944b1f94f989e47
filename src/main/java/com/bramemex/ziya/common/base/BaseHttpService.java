/*
 * Base class for HTTP services. It reads the user's identity from UserSession, stamps a
 * PostFormBuilder with headers and a URL, builds the User-Agent text, and turns server replies
 * into ResponseResult objects. A subclass calls addFirstParams, which sends only the User-Agent,
 * or addCommonParams, which also sends the credential headers. The server's reply then goes
 * through parseResponseResult. The state shared with the rest of the app is AppConstants.SELF_ID
 * and AppConstants.SELF_PASSWORD, which addCommonParams fills from UserSession and then reuses.
 */
package com.bramemex.ziya.common.base;

import android.os.Build;
import android.text.TextUtils;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.http.builder.PostFormBuilder;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.utils.AppUtil;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * description: 网络请求的基类
 */

public abstract class BaseHttpService {

    /**
     * One Gson instance per service object, available to subclasses for mapping parsed data.
     */
    protected Gson gson = new Gson();

    protected String getUserId() {
        // Gives "" whenever StringUtil.isEmpty reports the session id empty, so callers get "" and
        // not the session's raw empty value.
        return StringUtil.isEmpty(UserSession.getUserid()) ? "" : UserSession.getUserid();
    }

    protected String getPassword() {
        return UserSession.getPassword();
    }

    protected String getVersion() {
        // Returns "" here, and subclasses may override it.
        return "";
    }

    /**
     * Sets only the User-Agent and the URL, with no user id, password or language header.
     */
    protected PostFormBuilder addFirstParams(PostFormBuilder builder, String url) {
        builder.addHeader("User-Agent", getUserAgent());
        builder.url(url);
        return builder;
    }

    protected PostFormBuilder addCommonParams(PostFormBuilder builder, String url) {

        // Copies from the session only while the global value is empty. Once set, later session
        // changes are not seen here until something empties AppConstants again.
        if (StringUtil.isEmpty(AppConstants.SELF_PASSWORD)) {
            AppConstants.SELF_PASSWORD = UserSession.getPassword();
        }

        if (StringUtil.isEmpty(AppConstants.SELF_ID)) {
            AppConstants.SELF_ID = UserSession.getUserid();
        }

        //获取Application中的网络请求相关固有信息

        builder.addHeader("User-Agent", getUserAgent());
        // The credential headers take the cached global values, not UserSession directly.
        builder.addHeader("X-API-PASSWORD", AppConstants.SELF_PASSWORD);
        builder.addHeader("X-API-USERID", AppConstants.SELF_ID);
        // Language is always sent as "cn".
        builder.addHeader("language", "cn");
        builder.url(url);

        return builder;
    }

    public static String getUserAgent() {
        // If the installed version name is exactly "1.0.0", the Ver field reports 4.8.0; any other
        // name is reported as is. For example: "Sys/android OS/<sdk> Model/<info> Ver/<ver>
        // PKG/<pkg> SCR/1080x1920 Ca/<channel>", where width 1080 and height 1920 make the SCR
        // part.
        String userAgent = "1.0.0".equals(AppUtil.getAppVersionName(MiChatApplication.getContext())) ?
                "Sys/android OS/" + Build.VERSION.SDK
                        + " Model/" + AppUtil.getSystemInfo()
                        + " Ver/4.8.0" + " PKG/"
                        + AppUtil.getAppPackageName(MiChatApplication.getContext())
                        + " SCR/" + DimenUtil.getScreenWidth(MiChatApplication.getContext())
                        + "x" + DimenUtil.getScreenHeight(MiChatApplication.getContext())
                        + " Ca/" + AppUtil.getChannelName()
                :
                "Sys/android OS/" + Build.VERSION.SDK
                        + " Model/" + AppUtil.getSystemInfo()
                        + " Ver/" + AppUtil.getAppVersionName(MiChatApplication.getContext())
                        + " PKG/"
                        + AppUtil.getAppPackageName(MiChatApplication.getContext())
                        + " SCR/" + DimenUtil.getScreenWidth(MiChatApplication.getContext())
                        + "x" + DimenUtil.getScreenHeight(MiChatApplication.getContext())
                        + " Ca/" + AppUtil.getChannelName();
        return userAgent;
    }


    /**
     * 在服务器返回的结果中解析包含的部分JSON数据等信息
     *
     * @param responseString
     * @return ResponseResult类对象 包含String类型、JSonElement类型、 以及最完整的JSonObject类型数据
     */
    public static ResponseResult parseResponseResult(String responseString) {

        // Default errno -100 and its message stay in place when the reply is a JSON object without
        // an errno field. For example, {"content":"x"} gives errno -100 and content "x".
        int errno = -100;
        String content = ResponseResult.getErrorMsg(errno);

        ResponseResult responseResult = new ResponseResult();

        // TextUtils.isEmpty is true for null as well as "". Then the try body is skipped, and the
        // returned object holds only ResponseResult's own defaults, with none of the values set
        // here.
        boolean empty = TextUtils.isEmpty(responseString);
        try {
            if (!empty) {

                JsonParser parser = new JsonParser();
                // Malformed JSON throws here and lands in the catch below, which sets errno -101.
                JsonElement jsonElement = parser.parse(responseString);

                // An array, a primitive or a JSON null also gets errno -100 and the default
                // message, with jsonResp left null.
                if (jsonElement != null && jsonElement.isJsonObject()) {
                    JsonObject jsonResp = parser.parse(responseString).getAsJsonObject();
                    if (jsonResp.has("errno")) {
                        try {
                            // If errno can't be read as an int, the error is logged and errno
                            // stays -100 while parsing goes on.
                            errno = jsonResp.get("errno").getAsInt();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (jsonResp.has("content")) {
                        // If "content" is an object or an array, getAsString throws and the outer
                        // catch turns the result into errno -101.
                        content = jsonResp.get("content").getAsString();
                    }

                    if (jsonResp.has("content")) {
                        content = jsonResp.get("content").getAsString();
                    }

                    // "data" is stored as the raw element of any type, including JSON null. A
                    // reply with no "data" leaves jsonData unset.
                    if (jsonResp.has("data")) {
                        JsonElement jsonData = jsonResp.get("data");
                        responseResult.setJsonData(jsonData);
                    }

                    // For example, {"errno":0,"content":"ok","data":{}} gives errno 0, content
                    // "ok", an empty data object and the whole object as jsonResp.
                    responseResult.setErrno(errno);
                    responseResult.setContent(content);
                    responseResult.setJsonResp(jsonResp);

                } else {
                    responseResult.setErrno(errno);
                    responseResult.setContent(content);
                    responseResult.setJsonResp(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception sets errno -101 and nulls jsonResp. Data already stored before the
            // throw, such as jsonData, is kept.
            responseResult.setErrno(-101);
            responseResult.setContent(ResponseResult.getErrorMsg(-101));
            responseResult.setJsonResp(null);
        }

        return responseResult;
    }
}
