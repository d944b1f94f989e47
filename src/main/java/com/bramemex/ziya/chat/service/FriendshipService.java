/*
 * Wraps the friend-related server endpoints (memo names, denial and reverting it, unfriending,
 * reports, follows, the denial list, random-send users and recommendations) as POST requests whose
 * results come back through ReqCallback. Every method follows one path: addCommonParams decorates
 * a MichatOkHttpUtils POST builder aimed at a FriendApi URL built from MiChatApplication.HOST, the
 * method adds its own form fields, then build and execute hand the reply to an anonymous
 * StringCallback. A transport error turns into onFail(-1, exception text). Most replies go through
 * BaseHttpService.parseResponseResult and are routed to onSuccess or onFail by isSuccess, while a
 * few are parsed straight into beans with Gson. The follow and unfollow calls also post a
 * RefreshFriendEvent on the default EventBus after success.
 */
package com.bramemex.ziya.chat.service;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.api.FriendApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.common.http.callback.StringCallback;
import com.bramemex.ziya.home.entity.RandSendUserBean;
import com.bramemex.ziya.home.entity.RecommendBean;
import com.bramemex.ziya.home.event.RefreshFriendEvent;
import com.bramemex.ziya.personal.entity.AllListInfo;
import com.bramemex.ziya.personal.model.DenialListReqParam;
import com.google.gson.Gson;
import com.zallero.findmee.home.entity.MomoUserBean;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.klog.KLog;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Declares no fields of its own; every method builds a new request and a new anonymous callback,
 * so no call depends on the state or order of another.
 */
public class FriendshipService extends BaseHttpService {

    public FriendshipService() {
    }

    public void getFriendshipLastMessage() {

    }

