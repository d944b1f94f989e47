/*
 * Calls the match endpoints: fetch a list of match users, start matching with sound and video
 * flags, and stop matching. Each method builds a POST with addCommonParams and parses the reply
 * with parseResponseResult. The result is reported through a ReqCallback: transport errors go to
 * onFail as -1 with the exception text, and server failures as the response's errno and content.
 * The class keeps no state of its own between calls.
 */
package com.bramemex.ziya.home.service;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.api.MatchApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.common.http.callback.StringCallback;
import com.bramemex.ziya.home.entity.MatchUserInfo;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.klog.KLog;

import java.util.List;

import okhttp3.Call;

public class HallService extends BaseHttpService {

    public void getMatchUserList(boolean cansound, boolean canvideo, final ReqCallback<List<MatchUserInfo>> callback){
        // Posts only the common parameters to the match-user endpoint.
        addCommonParams(MichatOkHttpUtils.post(),MatchApi.getInstance().GET_MATCH_USER(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult responseResult = parseResponseResult(response);
                // Success needs both the success flag and a non-null data element. A successful
                // response without data is reported through onFail with the response's errno and
                // content.
                if(responseResult.isSuccess() && responseResult.getJsonData() != null){
                    // Gson maps the data array to a list of MatchUserInfo through a TypeToken, so
                    // the element type is kept.
                    List<MatchUserInfo> matchUserInfos = gson.fromJson(responseResult.getJsonData(), new TypeToken<List<MatchUserInfo>>(){}.getType());
                    callback.onSuccess(matchUserInfos);
                } else{
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }

    public void startMatch(boolean cansound, boolean canvideo, final ReqCallback<String> callback){
        // The booleans are sent as "Y" or "N". For example, cansound true with canvideo false
        // sends cansound=Y and canvideo=N.
        addCommonParams(MichatOkHttpUtils.post(),MatchApi.getInstance().START_MATCH(MiChatApplication.HOST))
                .addParams("cansound",cansound ? "Y" : "N")
                .addParams("canvideo", canvideo ? "Y" : "N")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult responseResult = parseResponseResult(response);
                if(responseResult.isSuccess()){
                    // The caller receives the raw response text and must parse any fields it needs
                    // itself.
                    callback.onSuccess(response);
                } else {
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }

    public void stopMatch(final ReqCallback<String> callback){
        // Posts only the common parameters. Its handling matches startMatch, so success also
        // passes the raw response text to the callback.
        addCommonParams(MichatOkHttpUtils.post(),MatchApi.getInstance().STOP_MATCH(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult responseResult = parseResponseResult(response);
                if(responseResult.isSuccess()){
                    callback.onSuccess(response);
                } else {
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }

}
