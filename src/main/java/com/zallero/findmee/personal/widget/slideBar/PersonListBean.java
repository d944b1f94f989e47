/*
 * A plain container with public fields; data starts as an empty list, so it is not null unless
 * something sets it to null.
 */
package com.zallero.findmee.personal.widget.slideBar;

import java.util.ArrayList;

/**
 * The people of a picker: the backend's answer, and the picked ones handed back (with the
 * visibility choice they were picked for).
 */
public class PersonListBean {
    public int errno;
    public String content;
    public int type_level1;
    public int type_level2;
    public ArrayList<PersonBean> data = new ArrayList<>();
}
