/*
 * Drives one TXVodPlayer from initView: the cover loads first, the player is attached to the video
 * view and set to loop, listeners go on the player and the seek bar, and playback starts unless
 * the url is empty. Player events feed the seek bar and the time text, while mPlaying and the
 * button picture change only together, through setPlaying. Lifecycle calls are passed on to the
 * video view; onPause also pauses playback and onDestroy stops the player.
 */
package com.bramemex.ziya.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.TimeUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Plays one video (extra "url") over its cover picture (extra "cover"), with play/pause, a seek
 * bar and the time played; it plays in a loop.
 */
public class VideoPlayer3 extends MichatBaseActivity {
    @BindView(R.id.video_view)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.cover)
    ImageView mImageViewBg;
    @BindView(R.id.record_preview)
    ImageView mStartPreview;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.progress_time)
    TextView mProgressTime;
    @BindView(R.id.rl_play_root)
    RelativeLayout rlPlayRoot;
    @BindView(R.id.ib_topback)
    ImageView ibTopback;
    @BindView(R.id.ib_topmore)
    ImageView ibTopmore;

    private String url;
    private String cover;
    private TXVodPlayer mVodPlayer;
    /**
     * True while the finger is on the seek bar; progress events are ignored then, so the thumb is
     * not pulled back under it.
     */
    private boolean mStartSeek;
    /**
     * What the play button stands for: true means playing, with the pause picture shown.
     */
    private boolean mPlaying;

    @Override
    protected void getIntentData() {
        url = getIntent().getStringExtra("url");
        cover = getIntent().getStringExtra("cover");
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_player3;
    }

    @Override
    protected void initView() {
        if (!StringUtil.isEmpty(cover)) {
            Glide.with(this).load(cover).into(mImageViewBg);
        }
        mTXCloudVideoView.disableLog(true);
        mVodPlayer = new TXVodPlayer(this);
        mVodPlayer.setPlayerView(mTXCloudVideoView);
        mVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mVodPlayer.setLoop(true);
        mVodPlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    // The cover stays until playback begins, then it is hidden for good.
                    mImageViewBg.setVisibility(View.GONE);
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    if (mStartSeek) {
                        return;
                    }
                    int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                    int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                    // The bar's range is the reported duration, so its value is in the unit that
                    // seek receives in onStopTrackingTouch.
                    mSeekBar.setMax(duration);
                    mSeekBar.setProgress(progress);
                    mProgressTime.setText(TimeUtil.get_minute_second_foramt(progress) + "/" + TimeUtil.get_minute_second_foramt(duration));
                } else if (event < 0) {
                    ToastUtil.showShortToastCenter(VideoPlayer3.this, getResourceString(R.string.net_error));
                    setPlaying(false);
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only the time text follows the drag; the player does not move until the
                    // finger lifts.
                    mProgressTime.setText(TimeUtil.get_minute_second_foramt(progress) + "/" + TimeUtil.get_minute_second_foramt(seekBar.getMax()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to where the finger let go, then lets progress events update the bar
                // again.
                mVodPlayer.seek(seekBar.getProgress());
                mStartSeek = false;
            }
        });
        // Checked after the listeners are set; an empty url closes the screen without playing.
        if (StringUtil.isEmpty(url)) {
            finish();
            return;
        }
        mVodPlayer.startPlay(url);
        setPlaying(true);
    }

    private void setPlaying(boolean playing) {
        mPlaying = playing;
        mStartPreview.setImageResource(playing ? R.drawable.icon_yuyinzanting : R.drawable.icon_yuyingbofang);
    }

    @OnClick({R.id.record_preview, R.id.ib_topback, R.id.ib_topmore})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.record_preview) {
            if (mPlaying) {
                mVodPlayer.pause();
                setPlaying(false);
            } else {
                // A reported duration (bar max above 0) means playback has started once, so it
                // resumes; otherwise, as when an error arrived before any progress, it starts the
                // url again.
                if (mVodPlayer.isPlaying() || mSeekBar.getMax() > 0) {
                    mVodPlayer.resume();
                } else {
                    mVodPlayer.startPlay(url);
                }
                setPlaying(true);
            }
        } else if (id == R.id.ib_topback) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTXCloudVideoView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTXCloudVideoView.onPause();
        // Leaving the screen pauses playback; onResume does not restart it, so the user taps play
        // again.
        if (mVodPlayer != null && mPlaying) {
            mVodPlayer.pause();
            setPlaying(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (mVodPlayer != null) {
            // Stops the player before the view it draws into is destroyed.
            mVodPlayer.stopPlay(true);
        }
        mTXCloudVideoView.onDestroy();
        super.onDestroy();
    }
}
