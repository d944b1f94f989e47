/*
 * Plays one sound resource at a time on a loop through a single shared MediaPlayer, and StartPlay
 * stops and releases the previous player first.
 */
package com.zallero.findmee.newcall;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaUtils {


    private static MediaUtils instance = new MediaUtils();

    public static MediaUtils getInstance(){
        return instance;
    }
    private MediaPlayer mPlayer;

    public void StartPlay(Context context,int singId){
        StopPlay();
        try {
            // If create fails and returns null, the exception from setLooping is caught and
            // printed, so nothing plays.
            mPlayer = MediaPlayer.create(context, singId);
            mPlayer.setLooping(true);
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void StopPlay(){
        try {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
            }
        }catch (Exception e){
            e.printStackTrace();

        }
    }
}
