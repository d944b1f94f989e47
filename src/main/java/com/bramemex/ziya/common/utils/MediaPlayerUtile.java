/*
 * Plays one audio source at a time through a single static MediaPlayer, reached through a lazily
 * created singleton that also holds the listener for start, stop and failure. openPlayer acts as a
 * toggle. When nothing is playing it creates the player if needed, loads the path, prepares it
 * synchronously and starts it; when something is playing it stops instead. stopPlayer releases the
 * player and clears the static field, so the next openPlayer builds a fresh one. setPlayerListener
 * must be called before either method, because both call the listener without a null check.
 */
package com.bramemex.ziya.common.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MediaPlayerUtile {

    private static MediaPlayerUtile mInstance;
    private static MediaPlayer mediaPlayer;
    private OnPlayerListener playerListener;

    public static MediaPlayerUtile getInstance() {
        if (mInstance == null) {
            synchronized (MediaPlayerUtile.class) {
                if (mInstance == null) {
                    mInstance = new MediaPlayerUtile();
                }
            }
        }
        return mInstance;
    }

    /**
     * Reads the shared static player and returns 0 when none exists, for example right after
     * stopPlayer.
     */
    public static int getCurrentPosition() {
        int currentPosition = 0;
        if (mediaPlayer != null) {
            currentPosition = mediaPlayer.getCurrentPosition();
        }
        return currentPosition;
    }

    //打开/播放
    public void openPlayer(String openPath, final MediaPlayer.OnCompletionListener completionListener, final MediaPlayer.OnErrorListener errorListener) {

        if (mediaPlayer == null) {

            mediaPlayer = new MediaPlayer();
        }

        // Calling this while playing stops the player through stopPlayer().
        if (null != mediaPlayer && !mediaPlayer.isPlaying()) {
            try {
                // The listener hears startPlayer before the source loads. If loading then fails,
                // it hears onException and then stopPlayer, through the call to stopPlayer below.
                playerListener.startPlayer();
                mediaPlayer.setDataSource(openPath);
                mediaPlayer.setVolume(0.7f, 0.7f);
                // Blocks the calling thread until the source is ready; an unreadable path throws
                // IOException here.
                mediaPlayer.prepare();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.setOnErrorListener(errorListener);
                mediaPlayer.start();

            } catch (IllegalArgumentException | IOException | IllegalStateException e) {
                playerListener.onException();
                stopPlayer();
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            stopPlayer();
        }
    }

    //关闭
    public void stopPlayer() {

        if (mediaPlayer != null) {
            try {
                // stop() is only called while playing, before reset() returns the player to idle.
                // The finally block always clears the field.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                // A released player can't be used again, which is why the field is cleared
                // afterwards and openPlayer creates a new one.
                mediaPlayer.release();
                playerListener.stopPlayer();
            } catch (IllegalArgumentException | IllegalStateException e) {
                playerListener.onException();
                e.printStackTrace();
            } finally {
                mediaPlayer = null;
            }
        } else {
            // With no player at all, the listener is still told stopPlayer.
            playerListener.stopPlayer();
        }
    }

    public void setPlayerListener(OnPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public interface OnPlayerListener {
        void startPlayer();

        void stopPlayer();

        void onException();
    }
}
