/*
 * Plays local voice clips through one shared static MediaPlayer on the voice-call stream and
 * switches output between the speakerphone and the earpiece with AudioManager. getInstance
 * rebuilds the player if it is gone and caches the AudioManager from the application context.
 * Callers should get the instance again before each play, because stop releases the player and
 * sets it to null. play resets the player, loads the stream's file descriptor, prepares it
 * synchronously and installs the listeners. setSpeakerMode routes audio from settings read through
 * SPUtil instead of fixed values.
 */
package com.bramemex.ziya.utils;

import android.app.Service;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.ILiveSDKManager;

import java.io.FileInputStream;
import java.io.IOException;

public class MediaUtil {
    private static final String TAG = "MediaUtil";
    /**
     * Static, so every caller shares it. stop releases it and sets it to null, while getInstance
     * and getDuration put a new player in its place.
     */
    private static MediaPlayer player;
    /**
     * Stays null until getInstance, play or a change method fetches it. isWiredHeadsetOn uses it
     * without a null check.
     */
    private static AudioManager mgr;
    private EventListener eventListener;
    private static MediaUtil instance;
    /**
     * Holds the stream given to the last play call and is what getFilepath returns. Nothing here
     * closes it.
     */
    FileInputStream inputStream;

    public interface PlayCallback {
        void onComplete();

        void onStop();

        void onPrepared();
    }

    public interface EventListener {
        void onStop();
    }

    static {
        mgr = null;
        // The constructor also creates the first player, so the shared player exists once the
        // class has loaded.
        instance = new MediaUtil();
    }

    private MediaUtil() {
        player = new MediaPlayer();
    }

    /**
     * Brings back a player that an earlier stop released. Callers that hold an old instance still
     * see the null player until this runs.
     */
    public static MediaUtil getInstance() {
        if (player == null) {
            player = new MediaPlayer();
        }
        if (instance == null) {
            instance = new MediaUtil();
        }
        if (mgr == null) {
            mgr = (AudioManager) MiChatApplication.getContext().getSystemService(Service.AUDIO_SERVICE);
        }

        return instance;
    }

    public MediaPlayer getPlayer() {
        return player;

    }

