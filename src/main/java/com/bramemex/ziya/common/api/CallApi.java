package com.bramemex.ziya.common.api;

/**
 * Description: 通话
 */
public class CallApi {
    private static CallApi callApi = new CallApi();

    public static CallApi getInstance() {
        if (callApi == null) {
            callApi = new CallApi();
        }
        return callApi;
    }
    private String MODULE = "/call";

    /**
     * 通话前检查用户定用状态管理
     */
    public String BEFOR_CALL_CHECK(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/user_check_call.php";
    }

    /**
     * 获取系统通话提示
     */
    public String GET_CALL_SYSTEM_TIPS(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/call_notice.php";
    }
}
