/*
 * Cuts a set's emoticons into pages of a fixed size, once, in the constructor, and gives each set
 * a random uuid that the tool bar uses as its button tag. Each page is a copy of a subList slice,
 * so later changes to the items list passed in do not reach the pages.
 */
package com.bramemex.ziya.chat.ui.keyboard.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A set of emoticon pages (one tab of the tool bar). The emoticons are cut into pages of
 * {@code pageSize} items; the uuid tells the sets apart.
 */
public class PageSetEntity<T> {

    private final String uuid = UUID.randomUUID().toString();
    private final String icon;
    private final ArrayList<List<T>> pageEntityList = new ArrayList<>();

    /**
     * @param icon     text shown on the set's tool bar button
     * @param items    every emoticon of the set
     * @param pageSize emoticons on one page
     */
    public PageSetEntity(String icon, List<T> items, int pageSize) {
        this.icon = icon;
        // Example: 45 items with pageSize 20 give pages of 20, 20 and 5 items; an empty list gives
        // no pages.
        for (int i = 0; i < items.size(); i += pageSize) {
            pageEntityList.add(new ArrayList<>(items.subList(i, Math.min(i + pageSize, items.size()))));
        }
    }

    public String getUuid() {
        return uuid;
    }

    public String getIcon() {
        return icon;
    }

    public ArrayList<List<T>> getPageEntityList() {
        return pageEntityList;
    }

    public int getPageCount() {
        return pageEntityList.size();
    }
}
