/*
 * DBFlow model holding a time, a type and a click flag; the boxed types let each value be null.
 */
package com.bramemex.ziya.personal.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class PersonalHintTime extends BaseModel{

    public Integer time;
    public String type;
    public Boolean isClick;
}
