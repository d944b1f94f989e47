/*
 * Carries the home list request, made of the tab (default "online"), the page and the coordinates,
 * along with the response that Gson fills. The JSON "data" array maps onto dataList, next to the
 * top menu entries and banner items.
 */
package com.bramemex.ziya.home.params;

import com.bramemex.ziya.home.entity.HomeAdBean;
import com.bramemex.ziya.home.entity.UserlistInfo;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 *  首页列表数据请求参数
 * */

public class UserlistReqParam {


    /*tab类型，默认online--在线*/
    public String tab = "online";
    public int page;//分页参数
    /**
     * Latitude and longitude are held as text, not as numbers.
     */
    public String latitude;//纬度
    public String longitude;//经度

    public long lasttime;//上次刷新首页的时间戳
    @SerializedName("data")
    public List<UserlistInfo> dataList;//数据
    public List<SysParamBean.TopMenuBean> home_top_menu;//首页顶部菜单数组
    private int errno;
    private String content;

    public List<HomeAdBean.DataBean> ad_banner;//首页顶部banner

}