    /**
     * The completion listener goes only on the player that exists now. When playback completes it
     * notifies the listener and then stops, which releases that player. A player made later by
     * getInstance does not get this listener.
     */
    public void setEventListener(final EventListener eventListener) {
        if (player != null) {
            player.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    eventListener.onStop();
                    Log.d(TAG, "onCompletion");
                    MediaUtil.this.stop();
                }
            });
        }
        this.eventListener = eventListener;
    }

    public FileInputStream getFilepath() {
        return inputStream;
    }

    public void play(final FileInputStream inputStream) {
        try {
            if (mgr == null) {
                mgr = (AudioManager) MiChatApplication.getContext().getSystemService(Service.AUDIO_SERVICE);
            }
            this.inputStream = inputStream;

            // The listener registered earlier is told to stop before the new source is loaded.
            if (eventListener != null) {
                eventListener.onStop();
            }
            // Android only accepts the stream type before prepare, so it is set before reset and
            // prepare.
            player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            // Both branches set the same mode for the SDK level. They differ only in speakerphone:
            // off with a wired headset, on without one.
            if (isWiredHeadsetOn()) {
                if (Build.VERSION.SDK_INT >= 11) { // 3.0及以上
                    mgr.setMode(AudioManager.MODE_IN_COMMUNICATION);
                } else {
                    mgr.setMode(AudioManager.MODE_IN_CALL);
                }
                mgr.setSpeakerphoneOn(false);// 外放关闭
            } else {
                if (Build.VERSION.SDK_INT >= 11) { // 3.0及以上
                    mgr.setMode(AudioManager.MODE_IN_COMMUNICATION);
                } else {
                    mgr.setMode(AudioManager.MODE_IN_CALL);
                }
                mgr.setSpeakerphoneOn(true);// 外放开启
            }


            // reset brings a used player back to idle so that setDataSource is accepted. prepare
            // then blocks until the player is ready.
            player.reset();
            // The player reads from this descriptor, so the caller must keep the stream open while
            // it plays.
            player.setDataSource(inputStream.getFD());
            player.prepare();
            player.setLooping(false);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    player.seekTo(0);
                    player.start();
                    Log.i(TAG, "onPrepared");
                }
            });
            // Returning true marks the error as handled, so Android does not go on to call the
            // completion listener. The player is released here instead.
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Log.i(TAG, "onError---int i--" + i + "-----i1---" + i1);
                    MediaUtil.this.stop();
                    return true;
                }
            });

            // Starts playback every time a seek finishes, so seek() works as "play from the
            // start".
            player.setOnSeekCompleteListener(new OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mediaPlayer) {
                    Log.i(TAG, "onSeekComplete");
                    player.start();
                }
            });
        } catch (IOException e) {
            Log.e(TAG, "play error:" + e);
            stop();
        }
    }

    /**
     * Exceptions such as IllegalStateException from a released player are swallowed, and the
     * method reports false.
     */
    public boolean isPlaying() {
        try {
            if (player != null && player.isPlaying()) {
                Log.i(TAG, "isPlaying");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void seek() {
        try {
            if (player != null) {
                player.seekTo(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * stop, reset and release run in that order, then the field is set to null. After this the
     * null checks make isPlaying, seek and stop do nothing until getInstance builds a new player.
     */
    public void stop() {
        try {
            if (player != null) {
                player.stop();
                player.reset();
                player.release();
                player = null;
                Log.i(TAG, "stop");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the shared player for one created from the URL and returns its duration in
     * milliseconds. If create fails it returns -1 and leaves the current player as it was.
     */
    public long getDuration(String mp3Url) {
        MediaPlayer created = MediaPlayer.create(MiChatApplication.getContext(), Uri.parse(mp3Url));
        if (created == null) {
            return -1;
        }
        if (player != null) {
            player.release();
        }
        player = created;
        return player.getDuration();
    }

    // 切换扬声器
    public void changeToSpeaker() {
        try {
            // The time is taken only to log how long the switch took.
            long time = System.currentTimeMillis();
            // If no manager is cached yet, the call only fetches it, and the speakerphone setting
            // stays as it was.
            if (mgr == null) {
                mgr = (AudioManager) MiChatApplication.getContext().getSystemService(Service.AUDIO_SERVICE);
            } else {
                mgr.setSpeakerphoneOn(true); // 使用扬声器播放
            }
            Log.i(TAG, "changeToSpeaker time =  " + (System.currentTimeMillis() - time ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 切换手持
    public void changeToHeadset() {
        try {
            // As in changeToSpeaker, a first call only fetches the manager. Unlike
            // changeToReceiver, it leaves the audio mode unchanged.
            if (mgr == null) {
                mgr = (AudioManager) MiChatApplication.getContext().getSystemService(Service.AUDIO_SERVICE);
            } else {
                mgr.setSpeakerphoneOn(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 切换手持
    public void changeToReceiver() {
        try {
            long time = System.currentTimeMillis();
            // When the manager is already cached, this applies the same mode and speakerphone-off
            // state that play uses with a wired headset.
            if (mgr == null) {
                mgr = (AudioManager) MiChatApplication.getContext().getSystemService(Service.AUDIO_SERVICE);
            } else {
                if (Build.VERSION.SDK_INT >= 11) { // 3.0及以上
                    mgr.setMode(AudioManager.MODE_IN_COMMUNICATION);
                } else {
                    mgr.setMode(AudioManager.MODE_IN_CALL);
                }
                mgr.setSpeakerphoneOn(false);
            }
            Log.i(TAG, "changeToReceiver time =  " + (System.currentTimeMillis() - time ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs mgr to be set already. play fetches it just before calling this.
     */
    public boolean isWiredHeadsetOn() {
        return mgr.isWiredHeadsetOn();
    }


    /**
     * audio is the manager passed in, not the cached one. onspeaker picks the speaker or inside
     * values, and iscallestablish picks which stored keys are read.
     */
    public void setSpeakerMode(AudioManager audio, boolean onspeaker, boolean iscallestablish) {


        // During a call, the speaker and inside values come from four separate stored settings.
        if (iscallestablish) {
                /* 根据类型与通话中的模式获取路由 */
            int speakerMode = SPUtil.readSystemSettingSP(
                    SPUtil.SPEAKAUDIOMODECONFTYPE);
            int speakerAudioRoute = SPUtil.readSystemSettingSP(
                    SPUtil.SPEAKAUDIOROUTE);
            int insideMode = SPUtil.readSystemSettingSP(
                    SPUtil.INSIDEAUDIOMODECONFTYPE);
            int insideAudioRoute = SPUtil.readSystemSettingSP(
                    SPUtil.INSIDEAUDIOROUTE);

            if (onspeaker) {
                /* 设置 speaker模式 */
                if (audio.getMode() != speakerMode) {
                    audio.setMode(speakerMode);
                }

                /* 设置 speaker路由 */
                if (speakerAudioRoute == 0) {
                    audio.setSpeakerphoneOn(true);
                } else {
                    ILiveSDKManager.setForceUseWrapper(0, 1);
                }
            } else {
                /* 设置 inside模式 */
                if (audio.getMode() != insideMode) {
                    audio.setMode(insideMode);
                }

                /* 设置 inside路由 */
                if (insideAudioRoute == 0) {
                    audio.setSpeakerphoneOn(false);
                } else {
                    ILiveSDKManager.setForceUseWrapper(0, 0);
                }
            }


        } else {
                /* 根据类型与非通话中的模式获取路由 */
            int speakerMode = SPUtil.readSystemSettingSP(
                    SPUtil.INSIDEAUDIOMODECONFTYPE);
            int speakerAudioRoute = SPUtil.readSystemSettingSP(
                    SPUtil.INSIDEAUDIOROUTE);
            int insideMode = SPUtil.readSystemSettingSP(
                    SPUtil.INSIDEAUDIOMODECONFTYPE);
            int insideAudioRoute = SPUtil.readSystemSettingSP(
                    SPUtil.INSIDEAUDIOROUTE);

            if (onspeaker) {
                /* 设置 speaker模式 */
                if (audio.getMode() != speakerMode) {
                    audio.setMode(speakerMode);
                }

                /* 设置 speaker路由 */
                if (speakerAudioRoute == 0) {
                    audio.setSpeakerphoneOn(true);
                } else {
                    ILiveSDKManager.setForceUseWrapper(0, 1);
                }
            } else {
                /* 设置 inside模式 */
                if (audio.getMode() != insideMode) {
                    audio.setMode(insideMode);
                }

                /* 设置 inside路由 */
                if (insideAudioRoute == 0) {
                    audio.setSpeakerphoneOn(false);
                } else {
                    ILiveSDKManager.setForceUseWrapper(0, 0);
                }
            }
        }

    }
}
