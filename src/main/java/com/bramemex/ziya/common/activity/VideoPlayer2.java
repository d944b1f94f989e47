/*
 * Plays a video full screen from a local cache file whose path is built from the last segment of
 * the remote "url" extra, showing the cover image and a spinner until the player is prepared.
 * Player errors drive the recovery: an existing cached file is replayed once and deleted on a
 * second failure, while a missing file is downloaded once to the cache path and then played. A
 * failed download, a repeated failure or any exception during recovery shows a network-error toast
 * and closes the activity. Completion stops playback and shows a start button that reopens the
 * video. The playing flag and the two retry flags are shared by these callbacks.
 */
package com.bramemex.ziya.common.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.utils.FileDownloader;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class VideoPlayer2 extends MichatBaseActivity {

    @BindView(R.id.ib_topback)
    ImageView ibTopback;
    @BindView(R.id.ib_topmore)
    ImageView ibTopmore;
    @BindView(R.id.coverImage)
    ImageView coverImage;
    @BindView(R.id.progress)
    ProgressBar Progress;
    @BindView(R.id.tvcache)
    TextView tvcache;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.videoview)
    VideoView mVideoView;
    /**
     * Points at localUrl; whether it exists decides which branch the error handler takes.
     */
    private File file;
    /**
     * localUrl is FileUtil.VIDEO_PATH plus the text after the last '/', so a url ending in
     * "a/b/clip.mp4" maps to VIDEO_PATH + "clip.mp4".
     */
    private String remoteUrl, localUrl,coverUrl;
    /**
     * True from onPrepared or a start click until playback is stopped; onDestroy stops the player
     * only while it is true.
     */
    private boolean playing=false;
    /**
     * Once set, a later error with no cached file closes the screen instead of starting another
     * download.
     */
    private boolean tryDownloadedFail=false;//尝试重新下载失败标识
    /**
     * Set by the first error on an existing cached file, so a second such error deletes the file
     * and exits.
     */
    private boolean retriedLocalFile=false;


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature only takes effect before the content view is set, so this hook must
        // run ahead of that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_playwebvideo;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        remoteUrl = intent.getStringExtra("url");
        // The "url" extra is required here; with no '/' lastIndexOf gives -1 and the whole string
        // becomes the file name.
        localUrl = FileUtil.VIDEO_PATH + remoteUrl.substring(remoteUrl.lastIndexOf("/")+1, remoteUrl.length());
        coverUrl= intent.getStringExtra("cover");
        Glide.with(this).load(coverUrl).priority(Priority.HIGH).into(coverImage);
        file = new File(localUrl);
        // 设置视频地址和控制器
        mVideoView.setVideoURI(Uri.parse(localUrl));
        mVideoView.setMediaController(new MediaController(this));
        // 播放完成回调
        mVideoView.setOnCompletionListener(new MyPlayerOnCompletionListener());

        mVideoView.requestFocus();

        // The spinner stays visible until onPrepared hides it.
        Progress.setVisibility(View.VISIBLE);
        // 播放异常回调
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener(){

            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                try{
                    // Playback is reset and stopped before any retry, so the retry begins from a
                    // stopped player.
                    mVideoView.seekTo(0);
                    Progress.setVisibility(View.VISIBLE);
                    stopPlay();
                    playing=false;
                    // A cached file is retried once directly, with no download.
                    if (file.exists()){
                        if (retriedLocalFile){
                            // Second failure on the same cached file: it is treated as corrupt and
                            // removed so the next visit downloads it again.
                            file.delete();
                            ToastUtil.showShortToastCenter(VideoPlayer2.this, getResources().getString(R.string.net_error));
                            finish();
                        }else {
                            retriedLocalFile=true;
                            // Setting a new path re-prepares the player, so a successful retry
                            // reaches onPrepared and starts.
                            mVideoView.setVideoPath(file.getAbsolutePath());
                            mVideoView.requestFocus();
                        }
                    }else {
                        if(!tryDownloadedFail){
                            FileDownloader fd=new FileDownloader(remoteUrl, new FileDownloader.DownloaderCallback() {
                                @Override
                                public void downloading(int progress) {

                                }

                                @Override
                                public void downloadFailed(int errorCode) {
                                    // Removes any partial file so a later visit does not treat it
                                    // as a valid cache entry.
                                    if (file!=null&&file.exists()){
                                        file.delete();
                                    }
                                    tryDownloadedFail=true;
                                    ToastUtil.showShortToastCenter(VideoPlayer2.this, getResources().getString(R.string.net_error));
                                    finish();
                                }

                                @Override
                                public void downloadComplete(String filePath) {
                                    // The downloaded file is played, which ends in onPrepared; if
                                    // it also fails, the file now exists and goes through the
                                    // cached-file branch.
                                    mVideoView.setVideoPath(filePath);
                                    mVideoView.requestFocus();
                                }
                            },true);
                            fd.setSavePath(localUrl);
                            fd.downFile();
                        }else {
                            ToastUtil.showShortToastCenter(VideoPlayer2.this, getResources().getString(R.string.net_error));
                            finish();
                        }
                    }
                }catch (Exception e){
                    // Any exception during recovery drops the cache file and exits, so the next
                    // attempt starts clean.
                    if (file!=null&&file.exists()){
                        file.delete();
                    }
                    ToastUtil.showShortToastCenter(VideoPlayer2.this, getResources().getString(R.string.net_error));
                    finish();
                }
                // Returning true also keeps VideoView from showing its own error dialog and from
                // calling the completion listener.
                return true;//方法如果返回true，说明已经处理了该事件
            }
        });
        // 准备完成回调
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer arg0) {
                playing=true;
                Progress.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                // Playback starts automatically as soon as the source is ready.
                mVideoView.start();
            }
        });

    }

    private void stopPlay() {
        // Exceptions from stopPlayback are swallowed so error, completion and destroy cleanup can
        // carry on.
        try {
            mVideoView.stopPlayback();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playing){
            mVideoView.seekTo(0);
            stopPlay();
            playing=false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end use the same name and are paired across onResume and onPause for
        // analytics timing.
        MobclickAgent.onPageStart(getClass().getSimpleName() + "动态视频播放");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName() + "动态视频播放");
        MobclickAgent.onPause(this);
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            coverImage.setVisibility(View.GONE);
            Progress.setVisibility(View.GONE);
            // After stopPlayback the start button is the only way back into playback.
            ivStart.setVisibility(View.VISIBLE);
            mVideoView.seekTo(0);
            stopPlay();
            playing=false;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked; the fields stay null until this
        // runs.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.ib_topback, R.id.ib_topmore, R.id.iv_start})
    public void onViewClicked(View view) {
        // ib_topmore is bound but falls to default and does nothing.
        switch (view.getId()) {
            case R.id.ib_topback:
                finish();
                break;
            case R.id.iv_start:
                ivStart.setVisibility(View.GONE);
                Progress.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                playing=true;
                // VideoView.resume reopens the stopped video, which leads to onPrepared and start.
                mVideoView.resume();
                break;
            default:
                break;
        }
    }
}
