/*
 * RecyclerView holder that caches child views by id and turns clicks on the whole row into
 * item-click callbacks carrying the row's adapter position.
 */
package com.bramemex.ziya.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 封装通用ViewHolder层辅助
 */

public class BaseRecycleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private SparseArray viewMap;   //布局缓存调用方法

    private OnItemClickListener onItemClickListener = null;

    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
        viewMap = new SparseArray<>();
    }


    public BaseRecycleViewHolder(View itemView, OnItemClickListener onItemClickListener) {  //添加方法进行复用
        super(itemView);
        viewMap = new SparseArray<>();
        // Only a non-null listener makes the row clickable through this holder; with null, or with
        // the one-argument constructor, taps are not reported.
        if(onItemClickListener != null){
            this.onItemClickListener = onItemClickListener;
            itemView.setOnClickListener(this);
        }
    }


    /**
     * The first lookup of an id searches itemView and caches the result, and later lookups return
     * the cached view. A missing id caches null, which reads as absent, so the search runs again
     * each time.
     */
    View getView(int id){
        View v;
        if (viewMap.get(id) != null){
            v = (View)viewMap.get(id);
        }else {
            v = itemView.findViewById(id);
            viewMap.put(id,v);
        }
        return v;
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {    //绑定包含项
            // getAdapterPosition can be NO_POSITION while an adapter update is still pending.
            onItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
