/*
 * Builds POST requests for the home and personal list endpoints and turns each string response
 * into a ReqCallback result. Each request starts from addCommonParams on a fresh
 * MichatOkHttpUtils.post() builder and adds only the fields its endpoint reads. Each onResponse
 * first runs parseResponseResult and counts a call as a success only when isSuccess holds and the
 * "data" element exists. For every method but getcold, that element is read with the inherited
 * gson as a list of the endpoint's item type. Some methods return a new object built from the
 * response, while others write into the object the caller passed, so callers can't assume either.
 */
package com.bramemex.ziya.home.service;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.api.FriendApi;
import com.bramemex.ziya.common.api.TrendsApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.common.http.callback.StringCallback;
import com.bramemex.ziya.home.entity.ColdBean;
import com.bramemex.ziya.home.entity.TrendMsgInfo;
import com.bramemex.ziya.home.entity.UserlistInfo;
import com.bramemex.ziya.home.params.AllListReqParam;
import com.bramemex.ziya.home.params.UserRankReqParam;
import com.bramemex.ziya.home.params.UserTrendsReqParam;
import com.bramemex.ziya.home.params.UserlistReqParam;
import com.bramemex.ziya.personal.entity.AllListInfo;
import com.bramemex.ziya.personal.model.LoveRankModel;
import com.bramemex.ziya.personal.model.RankModel;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.bramemex.ziya.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.klog.KLog;

import java.util.List;

import okhttp3.Call;

/**
 * Issues POST requests for the home screen lists and hands each result to a ReqCallback; every
 * callback arrives once, as either onSuccess or onFail.
 */
public class HomeService extends BaseHttpService{
    private static final String TAG = HomeService.class.getSimpleName();

