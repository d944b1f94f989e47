/*
 * Builds the user-configuration script URLs as BASE_URL_HEAD + local + "/userconfig" + script
 * name, through one instance created when the class loads and returned by getInstance.
 */
package com.bramemex.ziya.common.api;

/**
 * description: 用户配置相关API接口类
 */

public class UserConfigApi {
    private static UserConfigApi userConfigApi = new UserConfigApi();

    /**
     * For example, local "abc" gives BASE_URL_HEAD + "abc/userconfig/get_user_config.php".
     */
    private String MODULE = "/userconfig";

    public static UserConfigApi getInstance() {
        if (userConfigApi == null) {
            userConfigApi = new UserConfigApi();
        }
        return userConfigApi;
    }

    public String GET_USER_CONFIG(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/get_user_config.php";
    }

    public String SET_USER_CONFIG(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/set_user_config.php";
    }

    public String USER_RETURN(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/user_return.php";
    }


}
