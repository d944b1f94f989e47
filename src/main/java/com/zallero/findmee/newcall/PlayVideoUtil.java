/*
 * Plays the video at ChatUtil.mCallVideo, looped, into a TXCloudVideoView the caller passes in,
 * and stops it again. getInstance creates one shared TXVodPlayer and its cache config together.
 * Every later call reuses that player, rebinding it to the view it receives.
 */
package com.zallero.findmee.newcall;

import android.text.TextUtils;
import android.view.View;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.utils.FileUtil;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 用于播放视频预览
 */
public class PlayVideoUtil {
    //用来播放视频的播放器控制层
    private static TXVodPlayer tvp;
    //用于设置播放视频配置
    private static TXVodPlayConfig tvpConfig;
    /**
     * The player and config are static but created only here, so playVideo and stopVideo depend on
     * getInstance running first.
     */
    private static PlayVideoUtil mInstance;

    interface PlayCallback{
        void playCallback();
    }
    private PlayVideoUtil(){}

    /**
     * Synchronized so concurrent first calls cannot create two players.
     */
    public synchronized static PlayVideoUtil getInstance() {
        if (mInstance == null) {
            mInstance = new PlayVideoUtil();
            tvp = new TXVodPlayer(MiChatApplication.getContext());
            tvpConfig = new TXVodPlayConfig();
            //这里配置的是视频缓存位置
            tvpConfig.setCacheFolderPath(FileUtil.VIDEO_PATH);
            //设置缓存最大数量
            tvpConfig.setMaxCacheItems(20);
        }
        return mInstance;
    }


    /**
     * 播放视频预览
     *
     * @param mVideoFull 播放视频的控件
     * @param sex 为 2 时不播放
     */
    public void playVideo(TXCloudVideoView mVideoFull, int sex) {
        // Playback is skipped in three cases: when SELF_SEX is "2", when sex is 2, or when there
        // is no video URL.
        if (AppConstants.SELF_SEX.equals("2")){
            return;
        }
        if (sex == 2) {
            return;
        }
        // TextUtils.isEmpty treats both null and "" as no video.
        if (TextUtils.isEmpty(ChatUtil.mCallVideo)) {
            return;
        }
        mVideoFull.setVisibility(View.VISIBLE);
        tvp.setPlayerView(mVideoFull);
        tvp.enableHardwareDecode(true);
        tvp.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        tvp.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        tvp.setConfig(tvpConfig);
        tvp.startPlay(ChatUtil.mCallVideo);
        tvp.setLoop(true);
    }

    public void playVideo(TXCloudVideoView mVideoFull, int sex,PlayCallback playCallback) {
        if (AppConstants.SELF_SEX.equals("2")){
            return;
        }
        if (sex == 2) {
            return;
        }
        if (TextUtils.isEmpty(ChatUtil.mCallVideo)) {
            return;
        }
        // Runs only after all three checks pass, before playback starts.
        if (playCallback != null){
            playCallback.playCallback();
        }
        mVideoFull.setVisibility(View.VISIBLE);
        tvp.setPlayerView(mVideoFull);
        tvp.enableHardwareDecode(true);
        tvp.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        tvp.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        tvp.setConfig(tvpConfig);
        tvp.startPlay(ChatUtil.mCallVideo);
        tvp.setLoop(true);
    }
    

    /**
     * Hides the view even when no player exists.
     */
    public void stopVideo(TXCloudVideoView mVideoFull) {
        if (tvp != null) {
            tvp.stopPlay(true);
        }
        mVideoFull.setVisibility(View.GONE);
    }
}
