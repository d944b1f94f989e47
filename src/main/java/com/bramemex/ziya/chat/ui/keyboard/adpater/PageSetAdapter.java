/*
 * Lays the registered emoticon sets end to end as pager pages and builds each page's grid only
 * when the pager asks for it. A pager position is mapped to its set by walking the list in order
 * and subtracting each set's page count. It is mapped to the page inside that set by subtracting
 * the set's start position. getCount sums the page counts on every call, so after adding a set the
 * pager must be told through notifyDataSetChanged. Every grid forwards its clicks to the one
 * shared EmoticonClickListener.
 */
package com.bramemex.ziya.chat.ui.keyboard.adpater;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.bramemex.ziya.chat.ui.emoticons.Constants;
import com.bramemex.ziya.chat.ui.emoticons.EmojiBean;
import com.bramemex.ziya.chat.ui.keyboard.data.EmoticonEntity;
import com.bramemex.ziya.chat.ui.keyboard.data.PageSetEntity;
import com.bramemex.ziya.chat.ui.keyboard.interfaces.EmoticonClickListener;
import com.bramemex.ziya.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of all emoticon sets, one after the other. Each page is a grid of its emoticons with a
 * delete key in the last cell; a click goes to the EmoticonClickListener.
 */
public class PageSetAdapter extends PagerAdapter {

    /**
     * The grid is 7 columns by 3 rows, so PAGE_SIZE is 20 and the delete key is the 21st cell,
     * index 20.
     */
    public static final int COLUMNS = 7;
    public static final int ROWS = 3;
    /** Emoticons on one page: the grid less the delete key. */
    public static final int PAGE_SIZE = COLUMNS * ROWS - 1;
    /**
     * Height of one grid row in dp; EmoticonsFuncView uses ROWS * ROW_HEIGHT_DP, 132 dp, as its
     * default height.
     */
    public static final int ROW_HEIGHT_DP = 44;

    private final Context mContext;
    private final EmoticonClickListener mListener;
    /**
     * Sets in tool bar order; their page counts laid end to end give the pager positions.
     */
    private final ArrayList<PageSetEntity> mPageSetEntityList = new ArrayList<>();

    public PageSetAdapter(Context context, EmoticonClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Null sets are dropped without notice; adding the same set twice keeps both entries and
     * counts its pages twice.
     */
    public void add(PageSetEntity pageSetEntity) {
        if (pageSetEntity != null) {
            mPageSetEntityList.add(pageSetEntity);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it change the pages too.
     */
    public ArrayList<PageSetEntity> getPageSetEntityList() {
        return mPageSetEntityList;
    }

    /**
     * Position of the set's first page among all pages, or 0 for an unknown set.
     */
    public int getPageSetStartPosition(PageSetEntity pageSetEntity) {
        // Example: with sets of 3 and 2 pages, the second set starts at 3; a set is matched by
        // identity, not by equals.
        int start = 0;
        for (PageSetEntity entity : mPageSetEntityList) {
            if (entity == pageSetEntity) {
                return start;
            }
            start += entity.getPageCount();
        }
        // An unknown set falls back to 0, the first page of the first set.
        return 0;
    }

    /**
     * The set that holds the page at the given position, or null.
     */
    public PageSetEntity getPageSetEntity(int position) {
        // Example: with sets of 3 and 2 pages, position 4 passes the first set (4 >= 3, so
        // position becomes 1) and lands on page 1 of the second set.
        for (PageSetEntity entity : mPageSetEntityList) {
            if (position < entity.getPageCount()) {
                return entity;
            }
            position -= entity.getPageCount();
        }
        // A position at or past getCount, or any position when no set was added, gives null.
        return null;
    }

    @Override
    public int getCount() {
        // With no sets the count is 0 and the pager shows nothing.
        int count = 0;
        for (PageSetEntity entity : mPageSetEntityList) {
            count += entity.getPageCount();
        }
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The set and the page index inside it come from the two lookups above; that page holds at
        // most PAGE_SIZE items.
        PageSetEntity set = getPageSetEntity(position);
        // The cast to List<?> is needed because the set is used as a raw type here.
        final List<?> items = (List<?>) set.getPageEntityList().get(position - getPageSetStartPosition(set));
        GridView grid = new GridView(mContext);
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // There are always PAGE_SIZE + 1 cells, even on a short last page, so the delete
                // key stays in the last cell and the cells past the items stay blank.
                return PAGE_SIZE + 1;
            }

            @Override
            public Object getItem(int i) {
                // Cells past the page's items give null, which getLabel turns into an empty label.
                return i < items.size() ? items.get(i) : null;
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                // Reuses the TextView the grid recycles when it offers one.
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
                // Every cell is one row high, ROW_HEIGHT_DP converted to pixels, and as wide as
                // its column.
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        EmoticonsKeyboardUtils.dip2px(mContext, ROW_HEIGHT_DP)));
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(24);
                tv.setText(i == PAGE_SIZE ? "⌫" : getLabel(getItem(i)));
                return tv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // With no listener, clicks on the grid do nothing.
                if (mListener == null) {
                    return;
                }
                // The delete key sends a null emoticon with isDelBtn true; a click on a blank cell
                // sends nothing.
                if (i == PAGE_SIZE) {
                    mListener.onEmoticonClick(null, Constants.EMOTICON_CLICK_TEXT, true);
                } else if (i < items.size()) {
                    mListener.onEmoticonClick(items.get(i), Constants.EMOTICON_CLICK_TEXT, false);
                }
            }
        });
        // The pager expects the view to be added to the container and the same object returned;
        // isViewFromObject and destroyItem depend on that.
        container.addView(grid);
        return grid;
    }

    /**
     * Label of a cell: an EmojiBean's emoji, an EmoticonEntity's content, and an empty string for
     * anything else, null included.
     */
    static String getLabel(Object o) {
        if (o instanceof EmojiBean) {
            return ((EmojiBean) o).emoji;
        }
        if (o instanceof EmoticonEntity) {
            return ((EmoticonEntity) o).getContent();
        }
        return "";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the grid that instantiateItem added and returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
