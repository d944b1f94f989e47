/*
 * Uploads files to Qiniu storage through the SDK's UploadManager, using upload tokens fetched over
 * OkHttp from QI_NIU_TOKEN and cached in a static map. Fetching a token first clears its cache
 * entry and stores the token when it arrives, so the synchronous lookup returns null meanwhile.
 * upload checks the token's size limit and maps completion to success, token expiry on HTTP 401,
 * or failure. batchUpload chains it one file at a time. qiniuUpload uses a cached or fresh token
 * and, after a 401, fetches a new one and retries.
 */
package com.bramemex.ziya.home.service;

import android.util.Log;

import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.home.entity.QiniuToken;
import com.bramemex.ziya.personal.model.QiniuFileBean;
import com.bramemex.ziya.personal.model.QiniuUploadParams;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.MD5Utils;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class QiniuService extends BaseHttpService {

    /**
     * Field names read from the JSON returned for a finished upload; the key is appended to the
     * token's CDN host to form the file URL.
     */
    public static final String KEY = "key";
    public static final String HASH = "hash";
    /**
     * Upload status code that upload routes to onTokenExpired instead of onFailure.
     */
    public static final int TOKEN_EXPIRED = 401;
    /**
     * Appended to a video's URL to form the image URL in the upload results.
     */
    public static final String QINIU_VIDEO_THUMB = "?vframe/png/offset/0";
    public static final String FILE_SIZE_OUT_LIMIT = "文件大小超出限制";
    private final String TAG = getClass().getSimpleName();

    private static QiniuService qiniuService;
    private UploadManager uploadManager;
    /**
     * Static, so cached tokens outlive any instance; an entry maps to null while a fetch is
     * pending or after it failed. Keys are plain concatenations, e.g. ("upload","image","head")
     * gives "uploadimagehead".
     */
    private static Map<String, QiniuToken> tokenMap = new HashMap<>();
    private static final Gson gson = new Gson();

    /**
     * Results of the batch in progress. batchUpload clears it when index is 0 and hands this same
     * list to onSuccess, so a later batch starting at 0 empties a list a caller may still hold.
     */
    private List<QiniuUploadParams> qiniuUploadParamsList = new ArrayList<>();


    public static synchronized QiniuService getInstance() {
        if (qiniuService == null) {
            qiniuService = new QiniuService();
        }
        return qiniuService;
    }

    private QiniuService() {
        init();
    }

    /**
     * Creates a fresh UploadManager; the constructor calls it, and calling it again replaces the
     * manager used by later uploads.
     */
    public void init() {
        uploadManager = new UploadManager();
    }

    /**
     * Returns the cached token for the triple, or null when none was fetched, a fetch is pending
     * or it failed; the token's expiry isn't checked.
     */
    public synchronized QiniuToken getQiNiuToken(String type, String fileType, String form) {
        String key = type + fileType + form;
        return tokenMap.get(key);
    }

    public synchronized void getQiNiuToken(final String type, final String fileType, final String form, final IQiniuToken iQiniuToken) {
        final String key = type + fileType + form;
        // Clearing the entry first makes the synchronous getter return null until this request
        // succeeds; a failed request leaves it null.
        tokenMap.put(key, null);
        OkHttpClient okhttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("type", type)
                .add("file_type", fileType)
                .add("form", form)
                .build();
        Request request = new Request.Builder()
                .url(HttpApi.File.QI_NIU_TOKEN)
                .post(requestBody)
                .build();
        Call call = okhttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "<<<<e=" + e);
                iQiniuToken.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is reported to iQiniuToken through onFailure.
                if (response.isSuccessful()) {
                    // The body string is parsed with Gson into QiniuToken, cached under the same
                    // key and only then passed to the callback.
                    String s = response.body().string();
                    QiniuToken qiniuToken = gson.fromJson(s, QiniuToken.class);
                    tokenMap.put(key, qiniuToken);
                    iQiniuToken.onResponse(qiniuToken);
                } else {
                    iQiniuToken.onFailure();
                }
            }
        });
    }

    /**
     * A file longer than the token's size limit gets onFailure(null) before any network call.
     * Otherwise the stored key is fileName, a dot and the file's extension, e.g. "dir/abc" with
     * extension "mp4" gives "dir/abc.mp4". The final null argument means no upload options.
     */
    public synchronized void upload(File file, String fileName, QiniuToken qiniuToken, final IQiniuUpload iQiniuUpload) {
        if (file.length() > qiniuToken.getSize()) {
            iQiniuUpload.onFailure(null);
        } else {
            String extention = FileUtil.getFileExtension(file);
            fileName = fileName + "." + extention;
            uploadManager.put(
                    file,
                    fileName,
                    qiniuToken.getToken(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo respInfo, JSONObject jsonData) {
                            // isOK is checked first, then a 401 status turns into onTokenExpired,
                            // and any other result goes to onFailure with its ResponseInfo.
                            if (respInfo.isOK()) {
                                iQiniuUpload.onSuccess(respInfo, jsonData);
                            } else if (respInfo.statusCode == TOKEN_EXPIRED) {
                                iQiniuUpload.onTokenExpired();
                            } else {
                                iQiniuUpload.onFailure(respInfo);
                            }
                        }
                    },
                    null);
        }
    }

    /**
     * Uploads files one after another by recursion, and callers start it with index 0. Each
     * success records a result and calls again with index + 1, and an index equal to the list size
     * ends the batch with onSuccess. With two files, index 0 clears the list and uploads the
     * first, its success adds an entry and calls index 1, and that adds a second and calls index
     * 2, which reports both. An empty list succeeds at once. The first failure or expired token
     * stops the chain.
     */
    public synchronized void batchUpload(final List<QiniuFileBean> qiniuFileBeanList, final int index,
                                         final QiniuToken qiniuToken,
                                         final String type, final IQiniuBatchUpload iQiniuBatchUpload) {
        if (index == 0) {
            qiniuUploadParamsList.clear();
        }
        if (index == qiniuFileBeanList.size()) {
            iQiniuBatchUpload.onSuccess(qiniuUploadParamsList);
        } else {
            QiniuFileBean qiniuFileBean = qiniuFileBeanList.get(index);
            final File file = qiniuFileBean.getFile();
            String fileName = qiniuFileBean.getFileName();
            final int nextIndex = index + 1;
            upload(file, fileName, qiniuToken, new IQiniuUpload() {
                @Override
                public void onFailure(ResponseInfo respInfo) {
                    iQiniuBatchUpload.onFailure(respInfo);
                }

                @Override
                public void onSuccess(ResponseInfo respInfo, JSONObject jsonData) {
                    String url = null;
                    String name = null;
                    String hash = null;
                    // A missing key or hash is only logged: url stays the bare CDN host because
                    // the name is appended last, the fields from the failing read onward stay
                    // null, and the entry is still added.
                    try {
                        url = qiniuToken.getCdnhost();
                        name = jsonData.getString(KEY);
                        hash = jsonData.getString(HASH);
                        url += name;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "" + e.getMessage());
                    }
                    QiniuUploadParams qiniuUploadParams = new QiniuUploadParams();
                    qiniuUploadParams.setType(type);
                    qiniuUploadParams.setSize(file.length() + "");
                    qiniuUploadParams.setName(name);
                    qiniuUploadParams.setHash(hash);
                    // type must be non-null here; "video" entries get the file URL as videoUrl and
                    // that URL plus the frame suffix as imgUrl.
                    if (type.equals("video")) {
                        qiniuUploadParams.setVideoUrl(url);
                        qiniuUploadParams.setImgUrl(url + QINIU_VIDEO_THUMB);
                    } else {
                        qiniuUploadParams.setImgUrl(url);
                    }
                    qiniuUploadParamsList.add(qiniuUploadParams);
                    batchUpload(qiniuFileBeanList, nextIndex, qiniuToken, type, iQiniuBatchUpload);
                }

                // An expired token stops the batch and reports onFailure with a null ResponseInfo.
                @Override
                public void onTokenExpired() {
                    Log.i(TAG, "onTokenExpired: ");
                    iQiniuBatchUpload.onFailure(null);
                }
            });
        }
    }

    /**
     * Reuses the token cached under upload/video/head when present, otherwise fetches one through
     * getNewUploadToken; fileType decides how the result URLs are built.
     */
    public synchronized void qiniuUpload(final File file, final String type, final String fileType, final String form
            , final IQiniuUploadRes qiniuUploadRes) {
        QiniuToken qiniuToken = qiniuService.getQiNiuToken("upload", "video", "head");

        if (qiniuToken != null) {
            executeUpload(file, fileType, qiniuToken, qiniuUploadRes);
        } else {
            getNewUploadToken(file, fileType, qiniuUploadRes);
        }
    }

    /**
     * Fetches a token for upload/image/head and uploads with it once it arrives; a failed fetch
     * reaches the caller as onFailure(null). It is also the retry path after a 401.
     */
    private void getNewUploadToken(final File file, final String fileType, final IQiniuUploadRes qiniuUploadRes) {
        qiniuService.getQiNiuToken("upload", "image", "head", new IQiniuToken() {
            @Override
            public void onFailure() {
                qiniuUploadRes.onFailure(null);
            }

            @Override
            public void onResponse(QiniuToken qiniuToken) {
                executeUpload(file, fileType, qiniuToken, qiniuUploadRes);
            }
        });
    }

    private void executeUpload(final File file, final String fileType, final QiniuToken qiniuToken, final IQiniuUploadRes qiniuUploadRes) {
        String savePath = qiniuToken.getSavepath();
        // The stored name is the token's save path plus encrypt16 of the current time in
        // milliseconds joined with the file's name; upload then appends the extension.
        String fileName = savePath + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
        qiniuService.upload(file, fileName, qiniuToken, new IQiniuUpload() {
            @Override
            public void onFailure(ResponseInfo respInfo) {
                qiniuUploadRes.onFailure(respInfo);
            }

            @Override
            public void onSuccess(ResponseInfo respInfo, JSONObject jsonData) {
                String url = null;
                String name = null;
                String hash = null;
                // Unlike batchUpload, a missing key or hash here fails the upload with
                // onFailure(null) and returns before any result is built.
                try {
                    url = qiniuToken.getCdnhost();
                    name = jsonData.getString(KEY);
                    hash = jsonData.getString(HASH);
                    url += name;
                } catch (JSONException e) {
                    e.printStackTrace();
                    qiniuUploadRes.onFailure(null);
                    Log.e(TAG, "" + e.getMessage());
                    return;
                }
                QiniuUploadParams qiniuUploadParams = new QiniuUploadParams();
                // type is always "image", even for video; fileType only chooses which URLs are
                // filled below.
                qiniuUploadParams.setType("image");
                qiniuUploadParams.setSize(file.length() + "");
                qiniuUploadParams.setName(name);
                qiniuUploadParams.setHash(hash);
                if (fileType.equals("video")) {
                    qiniuUploadParams.setVideoUrl(url);
                    qiniuUploadParams.setImgUrl(url + QINIU_VIDEO_THUMB);
                } else {
                    qiniuUploadParams.setImgUrl(url);
                }

                // A fresh single-entry list is built on each call, separate from the shared batch
                // list.
                List<QiniuUploadParams> qiniuUploadParamsList = new ArrayList<>();
                qiniuUploadParamsList.add(qiniuUploadParams);
                qiniuUploadRes.onSuccess(qiniuToken, respInfo, jsonData, qiniuUploadParamsList);
            }

            @Override
            public void onTokenExpired() {
                // A 401 fetches a new token and repeats the whole upload, including a new file
                // name built from the current time.
                getNewUploadToken(file, fileType, qiniuUploadRes);
            }
        });
    }

    /**
     * Result of a token request: onFailure on a network error or non-2xx status, and onResponse
     * with the parsed token, already cached.
     */
    public interface IQiniuToken {
        void onFailure();

        void onResponse(QiniuToken qiniuToken);
    }

    /**
     * Outcome of one upload, reported through one of the three methods; onFailure gets null when
     * the file exceeded the token's size limit.
     */
    public interface IQiniuUpload {
        void onFailure(ResponseInfo respInfo);

        void onSuccess(ResponseInfo respInfo, JSONObject jsonData);

        void onTokenExpired();
    }

    /**
     * onFailure ends a batch at the first failing file, with null when that file was too large or
     * the token expired.
     */
    public interface IQiniuBatchUpload {
        void onFailure(ResponseInfo respInfo);

        void onSuccess(List<QiniuUploadParams> qiniuUploadParamsList);
    }

    /**
     * onSuccess carries the token used, the raw upload response and a one-entry result list.
     */
    public interface IQiniuUploadRes {
        void onFailure(ResponseInfo respInfo);

        void onSuccess(QiniuToken qiniuToken, ResponseInfo respInfo, JSONObject jsonData, List<QiniuUploadParams> qiniuUploadParamsList);
    }
}
