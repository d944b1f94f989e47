/*
 * Lays out up to nine trend pictures as square cells with a fixed 4 dp gap between them. setList
 * rebuilds one ImageView child per picture, reading isLock and isSelf as it goes, so those two
 * flags must be set before it is called to affect that list. The item click listener is read only
 * when a cell is tapped, so it can be set at any time. onMeasure and onLayout derive the column
 * count and cell size from the number of children alone, so they always agree with the last list
 * handed in.
 */
package com.bramemex.ziya.common.widget.ninegrid4;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramemex.ziya.personal.model.TrendsModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a trend in a grid: one picture large, four in two columns, others in three
 * columns (up to nine). A video shows its cover. A locked trend of another user shows its pictures
 * darkened. A tap reports the picture's position.
 */
public class MultiImageView extends ViewGroup {
    /**
     * setList drops the pictures beyond this count; for example, a list of 12 shows its first 9 in
     * three rows of three.
     */
    private static final int MAX_COUNT = 9;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<TrendsModel.PicturesBean> pictures = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private String trendid;
    private boolean isLock;
    private boolean isSelf;
    private final int gap;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast truncates 4 dp to whole pixels; for example, a density of 2.75 gives 11.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setTrendid(String trendid) {
        this.trendid = trendid;
    }

    public void setisLock(boolean isLock) {
        this.isLock = isLock;
    }

    public void setisSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the whole grid: the old pictures and child views are removed first, so calling it
     * again with the same list does not duplicate cells. A null list and an empty list both hide
     * the view.
     */
    public void setList(List<TrendsModel.PicturesBean> list) {
        pictures.clear();
        removeAllViews();
        if (list == null) {
            setVisibility(GONE);
            return;
        }
        // Copies at most MAX_COUNT entries and stops early on a shorter list.
        for (int i = 0; i < list.size() && i < MAX_COUNT; i++) {
            pictures.add(list.get(i));
        }
        setVisibility(pictures.isEmpty() ? GONE : VISIBLE);
        for (int i = 0; i < pictures.size(); i++) {
            // This final copy of the index is read by the anonymous listener below, so each cell
            // reports its own position rather than the loop's last value.
            final int position = i;
            TrendsModel.PicturesBean picture = pictures.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The darkening depends on the flags at the moment of this call; changing isLock or
            // isSelf afterwards leaves the existing cells as they are.
            if (isLock && !isSelf) {
                imageView.setColorFilter(Color.argb(200, 0, 0, 0));
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(imageView);
            // A picture whose isvideo is exactly the string "1" loads its cover address; any other
            // value, including null, loads url.
            String url = "1".equals(picture.isvideo) ? picture.converurl : picture.url;
            // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so
            // binding the same list again can be served from disk.
            Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
        // The number of children has changed, so measuring must run again to recompute the rows
        // and the height.
        requestLayout();
    }

    /**
     * Column count from the child count: 1 child gives 1 column, exactly 4 give 2 (a 2 by 2
     * block), and any other count gives 3.
     */
    private int columns() {
        int count = getChildCount();
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    /**
     * Cell edge from the content width: a single picture takes two thirds of it; otherwise it is a
     * third of what remains after two gaps. Four pictures also use this third-width cell, which
     * leaves the right third empty. Example: width 1080 and gap 12 give 720 for one picture and
     * (1080 - 24) / 3 = 352 otherwise.
     */
    private int cellSize(int width) {
        int count = getChildCount();
        if (count == 1) {
            return width * 2 / 3;
        }
        return (width - gap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // With no children or no horizontal room, the grid collapses to zero height but still
        // reports the full width it was given.
        if (count == 0 || width <= 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
            return;
        }
        int cell = cellSize(width);
        // Ceiling division of children by columns; for example, 5 children in 3 columns give (5 +
        // 2) / 3 = 2 rows.
        int rows = (count + columns() - 1) / columns();
        // Every child is forced to the same square size, which onLayout relies on when it places
        // them on a regular grid.
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Gaps are counted only between rows, and vertical padding is added; for example, 2 rows
        // of 352 with a gap of 12 give 716 before padding.
        int height = rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputes the cell from the width actually laid out; it matches onMeasure as long as
        // the view receives the width it was measured for.
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(width);
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            // Cells are placed in row-major order; for example, with 3 columns, index 4 goes to
            // row 1, column 1, at left padding + (cell + gap).
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cell + gap);
            int top = getPaddingTop() + row * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
