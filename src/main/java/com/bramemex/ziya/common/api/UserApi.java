/*
 * Builds the endpoint URL strings for the user, phone-check, exchange, speed and house server
 * scripts, and makes no request itself. Most methods take a `local` segment and join
 * HttpApi.BASE_URL_HEAD, `local`, a module prefix ("/user" or "/phone_check") and a PHP script
 * name. The rest ignore any caller segment and start from HttpApi.BASE_URL with a fixed path.
 * SPEED_CALL and GOLDEN_HOUSE take the script name from the caller. The only state is the shared
 * instance and the two prefix fields, which every `local`-based method reads.
 */
package com.bramemex.ziya.common.api;

import android.util.Log;

/**
 * description: 用户个人信息API
 */

public class UserApi {
    /**
     * Created eagerly when the class loads, so getInstance hands out this same object on each
     * call.
     */
    private static UserApi userApi = new UserApi();

    /**
     * Prefix placed between the caller's segment and the script name. For example, local "abc"
     * gives BASE_URL_HEAD + "abc/user/get_userid.php".
     */
    private String MODULE = "/user";
    /**
     * Prefix for the phone verification and code scripts, used in place of MODULE by the methods
     * from PHONE_SMS_VERIFY to BAI_XIAN_GETPHONE_CODE.
     */
    private String MODULE_PHONE_CHECK = "/phone_check";


    public static UserApi getInstance() {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi;
    }

    /**
     * `local` is joined raw, with no separator added and no check. The caller must supply any
     * slash it needs, and a null segment becomes the text "null".
     */
    public String JOIN_COLD(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/set_cold_palace.php";
    }

    public String GET_USERID(String local) {
        // Logs the segment at info level under tag "fff" on every call, then builds the URL like
        // the other methods.
        Log.i("fff", "GET_USERID: " + local);
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/get_userid.php";
    }

    public String USER_REGISTER(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/user_register.php";
    }

    //销毁userid
    public String DESTROY_USERID(String local) {

        return HttpApi.BASE_URL_HEAD + local + MODULE + "/destroy_user.php";
    }

    public String BIND_USER_USERID(String local) {

        return HttpApi.BASE_URL_HEAD + local + MODULE + "/bind_user.php";//绑定同一个账号


    }

    /**
     * Uses the phone-check prefix, giving BASE_URL_HEAD + local +
     * "/phone_check/mob_code_check.php".
     */
    public String PHONE_SMS_VERIFY(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE_PHONE_CHECK + "/mob_code_check.php";
    }

    public String GET_SY_APPID_APPKEY(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE_PHONE_CHECK + "/get_sy_token.php";
    }


    //手机号一键登录
    public String PHONE_SY_LOGIN_VERIFY(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE_PHONE_CHECK + "/get_phone_sy.php";
    }


    public String PHONE_SMS_BX_VERIFY(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE_PHONE_CHECK + "/baixian_code_check.php";
    }

    public String BAI_XIAN_GETPHONE_CODE(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE_PHONE_CHECK + "/get_phone_code.php";
    }

    public String GET_NEWUSERSIG(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/gen_new_usersig.php";
    }

    public String SET_USERINFO(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/set_user_info.php";
    }


    public String GET_USERINFO_BYSELF(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/get_user_info_byself.php";
    }


    public String GET_USERINFO(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/get_user_info.php";
    }

    public String USER_BY_THIRD(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/get_user_by_third_party.php";
    }

    public String SET_USER_FRIENDLY(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/set_user_friendly.php";
    }

    public String PUSH_TOKEN(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/set_user_token.php";
    }

    public String FACE_AHTH(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/avatar_auth_result.php";
    }

    /**
     * ----------守护关系 api 模块-----------------
     */

    public String GET_GUARD_INFO(String local) {

        // Guard-relation scripts share the "/user" prefix with the other profile scripts.
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/get_guard_info.php";
    }


