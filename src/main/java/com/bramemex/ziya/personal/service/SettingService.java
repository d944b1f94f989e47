/*
 * Wraps the app's settings requests: each public method posts a form request with the common
 * parameters added by addCommonParams, and an anonymous StringCallback turns the reply into a
 * ReqCallback call. Most replies are checked with parseResponseResult; getHomeAD, getSYS_Notice,
 * getHotheart_info, setUserStatus and getWindows parse, pass on or ignore the raw text themselves.
 * Several successful replies are written raw into the "michat_systemsetting" SPUtil store under a
 * per-request key, and getSysParam also publishes its parsed result in AppConstants, so other
 * screens can read these back later. Most request URLs are built from MiChatApplication.HOST at
 * call time, so a host change only affects later calls.
 */
package com.bramemex.ziya.personal.service;

import android.util.Log;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.api.SettingApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.common.http.callback.StringCallback;
import com.bramemex.ziya.home.entity.HomeAdBean;
import com.bramemex.ziya.personal.entity.Upgrade;
import com.bramemex.ziya.personal.model.PersonalListBean;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.utils.SPUtil;
import com.google.gson.Gson;
import com.zallero.findmee.common.entity.WindowsBean;
import com.mm.framework.klog.KLog;

import java.net.UnknownHostException;

import okhttp3.Call;

public class SettingService extends BaseHttpService {
    private static final String TAG = SettingService.class.getSimpleName();

