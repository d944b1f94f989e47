/*
 * A public-field holder for a list of AllListInfo entries with a total, a page number, a VIP
 * marker string and a long time value.
 */
package com.bramemex.ziya.personal.model;

import com.bramemex.ziya.personal.entity.AllListInfo;

import java.util.List;

public class AccessListReqParam {

    public List<AllListInfo> dataList;

    public int total;
    public int pagemum;
    public String isvip; // 是否VIP
    public long latesttime; // 最新的访问时间

    /**
     * Both TYPE_ strings are instance fields, so they are read through an object rather than
     * through the class.
     */
    public String TYPE_ACCESSME = "accessme";

    public String TYPE_MEACCESS = "meaccess";

}
