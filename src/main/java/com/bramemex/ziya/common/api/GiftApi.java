/*
 * Builds gift-module endpoint addresses from the caller's host, except GIFT_FLOAT, which points at
 * an ad script under HttpApi.BASE_URL.
 */
package com.bramemex.ziya.common.api;

/***
 * 礼物,红包，
 */

public class GiftApi {

    private static GiftApi giftApi = new GiftApi();

    /**
     * Shared instance, created eagerly when the class loads.
     */
    public static GiftApi getInstance() {
        if (giftApi == null) {
            giftApi = new GiftApi();
        }
        return giftApi;
    }
    private String MODULE = "/gift";

    /**
     * 按模式获取礼物列表
     */

    public String GET_GIFTS_LIST_BYMODE(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_gifts_list_bymode.php";
    }

    /**
     * 获取用户接受到的礼物
     */

    public String GET_GIFT_BYUSER(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_gift_byuser.php";
    }

    /**
     * 发送礼物
     */

    public String GIFT_SAY_HELLO(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/gift_say_hello.php";
    }

    public String SEND_GIFT(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/send_gift.php";
    }

    /**
     * 添加定制礼物
     */

    public String ADD_CUSTOM_GIFT(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/add_custom_gift.php";
    }

    /**
     * 删除定制礼物
     */

    public String DELETE_CUSTOM_GIFT(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/delete_custom_gift.php";
    }

    /**
     * 礼物浮窗广告
     */
    public String GIFT_FLOAT() {
        // Ignores MODULE and takes no host: "/ad/ad_gift.php" is joined to BASE_URL, so this
        // address keeps the host HttpApi read at load time even when other gift calls pass a
        // different headHost.
        return HttpApi.BASE_URL + "/ad/ad_gift.php";
    }

}
