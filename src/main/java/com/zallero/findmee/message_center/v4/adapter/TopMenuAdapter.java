/*
 * Adapter for the menu row above the message centre. setList replaces a private copy of the
 * server's MsgTopTab entries, each row shows its name and icon, and a tap passes the entry and its
 * current position to the listener.
 */
package com.zallero.findmee.message_center.v4.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.zallero.findmee.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The server-given menu above the message centre (icon and name); a tap hands the entry on.
 */
public class TopMenuAdapter extends RecyclerView.Adapter<TopMenuAdapter.Holder> {
    private final List<SysParamBean.MsgTopTab> list = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Null is taken as empty; the whole row is redrawn on every call.
     */
    public void setList(List<SysParamBean.MsgTopTab> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_top_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SysParamBean.MsgTopTab item = list.get(position);
        holder.name.setText(item.getName());
        GlideUtils.loadImageView(holder.itemView.getContext(), item.getImg(), holder.icon);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time rather than captured at bind time, so it
                // follows later moves. RecyclerView reports NO_POSITION (-1) if the row is no
                // longer in the adapter.
                listener.onClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped entry itself, so handlers need not look it up by position.
         */
        void onClick(SysParamBean.MsgTopTab item, int position);
    }
}
