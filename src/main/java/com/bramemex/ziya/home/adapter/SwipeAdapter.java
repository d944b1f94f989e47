/*
 * Feeds UserlistInfo items to a swipe-card view as BaseAdapter views. getView inflates a card or
 * reuses one through its tagged ViewHolder, then rebinds the voice tap and sets the voice button's
 * visibility. It then calls setData to fill the photo, badges, gender and age line, rating and
 * name. Playback is not done here: each voice tap passes the view, that card's animation and the
 * adapter's single MediaPlayer to the MediaPlayerLisenter given to the constructor.
 */
package com.bramemex.ziya.home.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.R;
import com.bramemex.ziya.home.entity.UserlistInfo;
import com.bramemex.ziya.home.ui.widget.RoundImageView;
import com.bramemex.ziya.utils.MathUtils;
import com.bramemex.ziya.utils.StringUtil;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SwipeAdapter extends BaseAdapter {
    Context context;
    /**
     * Receives every voice tap from every card, together with the shared player.
     */
    private MediaPlayerLisenter mediaPlayerLisenter;
    private List<UserlistInfo> dataList;

    public SwipeAdapter(Context context, List<UserlistInfo> dataList,MediaPlayerLisenter mediaPlayerLisenter) {
        super();
        this.context = context;
        this.dataList = dataList;
        this.mediaPlayerLisenter = mediaPlayerLisenter;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no cards are requested.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell cards apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new card is inflated only when there is no view to reuse. The holder keeps the
        // position from that first bind even when the view is later reused for another item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tantanitem, parent, false);
            viewHolder = new ViewHolder(position);
            viewHolder.tantan_head = (RoundImageView) convertView.findViewById(R.id.tantan_head);
            viewHolder.tantan_head.setType(1);
            viewHolder.tantan_home_hot = (ImageView) convertView.findViewById(R.id.tantan_home_hot);
            viewHolder.tantan_home_onlie = (ImageView) convertView.findViewById(R.id.tantan_home_onlie);
            viewHolder.tantan_age = (TextView) convertView.findViewById(R.id.tantan_age);
            viewHolder.tantan_name = (TextView) convertView.findViewById(R.id.tantan_name);
            viewHolder.item_home_voice = (ImageView) convertView.findViewById(R.id.item_home_voice);
            viewHolder.ratingbar_wrap = (LinearLayout) convertView.findViewById(R.id.ratingbar_wrap);
            viewHolder.tantan_home_voice_layout = (LinearLayout) convertView.findViewById(R.id
                .tantan_home_voice_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The animation is looked up on every bind and the click listener is replaced, so a reused
        // card's tap always refers to its current drawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.tantan_home_voice_layout.findViewById(R
            .id.item_home_voice).getBackground();
        mediaLisenter(viewHolder, animationDrawable);
        // memosound must be non-null, because a null value throws NullPointerException here. An
        // empty string hides the voice button.
        if (dataList.get(position).memosound.length() > 0) {
            viewHolder.tantan_home_voice_layout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tantan_home_voice_layout.setVisibility(View.GONE);
        }
        setData(position, viewHolder);
        return convertView;
    }

    private void setData(int position, ViewHolder viewHolder) {
        // When headpho is empty, a null load replaces any previous request, so a recycled view
        // does not keep the previous card's photo.
        if (dataList.get(position).headpho != null && !dataList.get(position).headpho.equals("")){
            Glide.with(context)
                    .load(dataList.get(position).headpho)
                    .into(viewHolder.tantan_head);
        } else {
            Glide.with(context)
                    .load((String) null)
                    .into(viewHolder.tantan_head);
        }

        // The hot badge is hidden only when verify is exactly "0".
        if ("0".equals(dataList.get(position).verify)) {
            viewHolder.tantan_home_hot.setVisibility(View.GONE);
        } else {
            viewHolder.tantan_home_hot.setVisibility(View.VISIBLE);
        }

        // Unlike the online mark in the list rows, this one is GONE when the user is not online,
        // so it takes no space.
        if ("1".equals(dataList.get(position).is_online)) {
            viewHolder.tantan_home_onlie.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tantan_home_onlie.setVisibility(View.GONE);
        }

        // Gender "1" gives 男 and anything else gives 女. An empty age leaves just the gender, while
        // age "23" with gender "2" gives "女，23".
        if ("1".equals(dataList.get(position).gender)) {
            if(StringUtil.isEmpty(dataList.get(position).age)){
                viewHolder.tantan_age.setText("男");
            }else{
                viewHolder.tantan_age.setText("男" + "，" + dataList.get(position).age);

            }
        } else {
            if(StringUtil.isEmpty(dataList.get(position).age)){
                viewHolder.tantan_age.setText("女");
            }else{
                viewHolder.tantan_age.setText("女" + "，" + dataList.get(position).age);

            }
        }


        // Non-numeric assess text makes Float.parseFloat throw NumberFormatException. Empty or
        // null text hides the rating row.
        if(!TextUtils.isEmpty(dataList.get(position).assess)) {
           float assess = Float.parseFloat(dataList.get(position).assess);
            viewHolder.ratingbar_wrap.setVisibility(View.VISIBLE);
            MaterialRatingBar ratingBar=(MaterialRatingBar)viewHolder.ratingbar_wrap.findViewById(R.id.ratingbar);
            ratingBar.setRating(assess);
            ratingBar.setStepSize(MathUtils.getDecimal(assess));

        }else {
            viewHolder.ratingbar_wrap.setVisibility(View.GONE);
        }

        viewHolder.tantan_name.setText(dataList.get(position).nickname);
    }
    /**
     * Caches the card's child views so reused cards skip findViewById. Its position field records
     * only the position at inflation.
     */
    class ViewHolder {
        int position;
        RoundImageView tantan_head;
        ImageView tantan_home_hot;
        ImageView tantan_home_onlie;
        TextView tantan_age;
        TextView tantan_name;
        ImageView item_home_voice;
        LinearLayout tantan_home_voice_layout;
        LinearLayout ratingbar_wrap;

        public ViewHolder(int position) {
            this.position = position;
        }
    }

    /**
     * This one player is handed to the listener on every tap; the adapter itself never starts,
     * stops or releases it.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * 语音点击事件
     */
    private void mediaLisenter(final ViewHolder viewHolder, final AnimationDrawable animationDrawable) {
        // Setting the listener replaces the one from the card's previous bind, so each card holds
        // exactly one voice listener.
        viewHolder.tantan_home_voice_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayerLisenter.click(v,animationDrawable,mediaPlayer);
            }
        });
    }

    /**
     * Implementations decide how a tap plays, pauses or switches clips, using the passed player
     * and animation.
     */
    public interface MediaPlayerLisenter{
        void click(View v,AnimationDrawable animationDrawable,MediaPlayer mediaPlayer);
    }
}
