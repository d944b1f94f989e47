/*
 * Fetches one page of call records from the server and returns the parsed result through a
 * ReqCallback. A single lazily created instance is shared through getInstance. getCallRecord adds
 * the common parameters plus page and type to a POST request and parses the response with the
 * inherited gson into CallRecordListBean. Transport errors and parse errors both reach onFail with
 * code -1, and a server-side failure passes on the bean's own errno and content.
 */
package com.zallero.findmee.message_center.v4.right;

import android.util.Log;

import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.common.http.callback.StringCallback;

import okhttp3.Call;

public class CallRecordService extends BaseHttpService {

    private CallRecordService() {

    }

    private static CallRecordService service;

    public static CallRecordService getInstance() {
        if (service == null) {
            service = new CallRecordService();
        }
        return service;
    }

    //获取通话记录列表数据
    public void getCallRecord(int page, String type, ReqCallback<CallRecordListBean> callback) {
        // page is sent as its decimal string. type is passed through unchanged, with no check.
        addCommonParams(MichatOkHttpUtils.post(), CallRecordApi.getInstance().getCallRecordApi())
                .addParams("page", page + "")
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        if (callback != null) {
                            // With a null callback, the outcome of the request is silently
                            // dropped.
                            callback.onFail(-1, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Log.d("CallRecordService", "onResponse: " + response);
                        try {
                            // Gson returns null for an empty body, and the later isSuccess call
                            // then throws. The catch below reports that as onFail(-1, ...).
                            CallRecordListBean bean = gson.fromJson(response, CallRecordListBean.class);
                            if (callback != null) {
                                if (bean.isSuccess()) {
                                    callback.onSuccess(bean);
                                } else {
                                    // A parsed response that reports failure forwards the server's
                                    // error number and message text, not -1.
                                    callback.onFail(bean.getErrno(), bean.getContent());
                                }
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onFail(-1, e.getMessage());
                            }
                        }
                    }
                });
    }
}
