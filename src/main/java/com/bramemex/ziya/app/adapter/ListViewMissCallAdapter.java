/*
 * Shows missed-call records as ListView rows. Each row has a count in brackets, a formatted time,
 * and the caller's avatar and nickname looked up by user id in OtherUserInfoDB. Rows are recycled
 * through a ViewHolder kept in the view tag, so every bind must rewrite every field. Tapping the
 * dial icon passes that row's record to the MissCallOnClick given at construction. The list is
 * stored as passed, so row count follows its current size.
 */
package com.bramemex.ziya.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.event.MissCallOnClick;
import com.bramemex.ziya.chat.model.MissCallRecordBean;
import com.bramemex.ziya.chat.ui.widget.CircleImageView;
import com.bramemex.ziya.db.OtherUserInfoDB;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.utils.TimeUtil;

import java.util.List;

public class ListViewMissCallAdapter extends BaseAdapter {
    private Context mContext;
    List<MissCallRecordBean> data;
    MissCallOnClick missCallOnClick;
    public ListViewMissCallAdapter(Context context,List<MissCallRecordBean> data,MissCallOnClick missCallOnClick){
        this.mContext=context;
        this.data =data;
        this.missCallOnClick = missCallOnClick;
    }


    @Override
    public int getCount() {
        // A null list passed to the constructor makes this throw on the first count.
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a fresh row inflates the layout and finds its child views; a recycled row reuses
        // the holder already attached to it.
        if (convertView == null) {
            convertView = View.inflate(mContext,R.layout.miss_call_item,null);
            viewHolder = new ViewHolder();
            /**找出控件**/
            viewHolder.txt_num=(TextView)convertView.findViewById(R.id.num);
            viewHolder.michat_iv_msgitem_avatar = (CircleImageView)convertView.findViewById(R.id.michat_iv_msgitem_avatar);
            viewHolder.txt_nickName=(TextView)convertView.findViewById(R.id.nick_name);
            viewHolder.txt_time=(TextView)convertView.findViewById(R.id.time);
            viewHolder.dial = (ImageView)convertView.findViewById(R.id.dial);
            /**设置标记**/
            convertView.setTag(viewHolder);
        }else{
            // The tag always holds a ViewHolder, because only inflated rows reach the view pool
            // and each one got its tag on creation.
            viewHolder =(ViewHolder) convertView.getTag();
        }
        //设置资源
        OtherUserInfoReqParam otheruserinfo = OtherUserInfoDB.getOtherUserInfo(data.get(position).getUserId());
        // The count is wrapped in brackets, e.g. a num of 3 shows as "(3)".
        viewHolder.txt_num.setText("("+data.get(position).getNum()+")");
        viewHolder.txt_time.setText(TimeUtil.second2String(data.get(position).getTime()));
        // A profile was found for the record's user id, so its avatar and nickname are shown.
        if(otheruserinfo != null){
            // The avatar loads at high priority with no fade, cropped to fill the circle, using
            // the memory cache and caching the source on disk; a failed load shows head_default.
            Glide.with(mContext)
                    .load(otheruserinfo.headpho)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .centerCrop()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.head_default)
                    .into(viewHolder.michat_iv_msgitem_avatar);

            viewHolder.txt_nickName.setText(otheruserinfo.nickname);
        }else{
            // With no stored profile the user id stands in for the nickname, and the avatar is
            // reset to the default image.
            Glide.clear(viewHolder.michat_iv_msgitem_avatar);
            // The Glide.clear just before this cancels any load started while the row showed
            // another user, so that load cannot later overwrite the default image.
            viewHolder.michat_iv_msgitem_avatar.setImageResource(R.drawable.head_default);
            viewHolder.txt_nickName.setText(data.get(position).getUserId());
        }

        // Each bind sets a new listener, replacing the one from the row's earlier position.
        viewHolder.dial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record is read when the tap happens, using the position captured at bind
                // time.
                missCallOnClick.call(data.get(position));
            }
        });
        return convertView;
    }

    /**
     * Holds one row's child views so findViewById runs only when the row is inflated.
     */
    static class ViewHolder{
        TextView txt_num;
        CircleImageView michat_iv_msgitem_avatar;
        TextView txt_nickName;
        TextView txt_time;
        ImageView dial;
    }

}
