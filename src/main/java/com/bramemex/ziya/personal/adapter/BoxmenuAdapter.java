/*
 * Binds the grid of box menu entries, each shown as an icon, a name and an optional red dot. A red
 * dot is decided in onBindViewHolder. It reads a timestamp from the entry's hint and compares it
 * with the PersonalHintTime row stored for the entry's id through DBFlow. A newer or unseen
 * timestamp is saved and may post an unread-refresh event on EventBus. Clicks are passed to the
 * registered listener with the adapter position. hideHint only rebinds a row, so the dot is
 * decided again from the stored row.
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

public class BoxmenuAdapter extends RecyclerView.Adapter<BoxmenuAdapter.BoxmenuViewHolder>{

    private Context mContext;
    private OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * This is the list passed to the constructor, not a copy; addList clears and refills it, which
     * also changes the caller's list.
     */
    private List<PersonalListBean.BoxmenuBean> boxmenuBeanList;

    public BoxmenuAdapter(List<PersonalListBean.BoxmenuBean> boxmenuBeanList, Context mContext) {
        this.boxmenuBeanList = boxmenuBeanList;
        this.mContext = mContext;
    }

    public void addList(List<PersonalListBean.BoxmenuBean> boxmenuList){
        boxmenuBeanList.clear();
        boxmenuBeanList.addAll(boxmenuList);
        notifyDataSetChanged();
    }

    @Override
    public BoxmenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BoxmenuViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_boxmenu,parent,false));
    }

    @Override
    public void onBindViewHolder(BoxmenuViewHolder holder, int position) {
        PersonalListBean.BoxmenuBean boxmenuBean = boxmenuBeanList.get(position);
        // The dot is reset first because a recycled holder keeps the visibility from its previous
        // row, and the branches below only switch it on or off in some cases.
        holder.ivNewreddot.setVisibility(View.GONE);
        Glide.with(mContext)
                .load(boxmenuBean.img)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .priority(Priority.HIGH)
                .into(holder.ivBoximg);
        if (!StringUtil.isEmpty(boxmenuBean.hint)) {
            // 提示格式为 "xxx,时间戳"，逗号后为提示时间
            PersonalHintTime newHintTime = null;
            // Only hints with a comma carry a timestamp. For "abc,1500" the time is 1500. With no
            // comma, newHintTime stays null, nothing is saved, and the dot stays hidden.
            if (boxmenuBean.hint.contains(",")){
                newHintTime = new PersonalHintTime();
                newHintTime.type = boxmenuBean.id;
                String timp = boxmenuBean.hint.substring(boxmenuBean.hint.indexOf(",")+1,boxmenuBean.hint.length());
                // The text after the first comma must parse as an int, or Integer.valueOf throws
                // NumberFormatException during binding.
                newHintTime.time = Integer.valueOf(timp);
                newHintTime.isClick = false;
            }
            // At most one stored row per menu id is read. It holds the last saved time and whether
            // the entry has been clicked.
            PersonalHintTime oldHinttime = new Select().from(PersonalHintTime.class)
                    .where(PersonalHintTime_Table.type.eq(boxmenuBean.id))
                    .querySingle();
            if (oldHinttime != null && newHintTime != null){
                // For example, with a stored time of 1500 marked clicked, a hint time of 1500 or
                // lower keeps the dot hidden. A hint time of 1600, or an unclicked row, shows the
                // dot and saves the new row with isClick false.
                if (newHintTime.time<= oldHinttime.time && oldHinttime.isClick){
                    holder.ivNewreddot.setVisibility(View.GONE);
                }else{
                    holder.ivNewreddot.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new RefreshUnReadEvent.HideReadDot(false,4));   //通知刷新小红点
                    newHintTime.save();
                }
            } else {
                // When no row has been stored for this id yet, the dot is shown and the row is
                // saved, but no refresh event is posted.
                if (newHintTime != null) {
                    holder.ivNewreddot.setVisibility(View.VISIBLE);
                    newHintTime.save();
                }
            }
        }
        holder.tvBoxname.setText(boxmenuBean.name);
    }

    public void hideHint(int position){
        notifyItemChanged(position);
    }

    public PersonalListBean.BoxmenuBean getItem(int position){
        return boxmenuBeanList.get(position);
    }

    @Override
    public int getItemCount() {
        return boxmenuBeanList.size();
    }

    public class BoxmenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView ivBoximg;
        TextView tvBoxname;
        ImageView ivNewreddot;

        public BoxmenuViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ivBoximg = (ImageView) itemView.findViewById(R.id.iv_boximg);
            tvBoxname = (TextView) itemView.findViewById(R.id.tv_boxname);
            ivNewreddot = (ImageView) itemView.findViewById(R.id.iv_newreddot);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row was removed
                // and the layout is not yet updated, so the listener may receive -1.
                clickListener.onClick(itemView, getAdapterPosition());
            }
        }
    }

    /**
     * The listener receives the whole row view and its position; getItem(position) gives the
     * matching bean.
     */
    public interface OnItemClickListener {

        void onClick(View view, int position);
    }
}
