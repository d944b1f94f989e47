/*
 * Sends requests that clear or change one user's data: a post, the nickname, the avatar, the memo
 * text, or a face-value rating. Every method posts to the same DEBUG_URL endpoint with the shared
 * parameters from addCommonParams, names the target user in delete_user_id, and chooses the
 * operation with the type parameter. Each reply goes through parseResponseResult. On success the
 * content string goes to onSuccess, a server failure passes the errno and content to onFail, and a
 * request with no usable reply reports -2 with the exception text. The calls are asynchronous, so
 * results come only through the callback.
 */
package com.bramemex.ziya.personal.service;

import com.bramemex.ziya.common.api.UserApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.common.http.callback.StringCallback;

import okhttp3.Call;

public class DebugService extends BaseHttpService {


    /**
     * Sends type "trends" together with the post id in trends_id; neither id is checked before
     * sending.
     */
    public void deleteTrends(String userid, String trendid, final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance()
                .DEBUG_URL())
                .addParams("delete_user_id", userid)
                .addParams("trends_id",trendid)
                .addParams("type","trends")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // A request that got no usable HTTP reply reports code -2 and uses the
                        // exception's text as the message.
                        callback.onFail(-2, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        // Success and errno come from the shared parser in BaseHttpService, so all
                        // five methods read replies the same way.
                        ResponseResult responseResult = parseResponseResult(response);
                        if (responseResult.isSuccess()) {
                            callback.onSuccess(responseResult.getContent());
                        }else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Sends type "nickname" and only the user id; the server decides what the nickname becomes.
     */
    public void deleteName(String userid, final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance()
                .DEBUG_URL())
                .addParams("delete_user_id", userid)
                .addParams("type","nickname")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-2, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ResponseResult responseResult = parseResponseResult(response);
                        if (responseResult.isSuccess()) {
                            callback.onSuccess(responseResult.getContent());
                        }else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Sends type "avatar" for the given user, with no other data.
     */
    public void deleteHead(String userid, final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance()
                .DEBUG_URL())
                .addParams("delete_user_id", userid)
                .addParams("type","avatar")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-2, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ResponseResult responseResult = parseResponseResult(response);
                        if (responseResult.isSuccess()) {
                            callback.onSuccess(responseResult.getContent());
                        }else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Sends value unchanged as face_value with type "rating_face_value"; the target user still
     * goes under delete_user_id, the key this endpoint uses for the user in every operation.
     */
    public void addFaceValue(String userid, String value, final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance()
                .DEBUG_URL())
                .addParams("delete_user_id", userid)
                .addParams("face_value",value)
                .addParams("type","rating_face_value")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-2, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ResponseResult responseResult = parseResponseResult(response);
                        if (responseResult.isSuccess()) {
                            callback.onSuccess(responseResult.getContent());
                        }else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }

    /**
     * Sends type "memotext" for the given user, with no other data.
     */
    public void deletamometext(String userid, final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance()
                .DEBUG_URL())
                .addParams("delete_user_id", userid)
                .addParams("type","memotext")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-2, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ResponseResult responseResult = parseResponseResult(response);
                        if (responseResult.isSuccess()) {
                            callback.onSuccess(responseResult.getContent());
                        }else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }
}
