/*
 * Builds trends-module endpoint addresses for posting, listing, deleting, rating and unlocking
 * posts by joining the https prefix, the caller's bare host, "/trends" and a script name.
 */
package com.bramemex.ziya.common.api;

/**
 * Description: 动态  冷宫，后宫等等
 */
public class TrendsApi {

    private static TrendsApi trendsApi = new TrendsApi();

    public static TrendsApi getInstance() {
        if (trendsApi == null) {
            trendsApi = new TrendsApi();
        }
        return trendsApi;
    }


    private String MODULE = "/trends";

    public String GET_COLD_OR_HAREM(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + "/user/cold_palace_list.php";
    }

    /**
     * 添加动态
     */
    public String GET_USER(String headHost) {
        // Returns the get_user.php address under the trends module; ADD_TRENDS below is the method
        // that reaches add_trend.php.
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_user.php";
    }

    public String GET_WHO(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_who.php";
    }

    public String ADD_TRENDS( String headHost) {
        return HttpApi.BASE_URL_HEAD +headHost + MODULE+"/add_trend.php";
    }

    /**
     * 最新动态，我的或为他人
     */
    public String GET_TRENDSLIST_BYUSER( String headHost) {
        return HttpApi.BASE_URL_HEAD +headHost + MODULE+"/get_trends_byuser.php";
    }

    /**
     * 删除动态
     */
    public String DELETE_TREND( String headHost) {
        return HttpApi.BASE_URL_HEAD +headHost + MODULE+"/delete_trend.php";
    }

    /**
     * 动态评价
     */
    public String EVALUATION_TREND( String headHost) {
        return HttpApi.BASE_URL_HEAD +headHost + MODULE+"/evaluation_trend.php";
    }

    /**
     * 解锁动态
     */
    public String UNLOCK_TREND( String headHost) {
        return HttpApi.BASE_URL_HEAD +headHost + MODULE+"/unlock_trend.php";
    }


    /**
     * 获取动态消息（评价消息）
     */
    public String GET_TRENDS_MSG_LIST( String headHost) {
        // The script name does not follow the method name: this returns the
        // get_evaluation_list.php address.
        return HttpApi.BASE_URL_HEAD +headHost + MODULE+"/get_evaluation_list.php";
    }

    /**
     * 获取动态
     */
    public String GET_TRENDS_LIST( String headHost) {
        return HttpApi.BASE_URL_HEAD +headHost + MODULE+"/get_trends_list.php";
    }

}
