/*
 * Binds a list of TrendsModel posts into RecyclerView rows, each with the author's avatar,
 * nickname, a gender-and-age label, the post title, a picture carousel and a follow button.
 * onCreateViewHolder inflates the trendsitem layout, and the ViewHolder keeps its child views.
 * onBindViewHolder then fills those views from dataList at the given position. Taps on the avatar
 * and on the follow button both go to the single OnRecyclerListener set through
 * setOnRecyclerListener, and the follow button also flips its own look locally.
 */
package com.quatetia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.R;
import com.jude.rollviewpager.RollPagerView;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.mm.framework.widget.CircleImageView;

import java.util.List;

public class DebugTrendsAdapter extends RecyclerView.Adapter<DebugTrendsAdapter.ViewHolder> {

    Context context;
    /**
     * The list is held by reference, so its owner must call a notify method after changing it
     * before the rows update.
     */
    List<TrendsModel> dataList;

    private DebugTrendsAdapter.OnRecyclerListener onRecyclerListener;

    public DebugTrendsAdapter(Context context, List<TrendsModel> dataList){
        this.context = context;
        this.dataList = dataList;

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item's layout params are not resolved against the
        // RecyclerView at inflation.
        View v = LayoutInflater.from(context).inflate(R.layout.trendsitem,null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.debug_trendsname.setText(dataList.get(position).nickname);
        // Gender code "2" gets the 女 label and any other value gets 男. An age equal to the literal
        // text "null" is left out, so gender "2" with age "23" shows "女，23" and with age "null"
        // shows "女".
        if (dataList.get(position).gender.equals("2")){
            if (dataList.get(position).age.equals("null")){
                viewHolder.sex_and_age.setText("女");
            }else {
                viewHolder.sex_and_age.setText("女，"+dataList.get(position).age);
            }

        }else {
            if (dataList.get(position).age.equals("null")){
                viewHolder.sex_and_age.setText("男");
            }else {
                viewHolder.sex_and_age.setText("男，"+dataList.get(position).age);
            }
        }

        viewHolder.debug_conment.setText(dataList.get(position).title);

        List<TrendsModel.PicturesBean> pictures =  dataList.get(position).pictures;

        // A new carousel adapter is built from this row's pictures on every bind, so a recycled
        // row doesn't keep the previous post's images.
        viewHolder.per_roll.setAdapter(new TestNomalAdapter1(pictures));


        Glide.with(MiChatApplication.getContext()).load(dataList.get(position).smallheadpho).into(viewHolder.debug_userhead);

        // isfollow "N" means not followed: the button shows the follow drawable with empty text.
        // Any other value shows the followed label on white. The click handler below depends on
        // this empty-text convention.
        if (dataList.get(position).isfollow.equals("N")){
            viewHolder.trendsfollow.setBackgroundResource(R.drawable.userfollow);
            viewHolder.trendsfollow.setText("");
        }else {
            viewHolder.trendsfollow.setText("已关注");
            viewHolder.trendsfollow.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        viewHolder.debug_userhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so the listener receives the dataList index
                // this row was bound for.
                onRecyclerListener.onItemClick(v,position);
            }
        });

        viewHolder.trendsfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, then the button's look is toggled by reading its
                // text: empty becomes followed and followed becomes empty. The model's isfollow is
                // not changed, so a later rebind shows the model's value again.
                onRecyclerListener.onItemClick(v,position);
                if (viewHolder.trendsfollow.getText().equals("")){
                    viewHolder.trendsfollow.setText("已关注");
                    viewHolder.trendsfollow.setBackgroundColor(context.getResources().getColor(R.color.white));
                }else {
                    viewHolder.trendsfollow.setText("");
                    viewHolder.trendsfollow.setBackgroundResource(R.drawable.userfollow);

                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView debug_userhead;
        private TextView debug_trendsname,trendsfollow,debug_conment,sex_and_age;
        private RollPagerView per_roll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            debug_userhead = itemView.findViewById(R.id.debug_userhead);
            debug_trendsname = itemView.findViewById(R.id.debug_trendsname);
            sex_and_age = itemView.findViewById(R.id.sex_and_age);
            trendsfollow = itemView.findViewById(R.id.trendsfollow);
            debug_conment = itemView.findViewById(R.id.debug_conment);
            per_roll = itemView.findViewById(R.id.per_roll);


        }
    }

    public void setOnRecyclerListener(OnRecyclerListener onRecyclerListener) {
        this.onRecyclerListener = onRecyclerListener;
    }

    public interface OnRecyclerListener{

        void onItemClick(View view, int position);

    }
}
