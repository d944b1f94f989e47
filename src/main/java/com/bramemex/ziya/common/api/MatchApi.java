/*
 * Builds match-module endpoint addresses from the https prefix, the caller's bare host, "/match"
 * and a script name.
 */
package com.bramemex.ziya.common.api;

/**
 * 匹配
 */

public class MatchApi {

    public static MatchApi getInstance() {
        if (matchApi == null) {
            matchApi = new MatchApi();
        }
        return matchApi;
    }

    /**
     * Though declared after getInstance, this static initializer runs when the class loads, before
     * getInstance can be called.
     */
    private static MatchApi  matchApi  = new MatchApi();
    private String MODULE = "/match";
    /**
     * 获取匹配对象
     */
    public String GET_MATCH_USER( String headHost) {
        return HttpApi.BASE_URL_HEAD +headHost + MODULE + "/get_match_user.php";
    }

    /**
     * 开启匹配
     */
    public String START_MATCH( String headHost) {
        return HttpApi.BASE_URL_HEAD +headHost + MODULE + "/start_match.php";
    }

    /***
     * 停止匹配
     */
    public String STOP_MATCH( String headHost) {
        return HttpApi.BASE_URL_HEAD +headHost + MODULE + "/stop_match.php";
    }

}
