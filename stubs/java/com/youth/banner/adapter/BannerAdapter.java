// Stand-in for youth banner 2.x (com.youth.banner; the served AAR needs androidx, the app runs on the
// support libraries): a RecyclerView adapter over the banner's items.
package com.youth.banner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mDatas = new ArrayList<>();

    public BannerAdapter(List<T> datas) {
        if (datas != null) mDatas = datas;
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, T data, int position, int size);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindView(holder, mDatas.get(position), position, mDatas.size());
    }

    /**
     * This counts only the real items, unlike the library, which adds two extra items for looping
     * when there is more than one.
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
