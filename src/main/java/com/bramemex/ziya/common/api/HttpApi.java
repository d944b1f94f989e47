/*
 * Holds the app's server addresses as static strings. The current host is read once from the
 * "sys_setting" preferences when the class loads, with a built-in fallback, and BASE_URL and the
 * addresses below are concatenated from it then. Nested classes group endpoint addresses by
 * module, plus upload key names and call action names; each computes its strings when first used,
 * from BASE_URL's value at that moment. isOwnPage compares a page's scheme and host with
 * BASE_URL's.
 */
package com.bramemex.ziya.common.api;

import android.net.Uri;

import com.bramemex.ziya.utils.SPUtil;
import com.google.gson.Gson;

import java.util.List;

/*****
 * 网络请求接口
 */
public class HttpApi {
    /**
     * 调试开关
     */
    public static boolean isDebug = false;
    /**
     * 当前服务器域名
     */
    public static String YUEPAOHOST = new SPUtil("sys_setting").getString(SPUtil.KEY_CURRENTHOST, "api.app-backend.example");

    /**
     * Scheme prefix shared with the *Api classes, which join it to a bare host.
     */
    public static String BASE_URL_HEAD = "https://";
    public static String DOWNLOAD_URL = "http://download.app-site.example";
    /**
     * Static fields initialize in text order, so BASE_URL sees the host loaded above; reassigning
     * YUEPAOHOST later changes neither BASE_URL nor any string built from it here.
     */
    public static String BASE_URL = BASE_URL_HEAD + YUEPAOHOST;
    public static String USER_INTRODUCTION =  BASE_URL + "/protocol/user_agreement.php";
    public static String USER_POLICY = BASE_URL + "/protocol/privacy_policy.php";
    public static String START_HELPER_W = "web://" + BASE_URL + "/protocol/start_helper.php";
    public static String WITHDRAW_DEPOSIT = "web://" + BASE_URL + "/exchange/index.php";
    public static String CUSTOM_URL= "web://" + BASE_URL + "/html/diy_phrase.php";
    public static String GIFT_BASE = BASE_URL + "/img/gift_lable/";
    public static String INVITATION = "web://" + BASE_URL + "/clientpage/share.php";
    public static String INVITATION_RULE = "web://" + BASE_URL + "/clientpage/share_rule.php";

    /**
     * Whether url is an https address on the app's own server (BASE_URL's host): the only
     * addresses that get the user's credential headers, the APP bridge and file access.
     */
    public static boolean isOwnPage(String url) {
        // A null url is never own; Uri.parse does not throw on malformed input, and a url with no
        // scheme or no host also returns false.
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        return "https".equalsIgnoreCase(page.getScheme()) && page.getHost() != null
                && page.getHost().equalsIgnoreCase(Uri.parse(BASE_URL).getHost());
    }

    /**
     * 解析域名列表（当前始终返回 null）
     */
    public static List<String> paseJsonHostList(String hostString) {
        List<String> hostList = null;
        try {
            new Gson();
        } catch (Exception e) {
        }
        return hostList;
    }

    /**
     * Trends, Photo, Gift, Call and Setting repeat addresses that TrendsApi, PhotoApi, GiftApi,
     * CallApi and SettingApi build per call from a caller-supplied host; these fixed copies use
     * BASE_URL's host instead.
     */
    public static class Trends {
        private static String MODULE = "/trends";
        public static String GET_TRENDSLIST_BYUSER = BASE_URL + MODULE + "/get_trends_byuser.php";// 最新动态列表
    }

    public static class Photo {
        private static String MODULE = "/photo";
        public static String GET_PHOTOLIST = BASE_URL + MODULE + "/get_photo_list.php";
    }

    public static class Gift {
        private static String MODULE = "/gift";
        public static String GET_GIFTS_LIST_BYMODE = BASE_URL + MODULE + "/get_gifts_list_bymode.php";
    }

    public static class File {
        //文件管理 API IP
        private static final String MODULE = "/file";
        //文件上传接口
        public static final String UPLOAD = BASE_URL + "/file/upload.php";
        /**
         * Declared final but not compile-time constants, because they depend on BASE_URL; they are
         * computed when File is first initialized.
         */
        public static final String QI_NIU_TOKEN = BASE_URL + "/file/get_upload_token.php";
        //Key定义
        public static final String QI_NIU_TYPE = "type";
        public static final String QI_NIU_UPLOAD = "upload";
        public static final String QI_NIU_FILE_TYP = "file_type";
        public static final String QI_NIU_FORM = "form";
        public static final String QI_NIU_AUDIO = "audio"; // 音频文件
        public static final String QI_NIU_IMG = "image";  //  图片 jpg
        public static final String QI_NIU_VIDEO = "video";  //  视频
        public static final String QI_NIU_BLOG = "blog";    // 动态
        public static final String QI_NIU_HEAD = "head";  // 头像
        public static final String QI_NIU_PHOTO = "photo"; //时拍
        public static final String QI_NIU_RECORD = "";//录制视频
        public static final String QI_NIU_VIDEO_FILE = "";//视频文件
    }

    public static class UserConfig {
        private static String MODULE = "/userconfig";
        public static String GET_USER_CONFIG = BASE_URL + MODULE + "/get_user_config.php";
    }

    public static class User {
        private static String MODULE = "/user";
        public static String GET_USERINFO_BYSELF = BASE_URL + MODULE + "/get_user_info_byself.php";// 获取用户信息
    }

    public static class Setting {
        private static String MODULE = "/setting";
        public static String GET_SYS_PARAM = BASE_URL + MODULE + "/get_sys_param.php";
        public static String GET_HALL_PARAM = BASE_URL + MODULE + "/get_hall_param.php";
        public static String GET_MESSAGE_PARAM = BASE_URL + MODULE + "/get_message_param.php";
        public static String GET_MYPAM = BASE_URL + MODULE + "/get_my_param.php";// 我的列表
        public static String UPGRADE_INFO = BASE_URL + MODULE + "/get_upgrade_info.php";
    }

    public static class Call {
        private static String MODULE = "/call";
        public static String BEFOR_CALL_CHECK = BASE_URL + MODULE + "/user_check_call.php";// 通话前检查用户定用状态管理
        public static String GET_CALL_SYSTEM_TIPS = BASE_URL + MODULE + "/call_notice.php";// 获取系统通话提示

    }

    public static class Speed {
        // fate call (缘分电话) actions on the offered boy
        public static final String ACTION_CALL = "call";
        public static final String ACTION_CLOSE = "close";
        public static final String ACTION_SHORT_TIME_REJECT = "short_time_reject";
        public static final String ACTION_LONG_TIME_REJECT = "long_time_reject";
    }

    public static class SVideo {
        private static String MODULE = "/short_video";
        public static String UPLOAD_VIDEO = BASE_URL + MODULE + "/add_short_video.php";
        public static String SV_LIST = BASE_URL + MODULE + "/user_video_list.php";// 用户视频列表
        public static String SV_MAIN_LIST = BASE_URL + MODULE + "/video_list.php";// 视频主列表
        public static String SV_PRISE = BASE_URL + MODULE + "/evaluation_video.php";
        public static String SV_DELETE = BASE_URL + MODULE + "/del_short_video.php";
        public static String SV_GIRL_LIST = BASE_URL + MODULE + "/girl_video_list.php";// 女用户的视频与搭讪
        public static String SV_ACCOSTED = BASE_URL + MODULE + "/accosted_list.php";// 谁搭讪了我
    }


}
