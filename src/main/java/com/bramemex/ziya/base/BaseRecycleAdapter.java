/*
 * Abstract RecyclerView adapter base. It builds each row holder from the view returned by the
 * subclass's setLayout and passes in the item-click listener. The listener is handed over only
 * when a holder is created, so it must be set before then to reach it. Binding and item count are
 * left for subclasses to override.
 */
package com.bramemex.ziya.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 封装的通用适配器层类
 */
abstract class BaseRecycleAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {

    private ArrayList<Object> list;
    private Context context;

    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the item view for a row; i is the view type RecyclerView passes to
     * onCreateViewHolder.
     */
    abstract View setLayout(ViewGroup viewGroup, int i);

    public BaseRecycleAdapter(ArrayList<Object> list) {
        this.list = list;
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BaseRecycleViewHolder(setLayout(viewGroup,i), onItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder baseRecycleViewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }


}
