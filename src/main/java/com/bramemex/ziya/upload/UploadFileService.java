/*
 * Sends media and verification data to the server as POST requests and turns each reply into a
 * call on the caller's callback. Every method starts from addCommonParams on
 * MichatOkHttpUtils.post() with an endpoint from PhotoApi, UserApi or FileApi, adds its own
 * fields, and executes with a StringCallback. Most replies go through the inherited
 * parseResponseResult: a success either passes its content string on or has its JSON data decoded
 * into a bean with the inherited gson. Any other outcome ends in onFail with code -1.
 * uploadPicture decodes the raw reply itself and passes the server's errno through, and the voice
 * and video variants return the caller's message bean with every outcome.
 */
package com.bramemex.ziya.upload;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.bean.MessageVideoBean;
import com.bramemex.ziya.chat.bean.MessageVoiceBean;
import com.bramemex.ziya.common.api.FileApi;
import com.bramemex.ziya.common.api.PhotoApi;
import com.bramemex.ziya.common.api.UserApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.callback.UploadVideoCallback;
import com.bramemex.ziya.common.callback.UploadVoiceCallback;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.common.http.callback.StringCallback;
import com.bramemex.ziya.login.entity.UploadPicture;
import com.bramemex.ziya.personal.entity.DemandPhoBean;
import com.bramemex.ziya.personal.entity.UpLoadBean;
import com.bramemex.ziya.personal.model.QiniuUploadParams;
import com.google.gson.Gson;
import com.mm.framework.klog.KLog;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class UploadFileService extends BaseHttpService {
    public static final String TAG = UploadFileService.class.getSimpleName();

    /**
     * 上传文件
     */
    public void uploadHead(String mediatype, File file, final ReqCallback<String> callback) {
        // The file goes out as a part named "attachment" under its own file name. Because
        // file.getName() runs while the request is built, a null file throws here in the caller's
        // thread rather than reaching the callback.
        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().ADD_PHOTO(MiChatApplication.HOST))
                .addParams("mediatype", mediatype)
                .addFile("attachment", file.getName(), file)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // The exception is only logged, so the caller cannot tell a timeout from
                        // any other network error; every such case arrives as code -1 with the
                        // same text.
                        KLog.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "上传失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w(TAG, "response=" + response);
                        // msg is used only when the try block throws. That includes an exception
                        // raised by the caller's own onSuccess, in which case onFail follows the
                        // onSuccess call.
                        String msg = "上传失败";
                        try {
                            // A successful reply hands the content string to onSuccess; otherwise
                            // the content is forwarded to onFail with code -1.
                            ResponseResult responseResult = parseResponseResult(response);
                            if (responseResult.isSuccess()) {
                                callback.onSuccess(responseResult.getContent());
                            } else {
                                callback.onFail(-1, responseResult.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, msg);
                        }
                    }
                });
    }

    /**
     * Sends the image URL together with the upload parameter list, serialized by a fresh Gson into
     * one JSON string field. Unlike the other endpoints, UP_LOAD_AUTH is built without
     * MiChatApplication.HOST.
     */
    public void uploadAuth(String imageUrl, List<QiniuUploadParams> params, final ReqCallback<Object> callback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().UP_LOAD_AUTH())
                .addParams("image", imageUrl)
                .addParams("upload_list", new Gson().toJson(params))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "认证失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w(TAG, "response=" + response);
                        String msg = "认证失败";
                        try {
                            ResponseResult responseResult = parseResponseResult(response);
                            if (responseResult.isSuccess()) {
                                // The callback is typed Object, but a success always delivers the
                                // content string of the reply, not a decoded bean.
                                callback.onSuccess(responseResult.getContent());
                            } else {
                                callback.onFail(-1, responseResult.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, msg);
                        }
                    }
                });
    }

    /**
     * 上传文件
     */
    public void uploadFile(String mediatype, String getsmallpic, List<?> params, final ReqCallback<UpLoadBean> callback) {
        // No file is attached. The request carries only the media type, the getsmallpic flag and
        // params serialized to JSON, so any element type Gson can write is accepted.
        addCommonParams(MichatOkHttpUtils.post(), FileApi.getInstance().UPLOAD(MiChatApplication.HOST))
                .addParams("mediatype", mediatype)
                .addParams("getsmallpic", getsmallpic)
                .addParams("upload_list", new Gson().toJson(params))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "上传失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w(TAG, "response=" + response);
                        String msg = "上传失败";
                        try {
                            ResponseResult responseResult = parseResponseResult(response);
                            // Success alone is not enough: a success reply without JSON data also
                            // goes to onFail, carrying the reply's content and code -1.
                            if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                                // Decodes with the gson field of the enclosing service, named
                                // through UploadFileService.this from inside the anonymous
                                // callback, rather than a new instance.
                                UpLoadBean bean = UploadFileService.this.gson.fromJson(responseResult.getJsonData(), UpLoadBean.class);
                                callback.onSuccess(bean);
                            } else {
                                callback.onFail(-1, responseResult.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, msg);
                        }
                    }
                });
    }

    public void uploadPicture(File file, final ReqCallback<UploadPicture> callback) {
        // The field names differ from the other methods: "mediaType" is sent with a capital T and
        // fixed to "image", and "isClip" is always "Y". The endpoint takes no host argument.
        addCommonParams(MichatOkHttpUtils.post(), FileApi.getInstance().UPPICTURE())
                .addParams("mediaType", "image")
                .addParams("isClip", "Y")
                .addFile("attachment", file.getName(), file)
                .build().execute(new StringCallback() {
            // Network errors are reported to onFail with code -1 and a fixed message.
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Gson gson = new Gson();
                // The whole reply is decoded straight into UploadPicture instead of going through
                // parseResponseResult, so success is judged by errno, not by isSuccess.
                UploadPicture photoResult = gson.fromJson(response, UploadPicture.class);
                // errno 0 means success. Any other value is passed on as the failure code, so here
                // callers can see server codes instead of the -1 used everywhere else.
                if (photoResult.getErrno() == 0) {
                    callback.onSuccess(photoResult);
                } else {
                    callback.onFail(photoResult.getErrno(), photoResult.getContent());
                }
            }
        });
    }

    public void uploadVoiceFile(String mediatype, File file, String getsmallpic, List<QiniuUploadParams> params,
                                final MessageVoiceBean voiceBean,
                                final UploadVoiceCallback<UpLoadBean> callback) {
        // Uses the same UPLOAD endpoint and the same three fields as uploadFile. The file argument
        // is not added to the request, so the upload list is all the server receives.
        addCommonParams(MichatOkHttpUtils.post(),
                FileApi.getInstance().UPLOAD(MiChatApplication.HOST))
                .addParams("mediatype", mediatype)
                .addParams("getsmallpic", getsmallpic)
                .addParams("upload_list", new Gson().toJson(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w(TAG, "Exception=" + e.toString());
                        // voiceBean is handed back with every outcome, including network errors,
                        // so each result arrives together with the voice message it concerns.
                        callback.onFail(-1, "上传失败", voiceBean);
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w(TAG, "response=" + response);
                        String msg = "上传失败";
                        try {
                            ResponseResult responseResult = parseResponseResult(response);
                            if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                                // Decoding works as in uploadFile: the reply's JSON data becomes
                                // an UpLoadBean, which is returned with voiceBean.
                                UpLoadBean bean = UploadFileService.this.gson.fromJson(responseResult.getJsonData(), UpLoadBean.class);
                                callback.onSuccess(bean, voiceBean);
                            } else {
                                callback.onFail(-1, responseResult.getContent(), voiceBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, msg, voiceBean);
                        }
                    }
                });
    }

    /**
     * Behaves like uploadVoiceFile, but for a MessageVideoBean and with params placed before
     * getsmallpic in the signature. Callers passing arguments by position must follow that order.
     */
    public void uploadVideoFile(String mediatype, List<QiniuUploadParams> params, String getsmallpic,
                                final MessageVideoBean messageVideoBean, final UploadVideoCallback<UpLoadBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FileApi.getInstance().UPLOAD(MiChatApplication.HOST))
                .addParams("mediatype", mediatype)
                .addParams("getsmallpic", getsmallpic)
                .addParams("upload_list", new Gson().toJson(params))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w(TAG, "Exception=" + e.toString());
                        // The video bean accompanies every failure path, including code -1 for
                        // network errors, parse errors and unsuccessful replies.
                        callback.onFail(-1, "上传失败", messageVideoBean);
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w(TAG, "response=" + response);
                        String msg = "上传失败";
                        try {
                            ResponseResult responseResult = parseResponseResult(response);
                            if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                                // A success needs both isSuccess and non-null JSON data. The
                                // decoded UpLoadBean is then paired with messageVideoBean.
                                UpLoadBean bean = UploadFileService.this.gson.fromJson(responseResult.getJsonData(), UpLoadBean.class);
                                callback.onSuccess(bean, messageVideoBean);
                            } else {
                                callback.onFail(-1, responseResult.getContent(), messageVideoBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, msg, messageVideoBean);
                        }
                    }
                });

    }


    public void askPhotoFile(File file, final ReqCallback<DemandPhoBean> callback) {
        // Sends only the file as "attachment", with no mediatype or upload list. The endpoint is
        // built from MiChatApplication.HOST like the other FileApi uploads.
        addCommonParams(MichatOkHttpUtils.post(),
                FileApi.getInstance().ASKPHOTO(MiChatApplication.HOST))
                .addFile("attachment", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "上传失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w(TAG, "response=" + response);
                        String msg = "上传失败";
                        try {
                            ResponseResult responseResult = parseResponseResult(response);
                            if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                                // The reply's JSON data is decoded into a DemandPhoBean. A success
                                // reply without data falls through to onFail with the content text
                                // and code -1.
                                DemandPhoBean demandPhoBean = UploadFileService.this.gson.fromJson(responseResult.getJsonData(), DemandPhoBean.class);
                                callback.onSuccess(demandPhoBean);
                            } else {
                                callback.onFail(-1, responseResult.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, msg);
                        }
                    }
                });
    }


}
