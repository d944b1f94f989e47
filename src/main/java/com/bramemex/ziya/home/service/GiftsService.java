/*
 * Wraps the gift HTTP endpoints: say-hello gifts, gift history for a user, gift catalogues by
 * mode, sending gifts to a user or to a short video, creating and deleting custom gifts, and
 * GiftFloatBean data. Each method builds a POST through MichatOkHttpUtils, adds the shared fields
 * with addCommonParams from BaseHttpService, then adds its own form fields. The string response
 * goes through parseResponseResult, and the outcome reaches the ReqCallback as onSuccess or
 * onFail; transport errors use code -1. Catalogue responses are also cached in the
 * michat_systemsetting preferences. Failed sends that carry payment data refill the shared
 * AppConstants.pay_list before the callback runs.
 */
package com.bramemex.ziya.home.service;

import android.text.TextUtils;
import android.util.Log;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.entity.GiftsListsInfo;
import com.bramemex.ziya.common.api.GiftApi;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.common.http.callback.StringCallback;
import com.bramemex.ziya.home.entity.GiftFloatBean;
import com.bramemex.ziya.home.entity.OtherUserInfoGifts;
import com.bramemex.ziya.home.entity.SendGiftBean;
import com.bramemex.ziya.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.klog.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GiftsService extends BaseHttpService {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static GiftsService giftsService;

    public static GiftsService getInstance() {
        if (giftsService == null) {
            giftsService = new GiftsService();
        }
        return giftsService;
    }

    /**
     * 搭讪：送对方一份搭讪礼物（每天一次），from 是搭讪的入口（如 "dynamic"）
     */
    public void giftSayHello(String userid, String from, final ReqCallback<String> callback) {
        // Sends userid and from as form fields. On success the callback receives the raw response
        // text, not parsed data.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().GIFT_SAY_HELLO(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("from", from)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // A transport failure is passed on as code -1 with the exception's text.
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // The server's success flag decides the branch. On failure, the errno and content
                // fields from the response go to onFail.
                ResponseResult result = parseResponseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }


    /**
     * 获取别人对你的礼物
     * @param userid
     * @param callback
     */
    public void getOtherGiftsList(String userid, int pagenum, String lasttime, String type, final ReqCallback<List<OtherUserInfoGifts>> callback){
        // Sends userid, type, pagenum and lasttime; pagenum goes as its decimal text, so 2 becomes
        // "2". No mode field is sent by this overload.
        addCommonParams(MichatOkHttpUtils.post(),GiftApi.getInstance().GET_GIFT_BYUSER(MiChatApplication.HOST))
                .addParams("userid",userid)
                .addParams("type", type)
                .addParams("pagenum",String.valueOf(pagenum))
                .addParams("lasttime",lasttime)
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
                // response without data goes to onFail with the response's own errno and content.
                if(responseResult.isSuccess() && responseResult.getJsonData() != null){
                    String lasttime = "";
                    List<OtherUserInfoGifts> giftFromList = new ArrayList<>();
                    // Gson maps the data array onto a list of OtherUserInfoGifts through a
                    // TypeToken, so the element type is kept. The result replaces the empty list
                    // created on the line above.
                    giftFromList = gson.fromJson(responseResult.getJsonData(),new TypeToken<List<OtherUserInfoGifts>>(){}.getType());
                    // lasttime is read from the top level of the response, next to data, and only
                    // when that key is present.
                    if(responseResult.getJsonResp().has("lasttime")) {
                        lasttime = responseResult.getJsonResp().get("lasttime").getAsString();
                    }
                    callback.onSuccess(giftFromList);
                } else{
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }


    /**
     * Same request as the overload above with an extra mode field. The response handling is
     * identical.
     */
    public void getOtherGiftsList(String userid, int pagenum, String lasttime,String mode, String type, final ReqCallback<List<OtherUserInfoGifts>> callback){
        addCommonParams(MichatOkHttpUtils.post(),GiftApi.getInstance().GET_GIFT_BYUSER(MiChatApplication.HOST))
                .addParams("userid",userid)
                .addParams("pagenum",String.valueOf(pagenum))
                .addParams("lasttime",lasttime)
                .addParams("mode",mode)
                .addParams("type", type)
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
                if(responseResult.isSuccess() && responseResult.getJsonData() != null){
                    String lasttime = "";
                    List<OtherUserInfoGifts> giftFromList = new ArrayList<>();
                    giftFromList = gson.fromJson(responseResult.getJsonData(),new TypeToken<List<OtherUserInfoGifts>>(){}.getType());
                    if(responseResult.getJsonResp().has("lasttime")) {
                        lasttime = responseResult.getJsonResp().get("lasttime").getAsString();
                    }
                    callback.onSuccess(giftFromList);
                } else{
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }




    /**
     * 根据类型获取礼物列表
     * @param mode
     */
    public void getGiftsListByMode(final String lasttime, final String mode, final String userid, final ReqCallback<GiftsListsInfo> callback){
        // Sends mode, userid and lasttime to the by-mode catalogue endpoint.
        addCommonParams(MichatOkHttpUtils.post(),GiftApi.getInstance().GET_GIFTS_LIST_BYMODE(MiChatApplication.HOST))
                .addParams("mode",mode)
                .addParams("userid",userid)
                .addParams("lasttime",lasttime)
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
                if(responseResult.isSuccess() && responseResult.getJsonData() != null){
                    GiftsListsInfo giftsListInfo = new GiftsListsInfo();
                    // The raw response is cached under GET_GIFTS_LIST_BYMODE + mode, so each mode
                    // has its own entry. A later call with the same mode, from this method or
                    // getGiftsListByMode2, overwrites that entry.
                    SPUtil spUtil = new SPUtil("michat_systemsetting");
                    spUtil.put(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + mode, response);
                    // getAsJsonObject throws if data is not a JSON object. A missing red_packets
                    // or floating_window key makes getAsJsonArray return null, and Gson then
                    // returns a null list.
                    JsonObject data = responseResult.getJsonData().getAsJsonObject();
                    JsonArray jsonArray = data.getAsJsonArray("red_packets");
                    List<GiftsListsInfo.GiftBean> lists = gson.fromJson(jsonArray,new TypeToken<List<GiftsListsInfo.GiftBean>>(){}.getType());
                    JsonArray jsonArray_1 = data.getAsJsonArray("floating_window");
                    List<GiftsListsInfo.FloatBean> floatList = gson.fromJson(jsonArray_1,new TypeToken<List<GiftsListsInfo.FloatBean>>(){}.getType());

                    //解析礼物地址数据
                    GiftsListsInfo giftsListInfo1 = GiftsListsInfo.PaseJsonData(response);
                    // PaseJsonData parses the whole raw response again, and the two lists parsed
                    // above are attached to its result. If it returns null, the lists are dropped
                    // and onSuccess receives null.
                    if (giftsListInfo1!=null){
                        giftsListInfo1.redPacketList =lists;
                        giftsListInfo1.floating_window = floatList;
                    }
                    callback.onSuccess(giftsListInfo1);
                } else{
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }


    /**
     * 根据类型获取礼物列表
     * @param mode
     */
    public void getGiftsListByMode2(final String timetype, final String mode, final String userid, final String fromuserid, final String type, final ReqCallback<GiftsListsInfo> callback){
        // Uses the same endpoint and cache key as getGiftsListByMode but sends fromuserid,
        // timetype and type in place of lasttime. The callback gets PaseJsonData's result as is,
        // without the red_packets and floating_window lists being set here.
        addCommonParams(MichatOkHttpUtils.post(),GiftApi.getInstance().GET_GIFTS_LIST_BYMODE(MiChatApplication.HOST))
                .addParams("mode",mode)
                .addParams("userid",userid)
                .addParams("fromuserid",fromuserid)
                .addParams("timetype", timetype)
                .addParams("type", type)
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
                if(responseResult.isSuccess() && responseResult.getJsonData() != null){
                    SPUtil spUtil = new SPUtil("michat_systemsetting");
                    spUtil.put(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + mode, response);
                    GiftsListsInfo giftsListsInfo = GiftsListsInfo.PaseJsonData(response);
                    callback.onSuccess(giftsListsInfo);
                } else{
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }


   /**
    * 送礼物
   * @param userid
   * @param giftid
   * @param count
   * @param callback
   */
    public void sendGift(String userid, String giftid, String count,String immode, String timetype, final ReqCallback<SendGiftBean> callback){
        // Posts the receiver, gift id, count, immode and timetype exactly as the caller passes
        // them; count is already a string.
        addCommonParams(MichatOkHttpUtils.post(),GiftApi.getInstance().SEND_GIFT(MiChatApplication.HOST))
                .addParams("userid",userid)
                .addParams("giftid",giftid)
                .addParams("count",count)
                .addParams("immode", immode)
                .addParams("timetype", timetype)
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
                // The data element is mapped onto SendGiftBean. If data is absent, Gson returns
                // null and onSuccess receives null.
                if(responseResult.isSuccess()){
                    SendGiftBean sendGiftBean = gson.fromJson(responseResult.getJsonData(), SendGiftBean.class);
                    callback.onSuccess(sendGiftBean);
                } else if (!responseResult.isSuccess()){
                    // A failure whose raw text contains "gotourl" anywhere is handled as a payment
                    // prompt. The shared pay_list is replaced, and then the quick_pay text goes to
                    // onFail.
                    if(response.contains("gotourl")){
                        try{
                            // gotourl and quick_pay must both be present in data. If either is
                            // missing, getAsString is called on null and control jumps to the
                            // catch before pay_list is touched.
                            String gotourl = responseResult.getJsonData().getAsJsonObject().get("gotourl").getAsString();
                            String desc1 = responseResult.getJsonData().getAsJsonObject().get("quick_pay").getAsString();
                            // pay_list is refilled before onFail runs, so a callback that reads it
                            // sees this response's list, and a parse error leads to the one onFail
                            // in the catch.
                            AppConstants.pay_list.clear();
                             // If pay_list is missing or not an array, the exception comes after
                             // clear(). The shared list is then left empty and onFail gets -1.
                             AppConstants.pay_list.addAll(gson.fromJson(responseResult.getJsonData().getAsJsonObject().get("pay_list").getAsJsonArray(),new TypeToken<List<String>>(){}.getType()));
                            Log.i("giftsserviceggg", "onResponse:清理 "+ AppConstants.pay_list.toString());
                            // The errno comes from the response, but the message is the quick_pay
                            // text rather than content.
                            callback.onFail(responseResult.getErrno(),desc1);
                        }catch (Exception e){
                            callback.onFail(-1,"解析数据错误");
                        }
                    }else{
                        // A failure with no "gotourl" anywhere in the text goes straight to onFail
                        // with the response's errno and content.
                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                }
            }
        });
    }

    /**
     * 给视频送礼物
     * @param userid
     * @param count
     * @param videoId
     * @param callback
     */
    public void sendGift(String userid, String count, String videoId, final ReqCallback<SendGiftBean> callback){
        // Sends a gift to a video. The URL is the fixed HttpApi.SVideo.SV_PRISE rather than one
        // built from the host, and the fields are user_id, num and video_id, with no gift id.
        // Response handling, including the pay_list refill, matches the other sendGift.
        addCommonParams(MichatOkHttpUtils.post(),HttpApi.SVideo.SV_PRISE)
                .addParams("user_id",userid)
                .addParams("num",count)
                .addParams("video_id",videoId)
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
                    SendGiftBean sendGiftBean = gson.fromJson(responseResult.getJsonData(), SendGiftBean.class);
                    callback.onSuccess(sendGiftBean);
                } else if (!responseResult.isSuccess()){
                    // As in the other sendGift, "gotourl" appearing anywhere in the raw text, even
                    // inside a message, chooses the payment branch.
                    if(response.contains("gotourl")){
                        try{
                            String gotourl = responseResult.getJsonData().getAsJsonObject().get("gotourl").getAsString();
                            String desc1 = responseResult.getJsonData().getAsJsonObject().get("quick_pay").getAsString();
                            AppConstants.pay_list.clear();
                            AppConstants.pay_list.addAll(gson.fromJson(responseResult.getJsonData().getAsJsonObject().get("pay_list").getAsJsonArray(),new TypeToken<List<String>>(){}.getType()));
                            Log.i("giftsserviceggg", "onResponse:清理 "+ AppConstants.pay_list.toString());
                            callback.onFail(responseResult.getErrno(),desc1);
                        }catch (Exception e){
                            callback.onFail(-1,"解析数据错误");
                        }
                    }else{
                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                }
            }
        });
    }







    /**
     * 添加自定义礼物的
     * @param mode
     * @param name
     */
    public void addCustomGift(String mode, String name,int price,int giftid, File file, final ReqCallback<String> callback) {
        // A giftid of -1 is sent as an empty string, so 12 becomes "12" and -1 becomes "".
        String gift = "";
        if(giftid!=-1){
            gift  = String.valueOf(giftid);
        }
        // The file is sent as the multipart field attachment under its own name. file.getName() is
        // called while the request is built, so a null file throws here, before any request is
        // sent.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().ADD_CUSTOM_GIFT(MiChatApplication.HOST))
                .addParams("mode", mode)
                .addParams("name", name)
                .addParams("price", String.valueOf(price))
                .addParams("giftid", gift)
                .addFile("attachment", file.getName(),file).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        // Transport errors get a fixed failure text instead of the exception text.
                        callback.onFail(-1,"定制失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult responseResult = parseResponseResult(response);
                        if(responseResult.isSuccess()){
                            // On success the callback receives the response's content field, not
                            // data.
                            callback.onSuccess(responseResult.getContent());
                        } else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }
    /**
     * Same request as the overload above without a file attachment. It uses the same giftid rule,
     * where -1 is sent as an empty string.
     */
    public void addCustomGift(String mode, String name,int price,int giftid,ReqCallback<String> callback) {
        String gift = "";
        if(giftid!=-1){
            gift  = String.valueOf(giftid);
        }
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().ADD_CUSTOM_GIFT(MiChatApplication.HOST))
                .addParams("mode", mode)
                .addParams("name", name)
                .addParams("price", String.valueOf(price))
                .addParams("giftid", gift)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1,"定制失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult responseResult = parseResponseResult(response);
                        if(responseResult.isSuccess()){
                            callback.onSuccess(responseResult.getContent());
                        } else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * 删除定制礼物
     * @param deleteIds
     * @param callback
     */
    public void deleteCustomGift(List<String> deleteIds, final ReqCallback<String> callback){
        // Joins the ids with commas, so ["3","7"] becomes "3,7," before the trailing comma is
        // removed.
        StringBuffer idList = new StringBuffer();
        for(String id : deleteIds){
            idList.append(id).append(",");
        }
        String ids = idList.toString();
        // drop the trailing comma
        if(!TextUtils.isEmpty(ids) && ids.length() > 0){
            // With an empty list, ids stays "" and the substring is skipped, so the ids field is
            // sent empty.
            ids =  ids.substring(0,ids.length()-1);
        }
                addCommonParams(MichatOkHttpUtils.post(),GiftApi.getInstance().DELETE_CUSTOM_GIFT(MiChatApplication.HOST))
                .addParams("ids", ids)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1,e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult responseResult = parseResponseResult(response);
                if(responseResult.isSuccess()){
                    callback.onSuccess(responseResult.getContent());
                } else{
                    callback.onFail(responseResult.getErrno(),responseResult.getContent());
                }
            }
        });
    }

    public void giftFloatData(final ReqCallback<GiftFloatBean> callback) {
        // GIFT_FLOAT is built without the host, and no fields are added beyond the common ones.
        addCommonParams(MichatOkHttpUtils.post(),GiftApi.getInstance().GIFT_FLOAT())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1,e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        GiftFloatBean data;
                        try{
                            // The whole body is mapped onto GiftFloatBean with a fresh Gson,
                            // without the success/errno split the other methods use. Any parse
                            // exception goes to onFail as -1 with its text.
                            data = new Gson().fromJson(response,GiftFloatBean.class);
                            callback.onSuccess(data);
                        }catch (Exception e){
                            e.printStackTrace();
                            callback.onFail(-1,e.toString());
                        }

                    }
                });
    }

}
