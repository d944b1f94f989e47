/*
 * Shows one row per harem entry with an avatar, a nickname and a join button, reading from the
 * list given to the constructor. Tapping the join button calls the listener stored by
 * setOnRecyclerListener with the tapped view and the position the row had when it was bound. The
 * listener is called directly, so setOnRecyclerListener has to be called before rows can be
 * tapped.
 */
package com.bramemex.ziya.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.R;
import com.bramemex.ziya.home.entity.ColdBean;
import com.mm.framework.widget.CircleImageView;

import java.util.List;

//冷宫列表适配器
public class ColdAdapter extends RecyclerView.Adapter<ColdAdapter.ViewHolder> {

    Context context;
    List<ColdBean.DataBean.HaremBean> harem;

    public ColdAdapter(Context context, List<ColdBean.DataBean.HaremBean> harem) {
        this.context = context;
        this.harem = harem;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView cold_head;
        private TextView cold_name;
        private Button joincold;

        public ViewHolder(View itemView) {
            super(itemView);
            cold_head = (CircleImageView) itemView.findViewById(R.id.cold_head);
            cold_name = (TextView) itemView.findViewById(R.id.cold_name);
            joincold = (Button) itemView.findViewById(R.id.joincold);

        }
    }

    @Override
    public ColdAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the item's root are not applied
        // and the row gets default layout parameters from the layout manager.
        View inflate = LayoutInflater.from(context).inflate(R.layout.coldpalacaitem, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ColdAdapter.ViewHolder viewHolder, final int position) {
        // The avatar is loaded only for a non-empty URL; otherwise the image of a recycled view
        // is cleared.
        if (harem.get(position).getHeadpho() != null && !harem.get(position).getHeadpho().equals("")) {
            Glide.with(context).load(harem.get(position).getHeadpho()).into(viewHolder.cold_head);
        } else {
            Glide.with(context).load((String) null).into(viewHolder.cold_head);
        }
        viewHolder.cold_name.setText(harem.get(position).getNickname());
        // A new listener replaces the old one on every bind, so a recycled button reports the
        // position of its current item.
        viewHolder.joincold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the value captured at bind time, not the adapter's current position,
                // and may differ from it after items move without a rebind.
                onRecyclerListener.onItemClick(v,position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return harem.size();
    }

    private OnRecyclerListener onRecyclerListener;

    public void setOnRecyclerListener(OnRecyclerListener onRecyclerListener) {
        this.onRecyclerListener = onRecyclerListener;
    }

    public interface OnRecyclerListener{
        public void onItemClick(View v, final int position);
    }
}
