/*
 * Shows a list of AllListInfo entries as RecyclerView rows, each with a round avatar loaded
 * through Glide and a nickname. Taps and long presses on a row's container are passed, together
 * with the row's position, to the single listener set by setOnRecyclerListener. That listener has
 * to be set before any row is clicked.
 */
package com.quatetia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.personal.entity.AllListInfo;
import com.mm.framework.widget.CircleImageView;

import java.util.List;

public class DeFriendAdapter extends RecyclerView.Adapter<DeFriendAdapter.ViewHolder> {

    Context context;
    /**
     * Holds the caller's list by reference, not a copy; getItemCount reads its current size.
     */
    List<AllListInfo> datalist;

    public DeFriendAdapter(Context context, List<AllListInfo> data) {
       this.context = context;
       this.datalist = data;

    }


    /**
     * Null until setOnRecyclerListener is called, and the click handlers call it without a check.
     */
    private OnRecyclerListener onRecyclerListener;

    public interface OnRecyclerListener{
        /**
         * post is the row's adapter position as of its last bind.
         */
        void onItemClick(View v, int post);
        void onLongItemClick(View v,int post);
    }

    public class  ViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView myfriendshead;
        private TextView myfriendsname;
        private LinearLayout friend_lin;


        public ViewHolder(View itemView) {
            super(itemView);
            myfriendshead = itemView.findViewById(R.id.myfriendshead);
            myfriendsname = itemView.findViewById(R.id.myfriendsname);
            friend_lin = itemView.findViewById(R.id.friend_lin);


        }
    }

    @Override
    public DeFriendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params on the item root in the XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.defriends_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DeFriendAdapter.ViewHolder holder, final int position) {
        // The load is tied to the application context, not the row's context, so it is not
        // cancelled along with an activity's lifecycle.
        Glide.with(MiChatApplication.getContext()).load(datalist.get(position).smallheadpho).into(holder.myfriendshead);
        holder.myfriendsname.setText(datalist.get(position).nickname);

        // New listeners are attached on every bind; they capture position as a final, so they
        // report the index this row had at its last bind.
        holder.friend_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecyclerListener.onItemClick(v ,position);
            }
        });

        holder.friend_lin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onRecyclerListener.onLongItemClick(v,position);
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    public void setOnRecyclerListener(DeFriendAdapter.OnRecyclerListener onRecyclerListener){
        this.onRecyclerListener = onRecyclerListener;
    }
}
