/*
 * Renders a list of cold palace entries as avatar items, loading each avatar with Glide. The list
 * given to the constructor is kept by reference, and its size is the item count. Changes to that
 * list appear on screen only after the caller notifies the adapter.
 */
package com.bramemex.ziya.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.R;
import com.bramemex.ziya.home.entity.ColdBean;
import com.mm.framework.widget.CircleImageView;

import java.util.List;

//冷宫头像列表适配器
public class ColdRecyclerAdapter extends RecyclerView.Adapter<ColdRecyclerAdapter.ViewHolder> {

    /**
     * Backing list shared with the caller; getItemCount and onBindViewHolder both index into it.
     */
    List<ColdBean.DataBean.cold_palace_list> cold_palace_list;
    Context context;
    public ColdRecyclerAdapter(Context context,List<ColdBean.DataBean.cold_palace_list> cold_palace_list){
        this.cold_palace_list=cold_palace_list;
        this.context=context;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView item_man_honors_image;
        private TextView item_man_honors_name;

        public ViewHolder(View itemView) {
            super(itemView);
            item_man_honors_image = (CircleImageView) itemView.findViewById(R.id.item_man_honors_image);
            item_man_honors_name = (TextView) itemView.findViewById(R.id.item_man_honors_name);

        }
    }
    @Override
    public ColdRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with no parent, so the root's layout_ attributes are not applied and the layout
    // manager's defaults are used.
    View inflate = LayoutInflater.from(context).inflate(R.layout.item_man_honors_details_item, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ColdRecyclerAdapter.ViewHolder viewHolder, int position) {
        // With no URL the image is cleared, so a recycled row does not keep a previous user's
        // avatar. The name view is found but never filled here.
        if (cold_palace_list.get(position).getHeadpho() != null && !cold_palace_list.get(position).getHeadpho().equals("")) {
            Glide.with(context).load(cold_palace_list.get(position).getHeadpho()).into(viewHolder.item_man_honors_image);
        } else {
            Glide.with(context).load((String) null).into(viewHolder.item_man_honors_image);
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since its size is read here for
        // every layout pass.
        return cold_palace_list.size();
    }
}
