/*
 * Adapts a list of AddTrendsGridBean to a GridView, loading each picked picture's coverUrl with
 * GlideUtils and drawing a fixed add icon in the extra cell. notifyDataSetChanged(List) replaces
 * the list reference and refreshes the grid, and maxImages caps how many cells exist.
 */
package com.zallero.findmee.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.personal.entity.AddTrendsGridBean;
import com.zallero.findmee.R;

import java.util.List;

/**
 * Grid of the pictures picked for a post; while fewer than maxImages are picked, a last "add"
 * cell is shown.
 */
public class GridViewAddImgesAdpter extends BaseAdapter {
    private List<AddTrendsGridBean> datas;
    private final Context context;
    private int maxImages = 9;

    public GridViewAddImgesAdpter(List<AddTrendsGridBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public void notifyDataSetChanged(List<AddTrendsGridBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example with maxImages 9: 4 pictures give 5 cells, the last being the add cell; 9 or
        // more give exactly 9 cells, so there is no add cell and pictures past the ninth are not
        // shown.
        return datas.size() < maxImages ? datas.size() + 1 : maxImages;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so getItem returns null for it.
        return position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_add_img_item, parent, false);
        }
        ImageView iv = convertView.findViewById(R.id.iv);
        // Cells are recycled, so both branches must set the image; otherwise a reused cell would
        // keep an earlier picture.
        if (position < datas.size()) {
            GlideUtils.loadImageView(context, datas.get(position).coverUrl, iv);
        } else {
            iv.setImageResource(R.drawable.gh_add_img);
        }
        return convertView;
    }
}
