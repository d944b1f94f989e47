/*
 * Plain holder for one grid entry: a url, a cover url and a video flag that starts false.
 */
package com.bramemex.ziya.personal.entity;

public class AddTrendsGridBean {

    public String url;
    public String coverUrl;
    public boolean isVideo=false;
}
