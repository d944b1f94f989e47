/*
 * Has only getters, so its fields are filled from outside; cities starts as an empty list, so a
 * city returns an empty list.
 */
package com.bramemex.ziya.home.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A province with its cities, as read from the area data file; a city is a CityBean without cities.
 */
public class CityBean {
    private String areaName;
    private List<CityBean> cities = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public List<CityBean> getCities() {
        return cities;
    }
}
