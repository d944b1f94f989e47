/*
 * Describes a leaderboard request: datatype and timetype pick the board and the period, and
 * pagenum picks the page, counting from 0 by default. The two lists hold the rows that come back,
 * and the constants give the accepted values.
 */
package com.bramemex.ziya.home.params;

import com.bramemex.ziya.personal.model.LoveRankModel;
import com.bramemex.ziya.personal.model.RankModel;

import java.util.List;

/*
 *魅力排行榜
 * */

public class UserRankReqParam {
    public final static String TYPE_LOVE = "love";
    public final static String TYPE_FUHAO = "fuhao";
    public final static String TYPE_NVSHEN = "nvshen";
    public final static String TYPE_NEW = "new";
    public final static String TYPE_DAY = "day";
    public final static String TYPE_WEEK = "week";
    /**
     * Despite its name, this constant holds "month", the value for the timetype field.
     */
    public final static String TYPE_MOUTH = "month";

    public String datatype = "";//排行榜种类，new–新人榜，nvshen–女神榜，fuhao–富豪榜，love–心动榜
    public String timetype = "";//排行榜时间段，day–今日，week–本周，month–本月
    public int pagenum = 0;//第几页

    public List<RankModel> rankModelList;
    public List<LoveRankModel> loveRankModelList;

}
