package com.bramemex.ziya.common.api;

/**
 * Description: 好友管理，关注，评价信息，举报等
 */
public class FriendApi {
    private static FriendApi friendApi = new FriendApi();

    /**
     * Returns the instance created at class load; the null check builds a new one only if that
     * field is ever null.
     */
    public static FriendApi getInstance() {
        if (friendApi == null) {
            friendApi = new FriendApi();
        }
        return friendApi;
    }
    /**
     * An instance field rather than a constant, read on each call; every method here appends it,
     * so changing it moves all friend endpoints at once.
     */
    private String MODULE = "/friend";

    /**
     * 获取好友列表
     */
    public String GET_USER_LIST(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_user_list.php";
    }
    /**
     * 获取排行榜信息
     */
    public String GET_RANK_LIST(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_ranking_list.php";
    }
    /**
     * 关注用户
     */
    public String FOLLOW_USER(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/follow_user.php";
    }
    /***
     * 取消关注用户
     */
    public String CANCEL_FOLLOW_USER(String headHost) {
        // Script names do not always follow method names, as here (cancel_followuser) and in
        // GET_RANK_LIST, GET_RANDSEND_USER and GET_RECOMMEND, so check the script name itself
        // before matching a server path.
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/cancel_followuser.php";
    }

    /****
     * 删除关注者
     */
    public String DELETE_FOLLOWER_USER(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/delete_followeruser.php";
    }

    /**
     * 用户评价
     */
    public String EVALUATION_USER(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/evaluation_user.php";
    }

    /**
     * 用户 举报信息
     */
    public String ACCUSATION_USER(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/accusation_user.php";
    }

    /**
     * 用户 举报数据信息
     */
    public String ACCUSATION_DATA(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/accusation_data.php";
    }

    /**
     * 屏蔽用户
     */
    public String DENIAL_USER(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/denial_user.php";
    }

    /**
     * 恢复取消屏蔽
     */
    public String REVERT_DENIAL(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/revert_denial.php";
    }

    /**
     * 获取关注列表
     */
    public String GET_FOLLOW_LIST(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_follow_list.php";
    }

    /**
     * 获取屏蔽用户列表
     */
    public String GET_DENIAL_LIST(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_denial_list.php";
    }

    /**
     * 获取解锁列表
     */
    public String GET_ACCESS_LIST(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_access_list.php";
    }

    /**
     * 获取首次发送消息的用户
     */
    public String GET_RANDSEND_USER(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_randsend_users.php";
    }

    /**
     * 备注好友名字
     */
    public String SET_USER_MEMO_NAME(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/set_user_memo_name.php";
    }

    /**
     * 解除用户关系
     */
    public String RELIEVE_USER_FRIENDLY(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/relieve_user_friendly.php";
    }

    /****
     * 获取推荐用户列表
     */
    public String GET_RECOMMEND(String headHost) {
        // Like every method here, the address is rebuilt on each call, so a different headHost
        // takes effect at once.
        return HttpApi.BASE_URL_HEAD + headHost + MODULE + "/get_recommend_user_list.php";
    }



}
