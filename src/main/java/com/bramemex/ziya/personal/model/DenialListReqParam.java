/*
 * A public-field holder for a list of AllListInfo entries together with a page number and a long
 * time value.
 */
package com.bramemex.ziya.personal.model;

import com.bramemex.ziya.personal.entity.AllListInfo;

import java.util.List;

public class DenialListReqParam {

    public List<AllListInfo> dataList;
    // 页码
    public int pagenum;
    public long lasttime;

}
