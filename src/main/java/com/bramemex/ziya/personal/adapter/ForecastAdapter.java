/*
 * Shows each bitmap of the list in its own square cell, position for position. The list is kept as
 * given, not copied, so changes to it show only after a notify call.
 */
package com.bramemex.ziya.personal.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * The frames of a recorded video as a row of square thumbnails to pick the cover from.
 */
public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ViewHolder> {

    private List<Bitmap> bitmaps;
    private Activity activity;

    public ForecastAdapter(List<Bitmap> bitmaps, Activity activity) {
        this.bitmaps = bitmaps;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 80 dp to pixels; for example, density 2.0 gives 160, and the cast drops any
        // fraction.
        int size = (int) (80 * activity.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Width and height are both size, so every cell is square and CENTER_CROP fills it.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binds by position, so the list must not shrink between getItemCount and binding.
        holder.image.setImageBitmap(bitmaps.get(position));
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ImageView itemView) {
            super(itemView);
            image = itemView;
        }
    }
}
