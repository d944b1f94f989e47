/*
 * Plain RecyclerView adapter over a private copy of say-hi conversations. setList replaces the
 * copy and redraws everything, and onBindViewHolder fills each row and wires its tap and long
 * press to the single OnItemClickListener. The listener field is read only when a row is touched,
 * so it may be set before or after the data.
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
import com.bramemex.ziya.utils.TimeUtil;
import com.zallero.findmee.R;
import com.zallero.findmee.new_message_db.SayHiConversionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the say-hi inbox (avatar, nickname, greeting, time, unread count); a tap opens the
 * chat, a long press offers deletion.
 */
public class SayHiAdapter extends RecyclerView.Adapter<SayHiAdapter.Holder> {
    /**
     * Owned copy; the caller's list is never kept, so later changes to it do not show until
     * setList is called again.
     */
    private final List<SayHiConversionBean> list = new ArrayList<>();
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null is taken as empty; every call rebinds all rows, since no diff is done.
     */
    public void setList(List<SayHiConversionBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_session_info_v4, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SayHiConversionBean bean = list.get(position);
        // Falls back to the user id when the nickname is null; an empty nickname is still shown as
        // is.
        holder.name.setText(bean.getUser_nickname() == null ? bean.getUser_id() : bean.getUser_nickname());
        holder.msg.setText(bean.getMsg_desrc());
        holder.time.setText(TimeUtil.getChatTimeStr(bean.getMsg_timestamp()));
        // The badge hides at zero, but its text is still set every time, so a recycled row never
        // carries an older count.
        holder.unread.setVisibility(bean.getUn_read_num() > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(String.valueOf(bean.getUn_read_num()));
        GlideUtils.loadImageView(holder.itemView.getContext(), bean.getMsg_ext3(), holder.head);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.itemClick(bean);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.itemLongClick(bean);
            }
            // Returning true consumes the long press, so the ordinary click does not also fire.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;
        final TextView msg;
        final TextView time;
        final TextView unread;

        Holder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.item_head);
            name = itemView.findViewById(R.id.tv_username);
            msg = itemView.findViewById(R.id.tv_msg);
            time = itemView.findViewById(R.id.tv_time);
            unread = itemView.findViewById(R.id.tv_unreader);
        }
    }

    public interface OnItemClickListener {
        void itemClick(SayHiConversionBean bean);

        /**
         * The adapter removes nothing itself on a long press; the caller must change the data and
         * call setList again.
         */
        void itemLongClick(SayHiConversionBean bean);
    }
}