    /**
     * Sends location, tab, page and lasttime to GET_USER_LIST; latitude, longitude, page and
     * lasttime go through String.valueOf, while tab is sent as it stands. On success the caller's
     * object isn't touched: a new UserlistReqParam is read from the whole response and given the
     * parsed "data" list.
     */
    public void getUserList(final UserlistReqParam userlistReqParam, final ReqCallback<UserlistReqParam> callback) {
        addCommonParams(MichatOkHttpUtils.post(),
                FriendApi.getInstance().GET_USER_LIST(MiChatApplication.HOST))
                .addParams("latitude", String.valueOf(userlistReqParam.latitude))
                .addParams("longitude", String.valueOf(userlistReqParam.longitude))
                .addParams("tab", userlistReqParam.tab)
                .addParams("page", String.valueOf(userlistReqParam.page))
                .addParams("lasttime", String.valueOf(userlistReqParam.lasttime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // A message containing "489" anywhere is reported as code 101, and any other
                // error, or a null or empty message, as -2; getRankList uses the same mapping,
                // while the other methods use -1.
                String s = e.getMessage();
                if (!StringUtil.isEmpty(s) && s.contains("489")) {
                    callback.onFail(101, e.toString());
                } else {
                    callback.onFail(-2, e.toString());
                }

            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult responseResult = parseResponseResult(response);
                try {
                    if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                        // TypeToken keeps the generic element type, so gson builds UserlistInfo
                        // items rather than untyped maps.
                        List<UserlistInfo> dataList = gson.fromJson(responseResult.getJsonData(), new TypeToken<List<UserlistInfo>>() {
                        }.getType());
                        // The same response string is read a second time into UserlistReqParam, so
                        // top-level fields whose names match that class land on the returned
                        // object next to dataList.
                        UserlistReqParam userlis = gson.fromJson(response, UserlistReqParam.class);
                        userlis.dataList = dataList;
                        callback.onSuccess(userlis);
                        return;
                    } else if (responseResult.getErrno() == -1) {
                        // With errno -1 and a JSON null "data", the content is reported instead.
                        // If "data" is absent, getJsonData() is null and the NPE
                        // falls to the catch below.
                        if (!responseResult.getJsonData().isJsonNull()) {
                            callback.onFail(responseResult.getErrno(), responseResult.getJsonData().toString());
                        } else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }else {
                        // Other errno values report errno with the response content.
                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                } catch (Exception e) {
                    // Any exception in the success or errno -1 branches, such as a "data" element
                    // that isn't a list of UserlistInfo, ends here and reports errno and content.
                    e.printStackTrace();
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }
    /**
     * Sends only the common parameters to GET_COLD_OR_HAREM. Unlike the list calls, a success is
     * read from the whole response string into ColdBean rather than from "data", though "data"
     * must still be present.
     */
    public void getcold( final ReqCallback<ColdBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(),
               TrendsApi.getInstance().GET_COLD_OR_HAREM(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("getcold=" + e.toString());
                // Transport errors use code -1 here, not the 101/-2 mapping of getUserList.
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("getcold=" + response);
                ResponseResult responseResult = parseResponseResult(response);
                try {
                    if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                        ColdBean coldBean = gson.fromJson(response, ColdBean.class);
                        callback.onSuccess(coldBean);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The return keeps the trailing onFail from firing a second time, so that line
                    // is reached only when the success check fails.
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    return;
                }
                callback.onFail(responseResult.getErrno(), responseResult.getContent());
            }
        });
    }
    /**
     * Posts to the same GET_USER_LIST endpoint as getUserList but without a page field, and fills
     * the caller's object: dataList is replaced and lasttime is overwritten from the response's
     * top-level "lasttime" when present. The same instance goes to onSuccess, so passing it again
     * sends the new lasttime.
     */
    public void getRandsendUsers(final UserlistReqParam userlistReqParam, final ReqCallback<UserlistReqParam> callback) {
        addCommonParams(MichatOkHttpUtils.post(),
                FriendApi.getInstance().GET_USER_LIST(MiChatApplication.HOST))
                .addParams("latitude", String.valueOf(userlistReqParam.latitude))
                .addParams("longitude", String.valueOf(userlistReqParam.longitude))
                .addParams("tab", userlistReqParam.tab)
                .addParams("lasttime", String.valueOf(userlistReqParam.lasttime))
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
                try {
                    if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                        List<UserlistInfo> dataList = gson.fromJson(responseResult.getJsonData(), new TypeToken<List<UserlistInfo>>() {
                        }.getType());
                        userlistReqParam.dataList = dataList;
                        // Without a top-level lasttime the previous value is kept. A value
                        // getAsLong can't read throws and ends as onFail, with dataList already
                        // replaced.
                        if(responseResult.getJsonResp() != null && responseResult.getJsonResp().has("lasttime")){
                            userlistReqParam.lasttime = responseResult.getJsonResp().get("lasttime").getAsLong();
                        }
                        callback.onSuccess(userlistReqParam);
                        return;
                    }
                } catch (Exception e) {
                    // No return here: the exception falls through to the single onFail below, the
                    // same path as a failed success check.
                    e.printStackTrace();
                }
                callback.onFail(responseResult.getErrno(), responseResult.getContent());
            }
        });
    }

    /**
     * 获取自己的动态信息列表
     *
     * @param pageIndex 当前页
     * @param callback
     */
    public void getMyTrendsMsgList(String pageIndex, final ReqCallback<UserTrendsReqParam> callback) {
        // pageIndex is posted unchanged as "page", so the caller supplies it as text. Items from
        // "data" go into trendMsgDataList of a new UserTrendsReqParam read from the whole
        // response.
        addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().GET_TRENDS_MSG_LIST(MiChatApplication.HOST))
                .addParams("page", pageIndex)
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
                try {
                    UserTrendsReqParam userTrendsReqParam;
                    if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                        List<TrendMsgInfo> dataList = gson.fromJson(responseResult.getJsonData(), new TypeToken<List<TrendMsgInfo>>() {
                        }.getType());
                        userTrendsReqParam = gson.fromJson(response, UserTrendsReqParam.class);
                        userTrendsReqParam.trendMsgDataList = dataList;
                        callback.onSuccess(userTrendsReqParam);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    return;
                }
                callback.onFail(responseResult.getErrno(), responseResult.getContent());
            }
        });
    }

    /*用户动态*/
    public void getTrendsList(final UserTrendsReqParam userTrendsReqParam, final ReqCallback<UserTrendsReqParam> callback) {
        // The "" + concatenation turns pagenum into text, whatever its type, before it is posted
        // as "page" next to "type".
        addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().GET_TRENDS_LIST(MiChatApplication.HOST))
                .addParams("type", userTrendsReqParam.type)
                .addParams("page", "" + userTrendsReqParam.pagenum)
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
                try {
                    // This local shadows the method parameter, so the caller's object is never
                    // changed: the result is a new instance read from the whole response, with
                    // "data" parsed as TrendsModel items into dataList.
                    UserTrendsReqParam userTrendsReqParam;
                    if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                        userTrendsReqParam = gson.fromJson(response, UserTrendsReqParam.class);
                        List<TrendsModel> dataList = gson.fromJson(responseResult.getJsonData(), new TypeToken<List<TrendsModel>>() {
                        }.getType());
                        userTrendsReqParam.dataList = dataList;
                        callback.onSuccess(userTrendsReqParam);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    return;
                }
                callback.onFail(responseResult.getErrno(), responseResult.getContent());
            }
        });
    }
    /**
     * Posts pagenum, type and lasttime to GET_FOLLOW_LIST, the same endpoint and body as
     * getFollowList. It writes the parsed AllListInfo items into the caller's alldataList and then
     * returns that same object.
     */
    public void getFriendList(final AllListReqParam allListReqParam, final ReqCallback<AllListReqParam> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_FOLLOW_LIST(MiChatApplication.HOST))
                .addParams("pagenum", String.valueOf(allListReqParam.pagenum))
                .addParams("type", String.valueOf(allListReqParam.type))
                .addParams("lasttime", String.valueOf(allListReqParam.lasttime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult responseResult = BaseHttpService.parseResponseResult(response);
                        try {
                            if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                                List<AllListInfo> dataList = gson.fromJson(responseResult.getJsonData(), new TypeToken<List<AllListInfo>>() {
                                }.getType());
                                allListReqParam.alldataList = dataList;
                                // The response's top-level "lasttime" is stored into pagenum
                                // through getAsInt, and the object's own lasttime is left as sent.
                                // A value getAsInt can't read throws and ends as onFail below,
                                // with alldataList already replaced.
                                if(responseResult.getJsonResp() != null && responseResult.getJsonResp().has("lasttime")){
                                    allListReqParam.pagenum = responseResult.getJsonResp().get("lasttime").getAsInt();
                                }
                                callback.onSuccess(allListReqParam);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                });
    }

    /**
     * Same request and handling as getFriendList: GET_FOLLOW_LIST with pagenum, type and lasttime,
     * results in the caller's alldataList and the response's lasttime in pagenum.
     */
    public void getFollowList(final AllListReqParam allListReqParam, final ReqCallback<AllListReqParam> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_FOLLOW_LIST(MiChatApplication.HOST))
                .addParams("pagenum", String.valueOf(allListReqParam.pagenum))
                .addParams("type", String.valueOf(allListReqParam.type))
                .addParams("lasttime", String.valueOf(allListReqParam.lasttime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult responseResult = BaseHttpService.parseResponseResult(response);
                        try {
                            if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                                List<AllListInfo> dataList = gson.fromJson(responseResult.getJsonData(), new TypeToken<List<AllListInfo>>() {
                                }.getType());
                                allListReqParam.alldataList = dataList;
                                if(responseResult.getJsonResp() != null && responseResult.getJsonResp().has("lasttime")){
                                    allListReqParam.pagenum = responseResult.getJsonResp().get("lasttime").getAsInt();
                                }
                                callback.onSuccess(allListReqParam);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                });
    }

    /**
     * Posts datatype and timetype as they stand and pagenum through String.valueOf to
     * GET_RANK_LIST. Transport errors use the 489-to-101, otherwise -2 mapping of getUserList.
     */
    public void getRankList(final UserRankReqParam userRankReqParam, final ReqCallback<UserRankReqParam> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_RANK_LIST(MiChatApplication.HOST))
                .addParams("datatype", userRankReqParam.datatype)
                .addParams("timetype", userRankReqParam.timetype)
                .addParams("pagenum", String.valueOf(userRankReqParam.pagenum))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        String s = e.getMessage();
                        if (!StringUtil.isEmpty(s) && s.contains("489")) {
                            callback.onFail(101, e.toString());
                        } else {
                            callback.onFail(-2, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult responseResult = BaseHttpService.parseResponseResult(response);
                        try {
                            if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                                // Declared inside the callback, this new instance shadows the
                                // parameter, so the caller's object is untouched and the result
                                // carries only the two lists.
                                UserRankReqParam userRankReqParam = new UserRankReqParam();
                                // The same "data" array is parsed twice, once per model type, so
                                // rankModelList and loveRankModelList each get one entry per array
                                // element.
                                List<RankModel> dataList = gson.fromJson(responseResult.getJsonData(), new TypeToken<List<RankModel>>() {
                                }.getType());
                                List<LoveRankModel> loveRankModelList = gson.fromJson(responseResult.getJsonData(), new TypeToken<List<LoveRankModel>>() {
                                }.getType());
                                userRankReqParam.rankModelList = dataList;
                                userRankReqParam.loveRankModelList = loveRankModelList;
                                callback.onSuccess(userRankReqParam);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure reports -2 with the exception text, not the server's
                            // errno, and returns so no second onFail follows.
                            callback.onFail(-2, e.toString());
                            return;
                        }
                        // With errno -1 and "data" present, the message is that element's JSON
                        // text, so a JSON null arrives as "null", unlike getUserList, which falls
                        // back to the content for it.
                        if (responseResult.getErrno() == -1 && responseResult.getJsonData() != null) {
                            // When errno is -1 and "data" is absent, the content is reported
                            // by the branch below instead.
                            callback.onFail(responseResult.getErrno(), responseResult.getJsonData().toString());
                        } else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }
}
