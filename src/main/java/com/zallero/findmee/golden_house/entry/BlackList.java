/*
 * Plain holder of a black-house answer. data starts as an empty list and each entry's text fields
 * default to empty, so a missing field reads as empty text.
 */
package com.zallero.findmee.golden_house.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * The houses a man put in the black house: id is the house, to_user_id the woman.
 */
public class BlackList {
    public int errno;
    public String content;
    public List<DataBean> data = new ArrayList<>();

    public static class DataBean {
        public String id = "";
        public String to_user_id = "";
        public String girl_name = "";
        public String girl_head = "";
        public String black_time = "";
    }
}
