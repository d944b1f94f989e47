/*
 * Adapts a list of TrendsModel to rows that each show a trend's title and a RollPagerView. The
 * adapter keeps the caller's list reference as given, and getItemCount reads its size, so the list
 * must be non-null.
 */
package com.quatetia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.bramemex.ziya.R;
import com.jude.rollviewpager.RollPagerView;
import com.bramemex.ziya.personal.model.TrendsModel;

import java.util.List;

/**
 * Debug
 */
public class DebugPhotoAdater extends RecyclerView.Adapter<DebugPhotoAdater.ViewHolder>{
    Context context;
    List<TrendsModel> data;

    public DebugPhotoAdater(Context context, List<TrendsModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.photoitem, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
          holder.user_momtent.setText(data.get(position).title);
          // Each bind builds a new TestNomalAdapter from the whole list plus this row's position.
          holder.myphoto.setAdapter(new TestNomalAdapter(data,position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RollPagerView myphoto;
        private TextView user_momtent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
             myphoto=itemView.findViewById(R.id.myphoto);
             user_momtent=itemView.findViewById(R.id.user_momtent);
        }
    }
}
