/*
 * Builds file-module endpoint addresses; UPLOAD and ASKPHOTO use the host the caller passes, while
 * UPPICTURE uses HttpApi.BASE_URL, whose host is fixed when HttpApi loads.
 */
package com.bramemex.ziya.common.api;

/***
 * 文件管理 API IP
 */

public class FileApi {

    private static FileApi fileApi = new FileApi();

    /**
     * Returns the shared instance created when the class loads.
     */
    public static FileApi getInstance() {
        if (fileApi == null) {
            fileApi = new FileApi();
        }
        return fileApi;
    }

    private String MODULE = "/file";

    /**
     * 获取文件上传的地址
     */
    public String UPLOAD(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/upload.php";
    }

    public String UPPICTURE() {
        return HttpApi.BASE_URL + MODULE + "/upload_file.php";
    }

    /***
     * 索要或解锁照片
     */
    public String ASKPHOTO(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/ask_photo.php";
    }
}