    public String HANDLE_GUARD_RELATION(String local) {

        return HttpApi.BASE_URL_HEAD + local + MODULE + "/handle_guard_relation.php";
    }


    public String GET_MEDALS_BYUSER(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/get_medals_byuser.php";
    }

    public String GET_NEW_MEDALS_BYUSER(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/get_medal_to_girl.php";
    }


    public String GET_LOVE_PROCESS(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/get_love_process.php";
    }

    //寻缘求聊: 呼叫匹配到的人
    public String SEEK_MATCHING_CALL() {
        // Takes no segment and starts from BASE_URL instead of BASE_URL_HEAD, so no caller-chosen
        // part enters this URL.
        return HttpApi.BASE_URL + MODULE + "/seek_matching_call.php";
    }

    //速配缘分视频/电话
    public String SPEED_CALL(String script) {
        // The caller picks the script. For example, "abc" gives BASE_URL + "/speed/abc.php", and
        // the caller must leave off ".php" or it is doubled.
        return HttpApi.BASE_URL + "/speed/" + script + ".php";
    }

    public String GET_NEW_MEDALS_DATA(String local) {
        return HttpApi.BASE_URL_HEAD+ local + MODULE + "/get_medal_detail.php";
    }


    public String GET_SELECT_CONCUBINAGE(String local){
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/medal.php";

    }


    public String GET_NEW_MAN_MEDALS_BYUSER(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/get_medal_to_boy.php";
    }

    //查询是否绑定微信
    public String GET_REFLECT() {
        // The "/exchange" scripts use fixed paths rather than a module field.
        return HttpApi.BASE_URL + "/exchange/is_bind_wx.php";
    }

    //微信QQ登录
    public String GET_WX_QQ_LONGIN_CHECK(String local) {
        return HttpApi.BASE_URL_HEAD + local + MODULE + "/get_user_by_third.php";
    }


    //提交提现
    public String UP_REFLECT() {
        return HttpApi.BASE_URL + "/exchange/submit.php";
    }

    //提现历史
    public String REFLECT_HISTORY() {
        return HttpApi.BASE_URL + "/exchange/history.php";
    }


    //清空数据
    public String DEBUG_URL() {
        // Writes "/user" inline instead of reading MODULE, so a change to MODULE does not reach
        // this method or the later BASE_URL "/user/..." methods.
        return HttpApi.BASE_URL + "/user/admin_delete_user_info.php";
    }

    //上传自拍
    public String UP_LOAD_AUTH() {
        return HttpApi.BASE_URL + "/user/avatar_auth.php";
    }
    //获取认证信息
    public String GET_AUTH_STATUS() {
        return HttpApi.BASE_URL + "/user/get_auth_status.php";
    }



    //绑定手机号（get_code 发验证码 / check_code 校验并绑定）
    public String BIND_PHONE_H5() {
        return HttpApi.BASE_URL + "/user/bind_phone.php";
    }

    //勋章推荐的人
    public String GET_HONORS_RECOMMEND() {
        return HttpApi.BASE_URL + "/user/get_honors_recommend.php";
    }

    //金屋藏娇
    public String GOLDEN_HOUSE(String script) {
        // Works like SPEED_CALL under "/house/". For example, "abc" gives BASE_URL +
        // "/house/abc.php".
        return HttpApi.BASE_URL + "/house/" + script + ".php";
    }

    public String GET_USER_SIMPLE_INFO_V3() {
        return HttpApi.BASE_URL + "/user/get_user_simple_info_v3.php";
    }


    //本机登录过的账号
    public String GET_IDS_INFO() {
        // Fixed path from BASE_URL, like the other methods that take no segment.
        return HttpApi.BASE_URL + "/user/get_ids_info.php";
    }

    //认证中心任务列表
    public String GET_FACE_AUTH_LIST() {
        return HttpApi.BASE_URL + "/user/get_face_auth_list.php";
    }
}
