/*
 * Shows a swipeable stack of nearby user cards behind an intro overlay of pulsing rings and the
 * user's own photo; a Handler hides the overlay after 3 s. getRefreshData loads page 1, installs a
 * new SwipeAdapter and registers the fling listener, and getRefreshData1 appends the next page
 * when one card remains. The top card is always dataList index 0: the video and voice buttons call
 * that user, and a right swipe opens a chat with them. The flag field limits this to one chat per
 * resume. The adapter calls click() to play the top card's voice memo, and isRemove, shared with
 * the fling listener, makes the next tap load a fresh memo after each swipe.
 */
package com.bramemex.ziya.home.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.R;
import com.bramemex.ziya.call.entity.SendCallCustomParam;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.adapter.SwipeAdapter;
import com.bramemex.ziya.home.entity.UserlistInfo;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.params.UserlistReqParam;
import com.bramemex.ziya.home.service.HomeService;
import com.bramemex.ziya.personal.model.PersonalListBean;
import com.bramemex.ziya.personal.service.SettingService;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.mm.framework.widget.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TanTanActivity extends MichatBaseActivity implements SwipeAdapter.MediaPlayerLisenter {
    @BindView(R.id.tantan_back)
    ImageView tantanBack;
    @BindView(R.id.tantan_cards)
    RelativeLayout tantanCards;
    @BindView(R.id.ring1)
    CircleImageView ring1;
    @BindView(R.id.ring2)
    CircleImageView ring2;
    @BindView(R.id.myhead)
    CircleImageView myhead;
    @BindView(R.id.swipe)
    SwipeFlingAdapterView swipe;
    @BindView(R.id.tan_video)
    ImageView tanVideo;
    @BindView(R.id.tan_voice)
    ImageView tanVoice;
    @BindView(R.id.animition)
    RelativeLayout animition;
    @BindView(R.id.tishi)
    ImageView tishi1;
    private SwipeAdapter swipeAdapter;
    /**
     * Starts true and is set false when the overlay is hidden. It is static, so the value is
     * shared across instances and outlives this activity.
     */
    public static boolean ifshow = true;
    private int count = 0;
    private UserlistReqParam userlistReqParam = new UserlistReqParam();
    private HomeService homeService = new HomeService();
    /**
     * 1-based page requested from the server. getRefreshData sends it unchanged, and
     * getRefreshData1 pre-increments it, so the first extra page fetched is 2.
     */
    private int mPageNumber = 1;
    /**
     * Backing list of the swipe adapter. Index 0 is the card on top, so removals and every
     * top-card lookup use get(0).
     */
    private List<UserlistInfo> dataList = new ArrayList<>();
    /**
     * userid of the card most recently removed by a swipe. onRightCardExit reads it because the
     * card is already gone from dataList by then.
     */
    private String userid;
    /**
     * Animation of the last voice control passed to click(). It is stopped when a different memo
     * starts and in onStop.
     */
    private AnimationDrawable mLastDrawable;

    /**
     * Player last handed to click(). onStop pauses it if it is still playing.
     */
    private MediaPlayer mediaPlayers;
    /**
     * True from prepareAsync until onPrepared. While it is set, click() will not call start() on a
     * player that is not ready.
     */
    private boolean mVoicePreparing;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * acitvity是够带有统一的titlebar
     *
     * @return true  表示加载
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tan_tan;
    }

    @Override
    protected void initView() {
        // The overlay, data request, ring pulses and delayed hide all start together. Each ring
        // runs 21 cycles of 800 ms (about 16.8 s), which is longer than the 3 s before the overlay
        // is hidden.
        addPersonalIcon();
        tishi1.setVisibility(View.VISIBLE);
        getRefreshData();
        playAnimation1(ring1);
        playAnimation(ring2);
        playRotation(myhead);

        handler.sendEmptyMessageDelayed(1, 3000);
        swipe.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {
                // itemPosition indexes dataList directly, so a tap opens the profile of the card's
                // user.
                HomeIntentManager.navToOtherUserInfoActivity(TanTanActivity.this, dataList.get(itemPosition).userid);
            }
        });
    }

    private void addPersonalIcon() {
        SettingService settingService = new SettingService();
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean data) {
                // Looks up the myhead view inside the overlay and loads the current user's head
                // photo into it. On failure nothing is loaded and the layout's own image stays.
                Glide.with(TanTanActivity.this).load(data.headpho).into((CircleImageView) animition.findViewById(R.id.myhead));
            }

            @Override
            public void onFail(int errno, String errmsg) {

            }
        });
    }

    /**
     * Handles only message 1, which initView posts 3000 ms after start. It hides the overlay and
     * clears ifshow. Other message codes are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                animition.setVisibility(View.GONE);
                ifshow = false;
            }
        }
    };
    /**
     * True when the top card changed since the last memo was loaded. It starts true, so the first
     * tap loads a source. Each swipe sets it again, and click() clears it.
     */
    private boolean isRemove = true;

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tantan_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取刷新数据
     */
    private void getRefreshData() {
        // Always requests page mPageNumber with lasttime 0, tab "diandian" and the coordinates
        // kept in HomeActivity2's static fields.
        userlistReqParam.lasttime = 0;
        userlistReqParam.tab = "diandian";
        userlistReqParam.page = mPageNumber;
        userlistReqParam.latitude = HomeActivity2.STR_LATITUDE;
        userlistReqParam.longitude = HomeActivity2.STR_LONGITUDE;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam data) {
                // Skips view work if the activity is already finishing when the response arrives.
                if (!isFinishing()) {
                    if (data.dataList != null && data.dataList.size() > 0) {
                        // Replaces the list and builds a fresh adapter, passing this activity as
                        // the media callback, so any earlier cards are discarded. An empty or null
                        // page only shows a toast.
                        dataList.clear();
                        dataList.addAll(data.dataList);
                        swipeAdapter = new SwipeAdapter(TanTanActivity.this, dataList, TanTanActivity.this);
                        swipe.setAdapter(swipeAdapter);
                        swipeAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(TanTanActivity.this, getResourceString(R.string.no_list_data), Toast.LENGTH_SHORT).show();
                    }
                }
            }


            @Override
            public void onFail(int errno, String errmsg) {

            }
        });
        // Registered right after the request is issued, regardless of its result.
        swipe.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                // this is the simplest way to delete an object from the Adapter (/AdapterView)
                tishi1.setVisibility(View.GONE);
                // Saves the top card's userid before removing it, so a right exit that follows can
                // still open a chat with that user.
                userid = dataList.get(0).userid;

                dataList.remove(0);
                swipeAdapter.notifyDataSetChanged();
                // Marks the card change so the next memo tap resets the player and loads the new
                // top card's sound.
                isRemove = true;
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
            }

            @Override
            public void onRightCardExit(Object dataObject) {
                // flag lets a right exit open at most one chat until onResume or onRestart sets it
                // again. infoReqparam is reused each time, with only userid overwritten.
                if (flag) {
                    infoReqparam.userid = userid;
                    GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null);
                    ChatIntentManager.navToMiChatActivity(TanTanActivity.this, infoReqparam);
                    flag = false;
                }
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                Log.i("asdasdasd", itemsInAdapter + "");
                // Ask for more data here
                if (itemsInAdapter == 1) {
                    getRefreshData1();
                }
            }

            @Override
            public void onScroll(float scrollProgressPercent) {
                // Drag progress is negative toward the left and positive toward the right. For
                // example, -0.4 sets nolike to 0.4 and callother to 0, and +0.7 sets nolike to 0
                // and callother to 0.7.
                View view = swipe.getSelectedView();
                view.findViewById(R.id.nolike).setAlpha(scrollProgressPercent < 0 ? -scrollProgressPercent : 0);
                view.findViewById(R.id.callother).setAlpha(scrollProgressPercent > 0 ? scrollProgressPercent : 0);
            }
        });
    }

    /**
     * 获取刷新数据
     */
    private void getRefreshData1() {
        userlistReqParam.lasttime = 0;
        userlistReqParam.tab = "diandian";
        // The increment happens before the request and is kept even if the page comes back empty
        // or fails. The next call therefore asks for the page after it.
        userlistReqParam.page = ++mPageNumber;
        userlistReqParam.latitude = HomeActivity2.STR_LATITUDE;
        userlistReqParam.longitude = HomeActivity2.STR_LONGITUDE;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam data) {
                if (!isFinishing()) {
                    if (data.dataList != null && data.dataList.size() > 0) {
                        dataList.addAll(data.dataList);
                        swipeAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(TanTanActivity.this, getResourceString(R.string.no_list_data), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {

            }
        });


    }

    @OnClick({R.id.tan_video, R.id.tan_voice})
    public void onViewClicked(View view) {
        SendCallCustomParam sendAudioCustomParam;
        // Both buttons act on the top card, so with no cards the click does nothing.
        if (dataList.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            // Copies the top card's id, gender, photo, plutevalue and nickname into the call
            // parameter. The two branches differ only in the code passed to callAudioOrVideo: 1000
            // here and 1001 for voice.
            case R.id.tan_video://视频聊天
                sendAudioCustomParam = new SendCallCustomParam();
                sendAudioCustomParam.userid = dataList.get(0).userid;
                sendAudioCustomParam.sex = dataList.get(0).gender;
                sendAudioCustomParam.headpho = dataList.get(0).headpho;
                sendAudioCustomParam.plutevalue = dataList.get(0).plutevalue;
                sendAudioCustomParam.nickname = dataList.get(0).nickname;
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(this, this, 1000, sendAudioCustomParam.userid, "userinfo", sendAudioCustomParam);
                break;
            case R.id.tan_voice://语音聊天
                sendAudioCustomParam = new SendCallCustomParam();
                sendAudioCustomParam.userid = dataList.get(0).userid;
                sendAudioCustomParam.sex = dataList.get(0).gender;
                sendAudioCustomParam.headpho = dataList.get(0).headpho;
                sendAudioCustomParam.plutevalue = dataList.get(0).plutevalue;
                sendAudioCustomParam.nickname = dataList.get(0).nickname;
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(this, this, 1001, sendAudioCustomParam.userid, "userinfo", sendAudioCustomParam);
                break;

        }
    }
    /**
     * Reused for every chat opened by a right swipe. Only userid is set before each navigation.
     */
    OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();

    @Override
    protected void onRestart() {
        super.onRestart();
        // Sets flag again so the next right swipe after coming back can open a chat.
        flag = true;
    }

    private boolean flag = true;
    private boolean flag1 = true;

    @Override
    protected void onResume() {
        super.onResume();
        flag = true;
    }

    //属性动画里面的其中一个方法
    public void playAnimation(View view) {
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f);
        objectAnimatorX.setInterpolator(new OvershootInterpolator());
        objectAnimatorX.setRepeatCount(20);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f);
        objectAnimatorY.setRepeatCount(20);
        objectAnimatorY.setInterpolator(new OvershootInterpolator());
        ObjectAnimator objectAnimatoralph = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 0.15f, 0.1f, 0.05f, 0.0f);
        objectAnimatoralph.setRepeatCount(20);
        objectAnimatoralph.setInterpolator(new OvershootInterpolator());


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY, objectAnimatoralph);
        animatorSet.setDuration(800).start();
    }


    //属性动画里面的其中一个方法
    public void playAnimation1(View view) {
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f);
        objectAnimatorX.setInterpolator(new OvershootInterpolator());
        objectAnimatorX.setRepeatCount(20);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f);
        objectAnimatorY.setRepeatCount(20);
        objectAnimatorY.setInterpolator(new OvershootInterpolator());
        ObjectAnimator objectAnimatoralph = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 0.15f, 0.1f, 0.05f, 0.0f);
        objectAnimatoralph.setRepeatCount(20);
        objectAnimatoralph.setInterpolator(new OvershootInterpolator());


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(200);
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY, objectAnimatoralph);
        animatorSet.setDuration(800).start();
    }


    //属性动画里面的其中一个方法
    public void playRotation(View view) {
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1f);
        objectAnimatorX.setInterpolator(new OvershootInterpolator());
        objectAnimatorX.setRepeatCount(0);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1f);
        objectAnimatorY.setRepeatCount(0);
        objectAnimatorY.setInterpolator(new OvershootInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.setDuration(800).start();
    }


    @Override
    public void click(View view, final AnimationDrawable animationDrawable, final MediaPlayer mediaPlayer) {
        mediaPlayers = mediaPlayer;
        // After a swipe, the previous control's animation is stopped and the player is reset
        // before a new data source is set. isRemove is cleared even if setDataSource throws.
        if (isRemove) {//当切换新语音的时候
            if (mLastDrawable != null) {
                mLastDrawable.stop();
            }
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(dataList.get(0).memosound);//这里是你的语音地址
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mVoicePreparing = false;
                        mp.start();
                        animationDrawable.start();
                    }
                });
                mVoicePreparing = true;
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
            isRemove = false;
        } else {
            // A tap while preparing is ignored: the player is not playing and mVoicePreparing
            // blocks start(), so neither branch runs.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                animationDrawable.stop();
            } else if (!mVoicePreparing) {
                mediaPlayer.start();
                animationDrawable.start();
            }
        }
        mLastDrawable = animationDrawable;

        // Set again on each tap, replacing the earlier listener, so the animation that ends is
        // always the one passed in most recently.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                animationDrawable.stop();

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mediaPlayers and mLastDrawable are assigned together in click(), so mLastDrawable is set
        // whenever a player is known here.
        if (mediaPlayers != null) {
            if (mediaPlayers.isPlaying()) {
                mediaPlayers.pause();
                mLastDrawable.stop();
            }
        }
    }
}
