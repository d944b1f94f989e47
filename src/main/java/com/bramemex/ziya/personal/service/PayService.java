/*
 * Requests payment products and creates orders on the payment API at MiChatApplication.HOST,
 * adding the shared parameters through addCommonParams. The product lists come back as
 * CommodityBean or VipListModel. The two order methods return a PayInfo whose filled fields depend
 * on the pay channel: a data string for alipay, fields parsed from the data block for wxpay, and a
 * web URL for the two web channels. A googlepay order skips the envelope check and deserializes
 * the whole reply. Every failure path, including missing JSON keys, ends in one onFail call with
 * an error code and message.
 */
package com.bramemex.ziya.personal.service;

import android.text.TextUtils;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.api.PayApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.common.http.callback.StringCallback;
import com.bramemex.ziya.personal.entity.PayInfo;
import com.bramemex.ziya.personal.entity.VipListModel;
import com.bramemex.ziya.personal.entity.VipProductsBean;
import com.bramemex.ziya.personal.model.CommodityBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.klog.KLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PayService extends BaseHttpService {





    /**
     * Parses the whole reply straight into CommodityBean instead of going through
     * parseResponseResult, so errno and content are read from that bean itself.
     */
    public void getPayList(final ReqCallback<CommodityBean> callback){
        addCommonParams(MichatOkHttpUtils.post(), PayApi.getInstance()
                .GET_PAY_LIST(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception="+e.toString());
                        // A transport failure reports -1 with the exception text.
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Gson gson = new Gson();
                        // Gson returns null for an empty response body, and the null check below
                        // handles that case. Malformed JSON is caught and handled the same way.
                        CommodityBean commodityBean = null;
                        try {
                            commodityBean = gson.fromJson(response, CommodityBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (commodityBean != null) {
                            // Only errno 0 counts as success; any other value is passed on with
                            // the bean's content as the message.
                            if (commodityBean.getErrno() == 0) {
                                callback.onSuccess(commodityBean);
                            } else {
                                callback.onFail(commodityBean.getErrno(), commodityBean.getContent());
                            }

                        } else {
                            // Covers both an empty body and unparseable JSON, with -1 and a fixed
                            // message.
                            callback.onFail(-1, "数据错误");
                        }
                    }
                });


    }

    /**
     * Empty or null arguments are sent as "", so the request always carries the keys productid,
     * mode and type.
     */
    public void getOrderInfo(String productid, final String type, final String mode, final ReqCallback<PayInfo> callback) {
        addCommonParams(MichatOkHttpUtils.post(), PayApi.getInstance().GET_ORDER_INFO(MiChatApplication.HOST))
                .addParams("productid", TextUtils.isEmpty(productid) ? "" : productid)
                .addParams("mode", TextUtils.isEmpty(mode) ? "" : mode)
                .addParams("type", TextUtils.isEmpty(type) ? "" : type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        PayInfo vipPayInfo = new PayInfo();
                        // For googlepay the reply is deserialized whole into PayInfo and passed to
                        // onSuccess without checking success or errno. A body Gson reads as empty
                        // yields a null PayInfo.
                        if ("googlepay".equals(mode)) {
                            Gson gson = new Gson();
                            PayInfo payInfo = gson.fromJson(response, PayInfo.class);
                            callback.onSuccess(payInfo);
                        } else {
                            ResponseResult responseResult = parseResponseResult(response);

                            try {
                                if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                                    // paymode decides which key holds the payment data. Gson's
                                    // JsonObject.get returns null for a missing key, so a reply
                                    // without paymode, data, pay_web_url or url throws on
                                    // getAsString. The catch below then routes it to the final
                                    // onFail.
                                    vipPayInfo.paymode = responseResult.getJsonResp().get("paymode").getAsString();
                                    if ("alipay".equals(vipPayInfo.paymode)) {
                                        vipPayInfo.data = responseResult.getJsonResp().get("data").getAsString();
                                        callback.onSuccess(vipPayInfo);
                                    } else if ("wxpay".equals(vipPayInfo.paymode)) {
                                        // Builds a new PayInfo from the data block, which replaces
                                        // the object that held paymode, so the next line sets
                                        // "wxpay" again.
                                        vipPayInfo = gson.fromJson(responseResult.getJsonData(), PayInfo.class);
                                        vipPayInfo.paymode = "wxpay";
                                        callback.onSuccess(vipPayInfo);
                                    } else if ("wxpay_H5".equals(vipPayInfo.paymode)) {
                                        vipPayInfo.pay_web_url = responseResult.getJsonResp().get("pay_web_url").getAsString();
                                        callback.onSuccess(vipPayInfo);
                                    } else if ("wxpay_public".equals(vipPayInfo.paymode)) {
                                        // The public-account channel supplies its link under the
                                        // key "url" but stores it in the same pay_web_url field as
                                        // wxpay_H5, so callers read one field for both.
                                        vipPayInfo.pay_web_url = responseResult.getJsonResp().get("url").getAsString();
                                        callback.onSuccess(vipPayInfo);
                                    } else {
                                        // A successful reply with an unknown paymode is still
                                        // reported as a failure, using the server's errno and
                                        // content.
                                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                                    }
                                    // Returning here stops the fallback onFail below from firing a
                                    // second callback after a handled reply.
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Reached when the reply is not a success, has no data block, or threw
                            // while being read.
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });


    }

    /**
     * Builds a VipListModel from one reply. products and pay_list are required, and any missing or
     * non-array value throws and ends in onFail. The three ad and status fields are optional.
     */
    public void getVipPayList(final ReqCallback<VipListModel> callback){
        addCommonParams(MichatOkHttpUtils.post(), PayApi.getInstance()
                .GET_VIP_PAY_LIST(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {

                        ResponseResult responseResult = parseResponseResult(response);
                        try {
                            if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                                VipListModel vipListModel = new VipListModel();
                                List<VipProductsBean> vipProductsBeen = new ArrayList<>();
                                // products and pay_list are read from getJsonResp, while the
                                // optional fields below come from getJsonData.
                                JsonArray vipproductsArray = responseResult.getJsonResp().get("products").getAsJsonArray();

                                // TypeToken keeps the element type, which is erased at runtime, so
                                // Gson builds VipProductsBean objects and not generic maps.
                                vipProductsBeen = gson.fromJson(vipproductsArray, new TypeToken<List<VipProductsBean>>() {
                                }.getType());

                                vipListModel.vipProductsBean = vipProductsBeen;

                                vipListModel.pay_list =
                                        gson.fromJson(responseResult.getJsonResp().get("pay_list").getAsJsonArray(), new TypeToken<List<String>>(){}.getType());

                                // Each optional key is copied only when present; an absent key
                                // leaves whatever default VipListModel has.
                                JsonObject dataObject = responseResult.getJsonData().getAsJsonObject();
                                if (dataObject.has("mainadurl"))
                                    vipListModel.mainadurl =dataObject.get("mainadurl").getAsString();

                                if (dataObject.has("adheight"))
                                    vipListModel.adheight =dataObject.get("adheight").getAsString();

                                if (dataObject.has("statutext"))
                                    vipListModel.statutext =dataObject.get("statutext").getAsString();


                                callback.onSuccess(vipListModel);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached when the reply is not a success, has no data block, or any
                        // required key fails to parse.
                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                });


    }

    /**
     * Works like getOrderInfo, but also sends pricesid and passes the arguments through as given,
     * with no empty-string substitution.
     */
    public void getVipOrderInfo(String productid,String pricesid, final String mode, final ReqCallback<PayInfo> callback) {
        addCommonParams(MichatOkHttpUtils.post(), PayApi.getInstance().GET_VIP_ORDER_INFO(MiChatApplication.HOST))
                .addParams("productid", productid)
                .addParams("pricesid", pricesid)
                .addParams("mode", mode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        PayInfo vipPayInfo = new PayInfo();
                        // Calls equals on mode itself, so mode must not be null when the reply
                        // arrives.
                        if (mode.equals("googlepay")) {
                            Gson gson = new Gson();
                            PayInfo payInfo = gson.fromJson(response, PayInfo.class);
                            callback.onSuccess(payInfo);
                        } else {
                            ResponseResult responseResult = parseResponseResult(response);

                            try {
                                if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                                    vipPayInfo.paymode = responseResult.getJsonResp().get("paymode").getAsString();
                                    if ("alipay".equals(vipPayInfo.paymode)) {
                                        vipPayInfo.data = responseResult.getJsonResp().get("data").getAsString();
                                        callback.onSuccess(vipPayInfo);
                                    } else if ("wxpay".equals(vipPayInfo.paymode)) {
                                        vipPayInfo = gson.fromJson(responseResult.getJsonData(), PayInfo.class);
                                        vipPayInfo.paymode = "wxpay";
                                        callback.onSuccess(vipPayInfo);
                                    } else if ("wxpay_H5".equals(vipPayInfo.paymode)) {
                                        vipPayInfo.pay_web_url = responseResult.getJsonResp().get("pay_web_url").getAsString();
                                        callback.onSuccess(vipPayInfo);
                                    } else if ("wxpay_public".equals(vipPayInfo.paymode)) {
                                        vipPayInfo.pay_web_url = responseResult.getJsonResp().get("url").getAsString();
                                        callback.onSuccess(vipPayInfo);
                                    } else {
                                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                                    }
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });


    }
}
