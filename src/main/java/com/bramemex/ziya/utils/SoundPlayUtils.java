/*
 * Plays two short notification sounds, one for a sent message and one for a new message, through
 * one SoundPool. init must run first: it keeps the context, loads both sounds under keys 1 and 2,
 * and sets isLoaded once loading completes. playSound picks the audio mode and stream from whether
 * a wired headset is plugged in, and switches the AudioManager mode. It then plays under transient
 * audio focus and puts the previous mode back. setMode is the HeadsetCallback hook that also
 * writes audioMode.
 */
package com.bramemex.ziya.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.event.HeadsetCallback;
import com.mm.framework.klog.KLog;

import java.util.HashMap;

//单例模式

public class SoundPlayUtils implements HeadsetCallback {


    private static SoundPlayUtils soundPlayUtils = null;


    SoundPool sp;
    HashMap<Integer, Integer> sounddata;

    Context mcontext;

    /**
     * Set by the load listener when any sample finishes; the load status is not checked.
     */
    Boolean isLoaded = false;

    /**
     * @functions 单例模式
     */
    public static SoundPlayUtils getInstance(){
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPlayUtils();
        }
        return soundPlayUtils;
    }

    //初始化加载铃声，一次即可。
    public void init(Context context){
        mcontext=context;
        // At most two sounds play at once, on the ring stream.
        sp = new SoundPool(2, AudioManager.STREAM_RING, 0);
        sounddata = new HashMap<Integer, Integer>();
        sounddata.put(1, sp.load(context, R.raw.send_message, 1));//加载我发送消息的铃声
        sounddata.put(2, sp.load(context, R.raw.new_message, 1));//加载新消息的铃声
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool sound, int sampleId, int status) {
                isLoaded = true;
            }
        });
    }

    /**
     * Recomputed from the headset state at the top of each playSound, so a value written by
     * setMode holds only until the next play.
     */
    int audioMode = AudioManager.MODE_RINGTONE;
    int streamMode = AudioManager.STREAM_RING;

    /**
     * 播放铃声
     * @param sound 1:我发送的 2:新消息
     * @param number
     *            播放的次数 -1：为循环播放 0 正常播放一次 1以上 播放次数为值+1
     */
    public void playSound(final int sound, final int number) {
        // mcontext comes from init; calling this before init fails because it is still null.
        final AudioManager am = (AudioManager) mcontext.getSystemService(Context.AUDIO_SERVICE);

        //  -----------获取 声音播放模式----------------
        if(!am.isWiredHeadsetOn())
        {
            audioMode = AudioManager.MODE_RINGTONE;
        }
        else
        {
            audioMode = AudioManager.MODE_IN_CALL;
        }
        // The previous mode is saved so that the final setMode restores it whether or not focus
        // was granted.
        final int previousMode = am.getMode();
        am.setMode(audioMode);
        if(audioMode == AudioManager.MODE_IN_CALL)
        {
            streamMode = AudioManager.STREAM_VOICE_CALL;
        }
        else if(audioMode == AudioManager.MODE_RINGTONE)
        {
            streamMode = AudioManager.STREAM_RING;
        }

        // 获取 当前播放 音轨
        final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
                {
                    // 暂时失去AudioFocus，需要快速恢复的场合
                    KLog.d(focusChange);
                }
                else if (focusChange == AudioManager.AUDIOFOCUS_LOSS)
                {
                    // 已经失去AudioFocus
                    KLog.d(focusChange);
                }
                else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
                {
                    // 暂时失去AudioFocus，但允许保持安静状态（混音）
                    KLog.d(focusChange);
                }
                else if (focusChange == AudioManager.AUDIOFOCUS_GAIN)
                {
                    // 已经获得AudioFocus
                    KLog.d(focusChange);
                }
            }
        };
        // Nothing plays unless focus is granted. Focus is given up right after play starts, not
        // when the sound ends.
        int focusResult = am.requestAudioFocus(focusListener, audioMode, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            float audioMaxVolumn = am.getStreamMaxVolume(streamMode);
            float volumnCurrent = am.getStreamVolume(streamMode);
            float volumeRatio = volumnCurrent / audioMaxVolumn;
            if (isLoaded) {
                // sound must be 1 or 2; any other key gets null from the map, and unboxing that
                // null throws.
                sp.play(sounddata.get(sound), 1, 1, 1, number, 1);
            } else {
                // Not loaded yet, so the sounds are loaded again instead of played, and this call
                // stays silent.
                init(mcontext);
            }
            am.abandonAudioFocus(focusListener);
        }
        am.setMode(previousMode);
    }

    //实现
    @Override
    public void setMode(int mode) {
        if (mode == 1) {
            audioMode = AudioManager.MODE_IN_COMMUNICATION;
        } else {
            audioMode = AudioManager.MODE_RINGTONE;
        }
    }
}
