/*
 * Holds the state of a paged list request: the list type (default "all"), a page number starting
 * at 0, a last-time value and the entries loaded so far.
 */
package com.bramemex.ziya.home.params;

import com.bramemex.ziya.personal.entity.AllListInfo;

import java.util.List;

/**
 *
 * 关注粉丝列表请求参数
 */

public class AllListReqParam {

    /**
     * all，follow, follower，
     */
    public static final String TYPE_ALL = "all";
    public static final String TYPE_FOLLOW = "follow";
    public static final String TYPE_FOLLOWER = "follower";


    public String type = TYPE_ALL;
    public int pagenum = 0;
    public long lasttime;
    public List<AllListInfo> alldataList;


}
