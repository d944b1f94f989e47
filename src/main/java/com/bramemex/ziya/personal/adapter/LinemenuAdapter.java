/*
 * Binds the vertical list of line menu entries, each with an icon, a name, an optional red dot and
 * an optional hint text. The entry's hint string chooses the mode. A hint containing "red" uses
 * the same stored-timestamp logic as BoxmenuAdapter against PersonalHintTime rows in DBFlow,
 * posting an EventBus refresh when a previously stored entry changes. A hint containing "text:"
 * shows the rest of the string as text. Clicks go to the registered listener with the adapter
 * position, and hideHint rebinds a single row.
 */
package com.bramemex.ziya.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.home.event.RefreshUnReadEvent;
import com.bramemex.ziya.personal.entity.PersonalHintTime;
import com.bramemex.ziya.personal.entity.PersonalHintTime_Table;
import com.bramemex.ziya.personal.model.PersonalListBean;
import com.bramemex.ziya.utils.StringUtil;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LinemenuAdapter extends RecyclerView.Adapter<LinemenuAdapter.LinemenuViewHolder>{

    private Context mContext;
    private OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public LinemenuAdapter(List<PersonalListBean.LinemenuBean> linemenuBeanList, Context content) {
        this.linemenuBeanList = linemenuBeanList;
        this.mContext = content;
    }

    /**
     * The constructor's list itself is kept; addList empties it and copies the new entries in, so
     * the caller's list changes too.
     */
    private List<PersonalListBean.LinemenuBean> linemenuBeanList;


    public void addList(List<PersonalListBean.LinemenuBean> linemenuList){
        linemenuBeanList.clear();
        linemenuBeanList.addAll(linemenuList);
        notifyDataSetChanged();
    }

    @Override
    public LinemenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LinemenuViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_linemenu,parent,false));
    }

    @Override
    public void onBindViewHolder(LinemenuViewHolder holder, int position) {
        // Holders are kept out of the shared recycle pool, so rows never get views that were last
        // bound for another position. This matters because the dot and the hint are only changed
        // in some branches below.
        holder.setIsRecyclable(false);
        PersonalListBean.LinemenuBean linemenuBean = linemenuBeanList.get(position);
        Glide.with(mContext)
                .load(linemenuBean.img)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .priority(Priority.HIGH)
                .into(holder.ivLinemenuicon);
        if (!StringUtil.isEmpty(linemenuBean.hint)){
            // The "red" test runs first. A hint such as "text:red" therefore takes the red-dot
            // path and shows no text, while "text:New" shows "New".
            if (linemenuBean.hint.contains("red")) {
                // 提示格式为 "red,时间戳"，逗号后为提示时间
                PersonalHintTime newHintTime = null;
                // Without a comma there is no timestamp: for example, the hint "red" leaves the
                // dot as it was and only hides the hint text.
                if (linemenuBean.hint.contains(",")){
                    newHintTime = new PersonalHintTime();
                    newHintTime.type = linemenuBean.id;
                    String timp = linemenuBean.hint.substring(linemenuBean.hint.indexOf(",")+1,linemenuBean.hint.length());
                    // The part after the first comma must be an int, or binding throws
                    // NumberFormatException.
                    newHintTime.time = Integer.valueOf(timp);
                    newHintTime.isClick = false;
                }
                PersonalHintTime oldHinttime = new Select().from(PersonalHintTime.class)
                        .where(PersonalHintTime_Table.type.eq(linemenuBean.id))
                        .querySingle();
                if (oldHinttime != null && newHintTime != null){
                    // For example, with a stored time of 1500 marked clicked, a new time of 1400
                    // or 1500 hides the dot. A time of 1600 shows it, posts the refresh event and
                    // saves the row with isClick false.
                    if (newHintTime.time<= oldHinttime.time && oldHinttime.isClick){
                        holder.ivReddot.setVisibility(View.GONE);
                    }else{
                        holder.ivReddot.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new RefreshUnReadEvent.HideReadDot(false,4));   //通知刷新小红点
                        newHintTime.save();
                    }
                } else {
                    // For the first sighting of an id, the dot is shown and the row is saved
                    // without posting an event.
                    if (newHintTime != null) {
                        holder.ivReddot.setVisibility(View.VISIBLE);
                        newHintTime.save();
                    }
                }
                // In red-dot mode the hint text is always hidden, whatever the dot outcome.
                holder.tvLinemenuhint.setVisibility(View.GONE);
            } else if (linemenuBean.hint.contains("text:")){
                holder.tvLinemenuhint.setVisibility(View.VISIBLE);
                // Every occurrence of "text:" is removed, not only the prefix.
                String hint = linemenuBean.hint.replace("text:","");
                holder.tvLinemenuhint.setText(hint);
            }
        }
        if ("in://livingcheck".equals(linemenuBean.url)) {
            holder.tvLinemenuhint.setTextColor(mContext.getResources().getColor(R.color.them_color));
        } else {
            holder.tvLinemenuhint.setTextColor(mContext.getResources().getColor(R.color.colorGray4));
        }
        holder.tvLinemenuname.setText(linemenuBean.name);
    }

    public void hideHint(int position) {
        notifyItemChanged(position);
    }

    public PersonalListBean.LinemenuBean getItem(int position){
        return linemenuBeanList.get(position);
    }

    @Override
    public int getItemCount() {
        return linemenuBeanList.size();
    }

    class LinemenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView ivLinemenuicon;
        TextView tvLinemenuname;
        ImageView ivMore;
        ImageView ivReddot;
        TextView tvLinemenuhint;

        public LinemenuViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ivLinemenuicon = (ImageView)itemView.findViewById(R.id.iv_linemenuicon);
            tvLinemenuname = (TextView)itemView.findViewById(R.id.tv_linemenuname);
            ivMore = (ImageView)itemView.findViewById(R.id.iv_more);
            ivReddot = (ImageView) itemView.findViewById(R.id.iv_reddot);
            tvLinemenuhint = (TextView) itemView.findViewById(R.id.tv_linemenuhint);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) while a removal is pending,
                // and the listener receives it as is.
                clickListener.onClick(itemView, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {

        void onClick(View view, int position);
    }
}
