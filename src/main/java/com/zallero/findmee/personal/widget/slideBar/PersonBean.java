/*
 * Row model for a multi-type list: getItemType tells the adapter whether to draw a person or a
 * letter header, and new beans start as TYPE_PERSON. Letter rows reuse nickname for their letter,
 * so what nickname means depends on itemType.
 */
package com.zallero.findmee.personal.widget.slideBar;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One row of the person picker: a person (TYPE_PERSON) or the letter heading a group (TYPE_LETTER,
 * the letter in nickname).
 */
public class PersonBean implements MultiItemEntity, Serializable {
    public static final int TYPE_LETTER = 10;
    public static final int TYPE_PERSON = 11;

    public String userid;
    public String nickname;
    public String headpho;
    private int itemType = TYPE_PERSON;
    /**
     * The picked state; it is not transient, so it is serialized with the bean and travels with it
     * when the bean is passed whole.
     */
    private boolean select;

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadpho() {
        return headpho;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
