// Requests of the seek-chat flow (/vie_chat): the categories with their greetings, and the next woman offered.
package com.zallero.findmee.seek_rob_video;

import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.common.http.callback.StringCallback;
import com.google.gson.Gson;
import com.zallero.findmee.seek_rob_video.bean.VieChatCategoryBean;
import com.zallero.findmee.seek_rob_video.bean.VieChatV3Bean;

import okhttp3.Call;

public class SeekRobService extends BaseHttpService {
    private static SeekRobService instance;

    public static SeekRobService getInstance() {
        if (instance == null) {
            instance = new SeekRobService();
        }
        return instance;
    }

    public void getVieChatCategory(ReqCallback<VieChatCategoryBean> callback) {
        // get_category sends only the common parameters.
        post("get_category", VieChatCategoryBean.class, callback);
    }

    public void vie_chat_v3(String categoryId, ReqCallback<VieChatV3Bean> callback) {
        // A null categoryId is sent as an empty category_id rather than left out.
        post("vie_chat_v3", VieChatV3Bean.class, callback, "category_id", categoryId == null ? "" : categoryId);
    }

    /** A non-zero errno comes back through onFail with the server's code and message. */
    private <T> void post(String script, final Class<T> type, final ReqCallback<T> callback, String... params) {
        com.bramemex.ziya.common.http.builder.PostFormBuilder builder = addCommonParams(MichatOkHttpUtils.post(), HttpApi.BASE_URL + "/vie_chat/" + script + ".php");
        // params must come in name/value pairs: ("category_id", "5") adds one form field.
        for (int i = 0; i < params.length; i += 2) builder.addParams(params[i], params[i + 1]);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // Network or transport errors arrive as code -1 with the exception's text.
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // errno is checked first through parseResponseResult; only a successful answer is
                // then parsed again into the requested type with Gson.
                ResponseResult result = parseResponseResult(response);
                if (!result.isSuccess()) {
                    callback.onFail(result.getErrno(), result.getContent());
                    return;
                }
                try {
                    // The whole response text is parsed, so the bean's fields must match the
                    // top-level JSON (errno, content, data).
                    callback.onSuccess(new Gson().fromJson(response, type));
                } catch (Exception e) {
                    // A Gson failure, or any exception thrown inside the callback's own onSuccess,
                    // is reported as -1 with a parse-error message.
                    callback.onFail(-1, "解析数据错误");
                }
            }
        });
    }
}
