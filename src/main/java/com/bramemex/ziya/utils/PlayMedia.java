/*
 * Plays bundled raw sounds through one shared static MediaPlayer and adjusts where and how loud
 * the device plays audio. play() reuses or creates that player, loops the two call-wait sounds
 * until stop() is called, and lets every other sound stop itself on completion. stop() releases
 * the player and clears the field, so the next play() builds a fresh one. The volume helpers
 * choose a stream from the current audio mode, and the routing helpers act only while a player
 * exists, sharing one AudioManager fetched on first use.
 */
package com.bramemex.ziya.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.mm.framework.klog.KLog;

public class PlayMedia {
    static String TAG = "PlayMedia";
    private static MediaPlayer mediaPlayer = null;
    public static String CALL_FILE_NAME = "raw/call_wait.mp3";
    public static String CALLER_FILE_NAME = "raw/called_wait.mp3";
    public static String SEND_MSG_FILE_NAME = "raw/send_message.mp3";
    public static String RECEIVE_MSG_FILE_NAME =  "raw/new_message.mp3";

    /**
     * Resource ids that play() takes; the two call-wait ids also decide looping there.
     */
    public static int CALL_WAIT = R.raw.call_wait;
    public static int CALLED_WAIT = R.raw.called_wait;
    public static int SEND_MESSAGE = R.raw.send_message;
    public static int NEW_MESSAGE = R.raw.new_message;

    /**
     * Takes a raw resource id, not a file name. An existing player is reset before setDataSource,
     * so a second play() while the player is still alive replaces the sound it was playing.
     */
    public static synchronized void play(int fileName) {
        try {
            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
            else
                mediaPlayer.reset();
            // A raw resource sits inside the packaged app, so its descriptor comes with a start
            // offset and length, and setDataSource needs both to read only that sound.
            AssetFileDescriptor afd = MiChatApplication.getContext().getResources().openRawResourceFd(fileName);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // prepare() blocks until the player is ready, which is why seekTo and start can follow
            // directly with no prepared listener.
            mediaPlayer.prepare();


            // Call-wait tones loop until stop() is called from outside; every other sound plays
            // once, and its completion handler calls stop(), which releases the player.
            if (fileName == CALL_WAIT || fileName == CALLED_WAIT) {
                mediaPlayer.setLooping(true);
                WriteLogFileUtil.writeFileToSD(TAG, "--" + fileName);
            } else {
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.d(TAG, "播放完毕");
                        WriteLogFileUtil.writeFileToSD(TAG, "--setOnCompletionListener");
                        PlayMedia.stop();
                    }
                });
            }

            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener; stop() still releases the player.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.d(TAG, "播放错误");
                    mediaPlayer.reset();
                    PlayMedia.stop();
                    WriteLogFileUtil.writeFileToSD(TAG, "setOnErrorListener");
                    return true;
                }
            });

            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a missing player gives false; once play() has created a player, this returns true until
     * stop() clears the field.
     */
    public static boolean isPlaying() {
        boolean isPlaying = true;
        if (mediaPlayer == null) {
            Log.i(TAG, "isPlaying = false");
            isPlaying = false;
        } else if (mediaPlayer.isPlaying()) {
            Log.i(TAG, "isPlaying = true");
            isPlaying = true;
        }
        return isPlaying;
    }

    public static void stop() {
        try {
            // MediaPlayer is stopped, reset and then released in that order; clearing the field
            // afterwards makes isPlaying() and the routing helpers see no player.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                Log.i(TAG, "stop");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Steps the stream chosen by getCurrVoiceType and shows the system volume bar. A raise is
     * skipped at the top: at volume 7 of max 7, 7 + 1 > 7, so nothing changes, while at 6 it goes
     * to 7.
     */
    public static void setCallUpVolume(AudioManager audio) {
        int curtype = getCurrVoiceType(audio);
        int currvolume = audio.getStreamVolume(curtype);
        int maxvolume = audio.getStreamMaxVolume(curtype);
        KLog.e("playmedia","setCallUpVolume----curtype----"+curtype+"----currvolume----"+currvolume+"----maxvolume----"+maxvolume);
        if (audio.getStreamVolume(curtype) + 1 <= audio.getStreamMaxVolume(curtype)) {
            audio.adjustStreamVolume(curtype, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
    }

    public static void setCallDownVolume(AudioManager audio) {
        int curtype = getCurrVoiceType(audio);
        int currvolume = audio.getStreamVolume(curtype);

        KLog.e("playmedia","setCallDownVolume----curtype----"+curtype+"----currvolume----"+currvolume);
        if (audio.getStreamVolume(curtype) >= 0) {
            audio.adjustStreamVolume(curtype, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * Maps the AudioManager mode to a stream type: normal mode (0) gives the music stream (3),
     * ringtone mode (1) the ring stream (2), and in-call (2) or in-communication (3) the
     * voice-call stream (0). Any other mode falls back to 3.
     */
    public static int getCurrVoiceType(AudioManager audio) {
        int modetype = audio.getMode();
        int resulttype = 3;
        switch (modetype) {
            case 0:
                resulttype = 3;///正常 模式
                break;

            case 1:
                resulttype = 2;//铃声播放模式
                break;
            case 2:
            case 3://通话模式
                resulttype = 0;
                break;
        }

        return resulttype;
    }


    /**
     * Unlike the call helpers, these two always step the music stream, whatever the mode.
     */
    public static void setUpVolume(AudioManager audio){
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public static void setDownVolume(AudioManager audio){
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

    }

    /**
     * Cached AudioManager shared by the three routing methods, taken from the application context
     * on first use.
     */
    private static AudioManager mgr = null;
    public static void changeToSpeaker(){
        if (PlayMedia.isPlaying()) {
            if (mgr == null) {
                mgr = (AudioManager) MiChatApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
            }
            if (mgr != null) {
                mgr.setMode(AudioManager.MODE_NORMAL);

                mgr.setSpeakerphoneOn(true); // 打开扬声器
            }
        }
    }

    public static void changeToHeadset(){
        if (PlayMedia.isPlaying()) {
            if (mgr == null) {
                mgr = (AudioManager) MiChatApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
            }
            if (mgr != null) {
                mgr.setSpeakerphoneOn(false);// 关闭扬声器
            }
        }
    }

    /**
     * Turns the speakerphone off and switches to a call mode so that audio comes from the
     * earpiece; MODE_IN_COMMUNICATION exists from API 11, and older devices get MODE_IN_CALL.
     */
    public static void changeToReceiver(){
        if (PlayMedia.isPlaying()) {
            if (mgr == null) {
                mgr = (AudioManager) MiChatApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
            }
            if (mgr != null) {
                mgr.setSpeakerphoneOn(false); // 关闭扬声器

                // 把声音设定成Earpiece（听筒）出来，设定为正在通话中
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    mgr.setMode(AudioManager.MODE_IN_COMMUNICATION);
                } else {
                    mgr.setMode(AudioManager.MODE_IN_CALL);
                }
            }
        }
    }

}
