/*
 * Binds UserlistInfo items into three row types: type 0 a large banner, type 2 a small banner, and
 * type 1 a user card. The card shows a rating, a position-based background colour, badges, a
 * gender and age line and an optional voice intro. All voice intros share one MediaPlayer, and two
 * fields track the last tapped row and its animation. Tapping the same row toggles pause and
 * resume, while tapping another row stops the old animation and loads the new clip. setBigPic
 * swaps the layouts for types 1 and 2, and stopPlay pauses whatever is playing.
 */
package com.bramemex.ziya.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.home.entity.UserlistInfo;
import com.bramemex.ziya.utils.MathUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class PersonalInfoViewHolder extends BaseMultiItemQuickAdapter<UserlistInfo, BaseViewHolder> {

    private Context mContext;
    /**
     * Card backgrounds cycle through these four colours by adapter position. For example, position
     * 5 gives 5 % 4 = 1, which is "#FF1493".
     */
    private String[] colors = {"#DA70D6", "#FF1493", "#7B68EE", "#0000FF"};

    public void setBannerSize(int size) {
        mBannerSize = size;
    }

    /**
     * This re-registers types 1 and 2 over the constructor's defaults. Layouts are applied when a
     * view holder is created, so rows already created keep their old layout.
     */
    public void setBigPic(boolean bigPic) {
        isBigPic = bigPic;
        addItemType(1, isBigPic ? R.layout.item_user_list_big : R.layout.item_online_info);
        addItemType(2, isBigPic ? R.layout.item_first_banner_small_big_pic : R.layout
                .item_first_banner_small);
    }

    private boolean isBigPic = false;
    /**
     * This holds the adapter position of the row whose clip was last loaded. The starting value of
     * -1 matches no row, so the first tap always loads a clip.
     */
    private int mLastPosition = -1;

    public PersonalInfoViewHolder(@Nullable List<UserlistInfo> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_first_banner);
        addItemType(1, R.layout.item_online_info);
        addItemType(2, R.layout.item_first_banner_small);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserlistInfo userlistInfo) {
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                Glide.with(mContext)
                        .load(userlistInfo.smallheadpho)
                        .placeholder(R.drawable.no_premission)
                        .centerCrop()
                        .into((ImageView) baseViewHolder.getView(R.id.item_home_banner));
                break;
            case 1:
                // assess is parsed with Float.parseFloat, so a non-numeric string throws
                // NumberFormatException and stops the bind. An empty or null string skips the
                // rating instead.
                MaterialRatingBar ratingbar = (MaterialRatingBar) baseViewHolder.getView(R.id.ratingbar);
                //ItemView中评分模块设置分数
                String GoodAndBadCount = userlistInfo.assess;
                if(!TextUtils.isEmpty(GoodAndBadCount))
                {
                    float goodCount = Float.parseFloat(userlistInfo.assess);
                    // BaseViewHolder.setGone treats its boolean as "visible", so true shows the
                    // rating wrap and false makes it GONE.
                    baseViewHolder.setGone(R.id.ratingbar_wrap, true);
                    baseViewHolder.setRating(R.id.ratingbar, goodCount);
                    ratingbar.setStepSize(MathUtils.getDecimal(goodCount));
                }
                else{
                    baseViewHolder.setGone(R.id.ratingbar_wrap, false);
                }

                int index = baseViewHolder.getAdapterPosition() % colors.length;
                baseViewHolder.setBackgroundColor(R.id.item_home_cons_layout, Color.parseColor(colors[index]));

                // The hot badge is hidden only when verify is exactly "0"; null or any other value
                // shows it.
                if ("0".equals(userlistInfo.verify)) {
                    baseViewHolder.setGone(R.id.item_home_hot, false);
                } else {
                    baseViewHolder.setGone(R.id.item_home_hot, true);
                }

                // setVisible(false) makes the online mark INVISIBLE rather than GONE, and only
                // is_online "1" shows it.
                if ("1".equals(userlistInfo.is_online)) {
                    baseViewHolder.setVisible(R.id.item_home_onlie,true);
                } else {
                    baseViewHolder.setVisible(R.id.item_home_onlie,false);
                }
                baseViewHolder.setText(R.id.item_home_name, userlistInfo.nickname);
                final ImageView headImage = baseViewHolder.getView(R.id.item_home_head);
                WeakReference<ImageView> headImageWeakReference = new WeakReference<>(headImage);
                // The builder gathers the text for item_home_age. With gender "1", age "25", no
                // memosound and memotext "hi", it produces "男，25，hi".
                StringBuilder stringBuilder = new StringBuilder();
                if (!StringUtil.isEmpty(userlistInfo.age) && !userlistInfo.age.equals("0")) {
                    baseViewHolder.setGone(R.id.item_home_age, true);
                    // Only gender "1" gets 男, and any other value, including null, gets 女.
                    if("1".equals(userlistInfo.gender)){
                        stringBuilder.append("男" + "，" + userlistInfo.age);
                    }else{
                        stringBuilder.append("女" + "，" + userlistInfo.age);
                    }
                } else {
                    baseViewHolder.setGone(R.id.item_home_age, false);
                }
                GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, userlistInfo.headpho, headImageWeakReference.get());

                //判断是否有语音介绍
                if (StringUtil.isEmpty(userlistInfo.memosound)) {
                    baseViewHolder.setGone(R.id.item_home_voice_layout, false);
                    if (!StringUtil.isEmpty(userlistInfo.memotext)) {
                        stringBuilder.append("，" + userlistInfo.memotext);
                    }
                } else {
                    baseViewHolder.setGone(R.id.item_home_voice_layout, true);
                    // The listener reads the adapter position when tapped, not when bound. It
                    // compares that with mLastPosition to decide between toggling the current clip
                    // and loading a new one.
                    baseViewHolder.getView(R.id.item_home_voice_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnimationDrawable animationDrawable = (AnimationDrawable) baseViewHolder.getView(R.id
                                    .item_home_voice).getBackground();
                            // Tapping the same row again pauses the clip and its animation if it
                            // is playing, and resumes both otherwise.
                            if (mLastPosition == baseViewHolder.getAdapterPosition()) {
                                if (mediaPlayer.isPlaying()) {
                                    //暂停状态操作
                                    mediaPlayer.pause();
                                    animationDrawable.stop();
                                } else {
                                    mediaPlayer.start();
                                    animationDrawable.start();
                                }
                            } else {
                                // Before a different row's clip loads, the previous row's
                                // animation is stopped so only one speaker icon animates.
                                if (mLastDrawable != null) {
                                    mLastDrawable.stop();
                                }
                                try {
                                    //加载音频Url 耗时操作
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(userlistInfo.memosound);
                                    // The clip is prepared asynchronously and starts playing, with
                                    // its animation, once it is ready.
                                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override public void onPrepared(MediaPlayer mp) {
                                            mp.start();
                                            animationDrawable.start();
                                        }
                                    });
                                    // prepareAsync returns at once, and playback and the animation
                                    // begin in onPrepared above.
                                    mediaPlayer.prepareAsync();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // These are recorded even when setDataSource throws. In that case a
                            // later tap on the same row goes down the pause/resume branch.
                            mLastDrawable = animationDrawable;
                            mLastPosition = baseViewHolder.getAdapterPosition();
                            // The completion listener is replaced on every tap, so only the most
                            // recently tapped row's animation stops when a clip ends.
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override public void onCompletion(MediaPlayer mediaPlayer) {
                                    animationDrawable.stop();
                                }
                            });
                        }
                    });
                }
                // This is set after the voice branch so that any memotext appended there is
                // included.
                baseViewHolder.setText(R.id.item_home_age, stringBuilder.toString());

                final ImageView iv = baseViewHolder.getView(R.id.iv_medal_img);
                // The medal shows only for a non-empty URL, and the view is made visible before
                // the bitmap arrives.
                if (userlistInfo.medal_img!=null&&userlistInfo.medal_img.length()>0){
                    Glide.with(mContext)
                            .load(userlistInfo.medal_img)
                            .asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    iv.setImageBitmap(resource);
                                }
                            });
                    iv.setVisibility(View.VISIBLE);
                }else{
                    iv.setVisibility(View.GONE);
                }

                final ImageView left_top_iv = baseViewHolder.getView(R.id.left_top_iv);
                // The corner images load only when their string contains "http"; otherwise they
                // are GONE.
                if (userlistInfo.left_top_img!=null&&userlistInfo.left_top_img.contains("http")){
                    Glide.with(mContext)
                            .load(userlistInfo.left_top_img)
                            .asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            left_top_iv.setImageBitmap(resource);
                        }
                    });
                    left_top_iv.setVisibility(View.VISIBLE);
                }else{
                    left_top_iv.setVisibility(View.GONE);
                }

                final ImageView name_top_iv = baseViewHolder.getView(R.id.name_top_iv);
                if (userlistInfo.name_top_img!=null&&userlistInfo.name_top_img.contains("http")){
                    Glide.with(mContext)
                            .load(userlistInfo.name_top_img)
                            .asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            name_top_iv.setImageBitmap(resource);
                        }
                    });
                    name_top_iv.setVisibility(View.VISIBLE);
                }else{
                    name_top_iv.setVisibility(View.GONE);
                }
                break;
            case 2:
                Glide.with(mContext)
                        .load(userlistInfo.smallheadpho)
                        .placeholder(R.drawable.no_premission)
                        .centerCrop()
                        .into((ImageView) baseViewHolder.getView(R.id.item_home_banner_small));
                break;
        }
    }

    /**
     * One player is shared by every row and lives as long as the adapter; no shown code releases
     * it.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    private AnimationDrawable mLastDrawable;
    private int mBannerSize;

    /**
     * Pauses the shared player and stops the last animation. mLastPosition is kept, so tapping
     * that row again resumes from the paused point through start().
     */
    public void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (mLastDrawable != null) {
                mLastDrawable.stop();
            }
        }
    }
}
