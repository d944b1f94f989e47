/*
 * Builds photo-module endpoint addresses. Most methods join the https prefix, the caller's bare
 * host, "/photo" and a script name, while ADD_SELF_PHOTO and UP_LOCATION take no host and use
 * HttpApi.BASE_URL.
 */
package com.bramemex.ziya.common.api;

/**
 * Description: 相册信息
 */
public class PhotoApi {
    private static PhotoApi photoApi = new PhotoApi();

    public static PhotoApi getInstance() {
        if (photoApi == null) {
            photoApi = new PhotoApi();
        }
        return photoApi;
    }
    private String MODULE = "/photo";

    /**
     * 添加相片信息
     */
    public String ADD_PHOTO(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/add_photo.php";
    }

    /**
     * 获取相片信息
     */
    public String GET_PHOTOLIST(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_photo_list.php";
    }

    /**
     * 评价相片
     */
    public String EVALUATION_PHOTO(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/evaluation_photo.php";
    }

    /**
     * 删除相片
     */
    public String DELETE_PHOTO(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/delete_photo.php";
    }

    /**
     * 解锁相片
     */
    public String UNLOCK_PHOTO(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/unlock_photo.php";
    }
    /**
     * 封面相片
     */
    public String COVER_PHOTO(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/cover_photo.php";
    }

    /**
     * 批量添加相片
     */
    public String ADD_SELF_PHOTO() {
        // Uses BASE_URL, so the host is the one HttpApi read when it loaded, not a per-call host.
        return HttpApi.BASE_URL + MODULE + "/batch_add_photo.php";
    }

    /**
     * 上传经纬度信息
     */

    public String  UP_LOCATION(){
        // The path is under "/setting", not MODULE, so changing MODULE does not move this address.
        return HttpApi.BASE_URL+"/setting/set_location.php";
    }
}