    /**
     * 设置备注名
     *
     * @param userid
     * @param memoname
     * @param callback
     */
    public void setUserMemoName(String userid, String memoname, final ReqCallback<String> callback) {
        // addCommonParams runs first so the shared parameters sit on the builder before this
        // method's own fields are added; build then creates the call and execute hands its outcome
        // to the StringCallback below.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().SET_USER_MEMO_NAME(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("memoname", memoname)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // An exception here means no server reply was parsed, so -1 stands in for
                        // an errno; server-side failures below pass the errno the server sent
                        // instead.
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        // The reply is parsed into a ResponseResult that exposes the success flag,
                        // errno, content text and the JSON data payload.
                        ResponseResult responseResult = BaseHttpService.parseResponseResult(response);
                        if (responseResult.isSuccess()) {
                            // The data payload is treated as a JSON object, and onSuccess gets the
                            // server's nickname field rather than the memoname that was sent.
                            if (responseResult.getJsonData().getAsJsonObject().has("nickname")) {
                                String nickname = responseResult.getJsonData().getAsJsonObject().get("nickname").getAsString();
                                callback.onSuccess(nickname);
                            }
                        } else {
                            // For a server failure the errno and the server's content text go to
                            // the caller unchanged.
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * 冰释前嫌
     *
     * @param userid
     * @param callback
     */
    public void revertDenial(String userid, final ReqCallback<String> callback) {
        // Sends only the target userid on top of the common parameters.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().REVERT_DENIAL(MiChatApplication.HOST))
                .addParams("userid", userid)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        // The raw response body is passed through on success; a server-side
                        // failure is reported through onFail with its errno.
                        ResponseResult responseResult = BaseHttpService.parseResponseResult(s);
                        if (responseResult.isSuccess()) {
                            callback.onSuccess(s);
                        } else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * 解除好友
     *
     * @param userid
     * @param callback
     */
    public void relieveUserFriendly(String userid, final ReqCallback<String> callback) {
        // Sends only the target userid; the reply decides between plain success, a redirect-style
        // failure and an ordinary failure.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().RELIEVE_USER_FRIENDLY(MiChatApplication.HOST))
                .addParams("userid", userid)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        ResponseResult responseResult = BaseHttpService.parseResponseResult(s);
                        if (responseResult.isSuccess()) {
                            // Unlike revertDenial, which hands back the whole raw body, success
                            // here passes only the server's content text.
                            String result = responseResult.getContent();
                            callback.onSuccess(result);
                        } else if (responseResult.getErrno() == 502) {
                            String gotourl = responseResult.getJsonData().getAsJsonObject().get("gotourl").getAsString();
                            callback.onFail(responseResult.getErrno(), gotourl);
                        } else {
                            // Any other failure errno reports the server's content text as the
                            // message.
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * 拒绝用户
     *
     * @param userid
     * @param callback
     */
    public void denialUser(String userid, final ReqCallback<String> callback) {
        // Same request shape as relieveUserFriendly, but every non-success errno, 502 included, is
        // reported with the content text.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().DENIAL_USER(MiChatApplication.HOST))
                .addParams("userid", userid)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        ResponseResult responseResult = BaseHttpService.parseResponseResult(s);
                        if (responseResult.isSuccess()) {
                            // On success the caller receives the server's content text, not the
                            // raw body.
                            String result = responseResult.getContent();
                            callback.onSuccess(result);
                        } else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * 举报内容
     *
     * @param userid
     * @param type   举报类型
     * @param dataid 举报内容dataid
     * @param content
     * @param callback
     */
    public void accusationData(String userid, String type, String dataid, String content, final ReqCallback<String> callback) {
        // Posts four form fields: the reported user, the caller-supplied report type, the dataid
        // of the reported item and free-text content.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().ACCUSATION_DATA(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("type", type)
                .addParams("dataid", dataid)
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        ResponseResult responseResult = BaseHttpService.parseResponseResult(s);
                        if (responseResult.isSuccess()) {
                            String result = responseResult.getContent();
                            // Success yields the content text; failures carry errno and content,
                            // as in the other report calls.
                            callback.onSuccess(result);
                        } else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }


    /**
     * 举报用户
     *
     * @param userid
     * @param mode     举报类型
     * @param memo     相关内容
     * @param callback
     */
    public void accusationUser(String userid, String mode, String memo, final ReqCallback<String> callback) {
        // Overload without an attachment; sends userid, mode and memo as plain form fields.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().ACCUSATION_USER(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("mode", mode)
                .addParams("memo", memo)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        ResponseResult responseResult = BaseHttpService.parseResponseResult(s);
                        if (responseResult.isSuccess()) {
                            // The content text is passed straight to onSuccess without a local
                            // variable; behaviour matches accusationData.
                            callback.onSuccess(responseResult.getContent());
                        } else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * 举报用户，附带附件
     *
     * @param userid
     * @param mode     举报类型
     * @param memo     相关内容
     * @param file     附件
     * @param callback
     */
    public void accusationUser(String userid, String mode, String memo, File file, final ReqCallback<String> callback) {
        // Same as the overload above plus a file part named attachment; file is dereferenced for
        // its name while the request is built, so it must not be null.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().ACCUSATION_USER(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("mode", mode)
                .addParams("memo", memo)
                .addFile("attachment", file.getName(), file)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        ResponseResult responseResult = BaseHttpService.parseResponseResult(s);
                        if (responseResult.isSuccess()) {
                            callback.onSuccess(responseResult.getContent());
                        } else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * 获取拒绝过滤列表
     *
     * @param denialListReqParam
     * @param callback
     */
    public void getDenialList(final DenialListReqParam denialListReqParam, final ReqCallback<DenialListReqParam> callback) {
        // pagenum and lasttime are sent as their String.valueOf text, so a request param with
        // pagenum 2 and lasttime 0 posts "2" and "0".
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_DENIAL_LIST(MiChatApplication.HOST))
                .addParams("pagenum", String.valueOf(denialListReqParam.pagenum))
                .addParams("lasttime", String.valueOf(denialListReqParam.lasttime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        ResponseResult responseResult = BaseHttpService.parseResponseResult(s);
                        // The result is a new DenialListReqParam, not the request object; only
                        // dataList and, when present, lasttime are filled, and other fields keep
                        // the values a new instance has.
                        DenialListReqParam denialListParam = new DenialListReqParam();
                        try {
                            if (responseResult.isSuccess()) {
                                // A success reply whose data is null is not delivered as success:
                                // control skips this branch and reaches the onFail at the end with
                                // that reply's errno and content.
                                if (responseResult.getJsonData() == null) {
                                } else {
                                    // The TypeToken keeps the generic element type so the
                                    // inherited gson instance can turn the data array into a List
                                    // of AllListInfo.
                                    List<AllListInfo> dataList = gson.fromJson(responseResult.getJsonData(), new TypeToken<List<AllListInfo>>() {
                                    }.getType());
                                    denialListParam.dataList = dataList;
                                    // lasttime is read from the top level of the full reply, not
                                    // from the data array, and is copied only when that key
                                    // exists.
                                    if (responseResult.getJsonResp() == null) {
                                    } else if (responseResult.getJsonResp().has("lasttime")) {
                                        denialListParam.lasttime = responseResult.getJsonResp().get("lasttime").getAsLong();
                                    }
                                    callback.onSuccess(denialListParam);
                                    // Returning here keeps the shared onFail below from running
                                    // after a delivered success.
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while converting the data, such as a malformed list or
                            // a non-numeric lasttime, is printed and then reported through the
                            // same onFail path.
                            e.printStackTrace();
                        }
                        // Reached for a failure reply, for success with null data and after a
                        // caught exception; the errno and content come from the parsed reply in
                        // every case.
                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                });
    }

    /**
     * 关注
     *
     * @param Userid
     * @param callback
     */
    public void followUser(String Userid, final ReqCallback<String> callback) {
        // Sends the target user as the userid field; the parameter name is capitalised but the
        // form key is lowercase.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().FOLLOW_USER(MiChatApplication.HOST))
                .addParams("userid", Userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        ResponseResult responseResult = BaseHttpService.parseResponseResult(s);
                        if (responseResult.isSuccess()) {
                            // The caller gets the raw reply body first; the refresh event is
                            // posted only after onSuccess returns and only on success.
                            callback.onSuccess(s);
                            //刷新好友列表
                            EventBus.getDefault().post(new RefreshFriendEvent("follow"));
                        } else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * 取消关注
     *
     * @param Userid
     * @param callback
     */
    public void cancelFollowUser(String Userid, final ReqCallback<String> callback) {
        // Mirrors followUser, including the event after success.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().CANCEL_FOLLOW_USER(MiChatApplication.HOST))
                .addParams("userid", Userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        ResponseResult responseResult = BaseHttpService.parseResponseResult(s);
                        if (responseResult.isSuccess()) {
                            callback.onSuccess(s);
                            //刷新好友列表
                            EventBus.getDefault().post(new RefreshFriendEvent("follow"));
                        } else {
                            // Unlike followUser, the failure message is the whole raw reply body
                            // rather than the parsed content text, so a caller wanting the message
                            // text has to parse it again.
                            callback.onFail(responseResult.getErrno(), s);
                        }
                    }
                });
    }

    /**
     * 删除粉丝
     *
     * @param Userid
     * @param callback
     */
    public void deleteFollowerUser(String Userid, final ReqCallback<String> callback) {
        // Sends only the target userid; no refresh event is posted after this call.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().DELETE_FOLLOWER_USER(MiChatApplication.HOST))
                .addParams("userid", Userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        ResponseResult responseResult = BaseHttpService.parseResponseResult(s);
                        if (responseResult.isSuccess()) {
                            callback.onSuccess(s);
                        } else {
                            // As in cancelFollowUser, onFail gets the raw body, while success also
                            // hands back the raw body.
                            callback.onFail(responseResult.getErrno(), s);
                        }
                    }
                });
    }

    /**
     * Sends only the common parameters; the reply bypasses parseResponseResult and is mapped whole
     * into RandSendUserBean.
     */
    public void getRandSendUserList(final ReqCallback<RandSendUserBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_RANDSEND_USER(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        try {
                            // A new Gson instance parses the full body, so the bean carries the
                            // server's errno itself.
                            RandSendUserBean randSendUserBean = new Gson().fromJson(s, RandSendUserBean.class);
                            // Only errno 0 leads to onSuccess; a parse exception is caught and
                            // printed.
                            if (randSendUserBean.getErrno() == 0) {
                                callback.onSuccess(randSendUserBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取推荐列表
     *
     * @param callback
     */
    public void getRecommend(final ReqCallback<RecommendBean> callback) {
        // Sends only the common parameters; this variant logs nothing on a transport error before
        // calling onFail.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_RECOMMEND(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        try {
                            Gson gson = new Gson();
                            // The whole body is mapped into RecommendBean and handed on with no
                            // check of the success flag or errno.
                            RecommendBean recommendBean = gson.fromJson(s, RecommendBean.class);
                            callback.onSuccess(recommendBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The people recommended to this user (sex "boy" / "girl": whom to show).
     */
    public void getRecommend(String sex, final ReqCallback<MomoUserBean> callback) {
        // Uses the same GET_RECOMMEND endpoint as the overload above, adding the sex form field,
        // and returns MomoUserBean instead of RecommendBean.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_RECOMMEND(MiChatApplication.HOST))
                .addParams("sex", sex)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        // The reply is parsed once for the success check, and on success the raw
                        // body is parsed a second time by Gson into MomoUserBean.
                        ResponseResult result = parseResponseResult(s);
                        if (result.isSuccess()) {
                            callback.onSuccess(new Gson().fromJson(s, MomoUserBean.class));
                        } else {
                            // Failures pass the errno and content text, so unlike the other
                            // overload this one reports server-side errors.
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }
}
