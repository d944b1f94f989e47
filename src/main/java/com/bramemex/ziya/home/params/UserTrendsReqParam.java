/*
 * Carries a discovery feed request and its results. The type field picks the feed, defaulting to
 * "new", and pagenum picks the page. The lists hold trend entries, recommended users and the top
 * banner items.
 */
package com.bramemex.ziya.home.params;

import com.bramemex.ziya.home.entity.HomeAdBean;
import com.bramemex.ziya.home.entity.TrendMsgInfo;
import com.bramemex.ziya.personal.model.TrendsModel;

import java.util.List;

/*
 *  发现接口 返回类
 * */

public class UserTrendsReqParam {

    public final static String TYPE_NEW = "new";
    /**
     * Holds "recomm", the value the type field uses for the recommended feed.
     */
    public final static String TYPE_HOT = "recomm";
    public final static String TYPE_FOLLOWER = "follow";//关注用户动态

    public String type = "new";//type 拉取最新“new”  拉取推荐“recomm”  拉取关注“follow”
    public List<TrendsModel> dataList;
    public int pagenum = 0;//第几页

    public List<UserBean> recomm_user; //--推荐用户
    public List<TrendMsgInfo> trendMsgDataList; //--改版新的动态

    public List<HomeAdBean.DataBean> ad_banner;//发现页顶部banner


    /** 推荐用户 */
    public static class UserBean{
        public String userid;
        public String nickname;
        public String headpho;
    }



}