    /**
     * 获取系统参数（登录 游客）
     */
    public void getSysParam(boolean isFirst, String location, String latitude, String longitude, final ReqCallback<SysParamBean> callback) {
        Log.e(TAG, "getSysParam: SplashActivity " );
        // Builds the form: isfirst becomes "Y" or "N", a null user id is sent as an empty string,
        // and this is the only request here that sets connect, read and write timeouts (12000 ms
        // each).
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_SYS_PARAM(MiChatApplication.HOST))
                .addParams("isfirst", isFirst ? "Y" : "N")
                .addParams("userid", getUserId() == null ? "" : getUserId())
                .addParams("location", location)
                .addParams("latitude", latitude)
                .addParams("longitude", longitude)
                .build().connTimeOut(12000).readTimeOut(12000)
                .writeTimeOut(12000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Log.e("SplashActivity", "getSysParam onError:id " + id + "  e.getMessage() " + e.getMessage() + "    ");
                // A failed name lookup reports -2 with the bare message, a code distinct from
                // every other failure, which reports -100 with the exception's toString.
                if (e instanceof UnknownHostException) {
                    callback.onFail(-2, e.getMessage());
                } else {
                    callback.onFail(-100, e.toString());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("SplashActivity==response=" + response);
                ResponseResult responseResult = parseResponseResult(response);
                if (responseResult.isSuccess()) {
                    // The raw reply is cached under HttpApi.Setting.GET_SYS_PARAM before it is
                    // parsed; AboutActivity rebuilds a SysParamBean from this same entry.
                    new SPUtil("michat_systemsetting").put(HttpApi.Setting.GET_SYS_PARAM, response);
                    SysParamBean sysParamBean = SysParamBean.paseSysPamData(response);
                    AppConstants.sysParamBean = sysParamBean;
                    // Only the first service_list entry is published; a null or empty list leaves
                    // the previous AppConstants.KEFU_ONLINE_ACCOUTN value in place.
                    if (sysParamBean.service_list != null && sysParamBean.service_list.size() > 0) {
                        AppConstants.KEFU_ONLINE_ACCOUTN = sysParamBean.service_list.get(0);
                    }
                    // The callback runs after the cache and the globals are set, so the caller can
                    // read AppConstants.sysParamBean at once.
                    callback.onSuccess(sysParamBean);
                } else {
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }

    //查询广告
    public void getHomeAD(final ReqCallback<HomeAdBean> callback, String type) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_HOME_AD())
                .addParams("type", type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // Failures here and in most of the other requests report code -1 with the
                // exception's toString.
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // The whole reply is parsed without checking a success flag; if Gson throws, the
                // trace is printed and the callback gets neither onSuccess nor onFail.
                try {
                    HomeAdBean homeAdBean = new Gson().fromJson(response, HomeAdBean.class);
                    callback.onSuccess(homeAdBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //查询系统公告
    public void getSYS_Notice(final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_SYS_NOTICE_INFO(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    // The raw reply text is handed on as it is, error replies included.
                    String ret = response;
                    callback.onSuccess(ret);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //热心用户公告
    public void getHotheart_info(final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_HOT_HEART_INFO(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            // The raw reply is cached under the full request URL, host included,
                            // so a reader must rebuild the key with the same
                            // MiChatApplication.HOST.
                            new SPUtil("michat_systemsetting").put(SettingApi.getInstance().GET_HOT_HEART_INFO(MiChatApplication.HOST), response);
                            String ret = response;
                            callback.onSuccess(ret);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //查询消息底部
    public void getMessageParam(final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_MESSAGE_PARAM(MiChatApplication.HOST))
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
                // On success the caller gets the raw reply text, not a parsed bean.
                if (responseResult.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }

    /**
     * 查询我的参数
     */
    public void getMyPam(final ReqCallback<PersonalListBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_MYPAM(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                // An unknown host maps to 105 here, unlike the -2 that getSysParam uses for the
                // same case.
                if (e instanceof UnknownHostException) {
                    callback.onFail(105, e.toString());
                } else {
                    callback.onFail(-1, e.toString());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult responseResult = parseResponseResult(response);
                // Success also needs a non-null data part; only then is the reply cached under
                // HttpApi.Setting.GET_MYPAM and parsed into a PersonalListBean, otherwise the
                // caller gets the server's errno and content.
                if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                    new SPUtil("michat_systemsetting").put(HttpApi.Setting.GET_MYPAM, response);
                    PersonalListBean personalListBean = PersonalListBean.parseJsonData(response);
                    callback.onSuccess(personalListBean);
                } else {
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }

    //检查版本更新信息
    public synchronized void upGradeInfo(final ReqCallback<Upgrade> callback) {
        // The method is synchronized on this service instance; AboutActivity makes a new
        // SettingService for each check, so there the lock does not order separate calls.
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().UPGRADE_INFO(MiChatApplication.HOST))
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
                if (responseResult.isSuccess()) {
                    // The inherited gson maps the reply's JSON object onto Upgrade.
                    Upgrade upgrade = gson.fromJson(responseResult.getJsonResp().getAsJsonObject(), Upgrade.class);
                    callback.onSuccess(upgrade);

                } else {
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }

    /** Reports one of the app's states (a key of UploadAppStatusEvent.Key) to the backend. */
    public void setUserStatus(String key, String value) {
        // Fire-and-forget: the URL is taken from HttpApi.BASE_URL at call time, errors are only
        // logged with the key, and any reply is ignored.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.BASE_URL + "/setting/set_user_status.php")
                .addParams("key", key)
                .addParams("value", value)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("setUserStatus " + key + ": " + e);
            }

            @Override
            public void onResponse(String response, long id) {
            }
        });
    }

    /**
     * Fetches the pop-up windows the server has for this user and keeps the answer under its URL
     * in "michat_systemsetting", as the other settings are kept.
     */
    public void getAllPopup() {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_ALL_POPUP(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w(TAG, "getAllPopup " + e);
            }

            @Override
            public void onResponse(String response, long id) {
                if (parseResponseResult(response).isSuccess()) {
                    // The cache key is built with an empty host argument rather than the request
                    // host, so readers must use GET_ALL_POPUP("") to find it; a failed reply keeps
                    // the previous entry.
                    new SPUtil("michat_systemsetting").put(SettingApi.getInstance().GET_ALL_POPUP(""), response);
                }
            }
        });
    }

    /**
     * The pop-up window of this step of the queue (the first when step is empty); the whole answer
     * is the WindowsBean, which names the next step and how many seconds later to ask for it.
     */
    public void getWindows(String step, final ReqCallback<WindowsBean> callback) {
        // A null step is sent as an empty string.
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_WINDOWS(MiChatApplication.HOST))
                .addParams("step", step == null ? "" : step)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // The whole reply is the WindowsBean, so its own errno decides the outcome: 0 goes
                // to onSuccess, anything else to onFail with that errno and content.
                WindowsBean windowsBean = gson.fromJson(response, WindowsBean.class);
                if (windowsBean.getErrno() == 0) {
                    callback.onSuccess(windowsBean);
                } else {
                    callback.onFail(windowsBean.getErrno(), windowsBean.getContent());
                }
            }
        });
    }
}
