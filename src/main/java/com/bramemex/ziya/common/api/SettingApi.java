/*
 * Builds setting-module endpoint addresses for system parameters, page configuration, notices,
 * upgrades and popups from the caller's bare host, plus one ad banner address taken from
 * HttpApi.BASE_URL.
 */
package com.bramemex.ziya.common.api;

/**
 * Description:  系统信息：
 */
public class SettingApi {
    private static SettingApi settingApi = new SettingApi();

    public static SettingApi getInstance() {
        if (settingApi == null) {
            settingApi = new SettingApi();
        }
        return settingApi;
    }
    private String MODULE = "/setting";

    /**
     * 获取后台基本参数
     */
    public String GET_SYS_PARAM(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_sys_param.php";
    }
    /**
     * 获取后台推荐大厅所有信息
     */
    public String GET_HALL_PARAM(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_hall_param.php";
    }

    /**
     * 获取消息页面配置信息
     */
    public String GET_MESSAGE_PARAM(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_message_param.php";
    }

    /****
     * 获取我的页面配置信息
     */
    public String GET_MYPAM(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_my_param.php";
    }



    public String GET_SYS_NOTICE_INFO(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_sys_notice.php";
    }

    public String GET_HOT_HEART_INFO(String headHost) {
        // The script name differs from the method name: this returns the get_activity_config.php
        // address.
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_activity_config.php";
    }

    public String UPGRADE_INFO(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_upgrade_info.php";
    }

    public String GET_HOME_AD(){
        // Takes no host and skips MODULE: "/ad/ad_banner.php" joins BASE_URL directly, so it keeps
        // HttpApi's load-time host.
        return HttpApi.BASE_URL + "/ad/ad_banner.php";
    }




    //拉取全部弹窗配置
    public String GET_ALL_POPUP(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_all_popup.php";
    }

    /**
     * 获取下一个弹窗
     */
    public String GET_WINDOWS(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_windows.php";
    }
}
