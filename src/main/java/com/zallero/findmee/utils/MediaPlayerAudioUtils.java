/*
 * play always stops and releases any earlier player first, then prepares the new source
 * asynchronously and starts it once prepared, so only one clip sounds at a time. When a clip ends,
 * the player is released before the listener runs. A source that fails to set up is released at
 * once, and its listener never hears of it.
 */
package com.zallero.findmee.utils;

import android.media.MediaPlayer;

import java.io.File;

/**
 * One shared MediaPlayer for short voice clips: play a URL or a file (the listener hears the end),
 * stop it.
 */
public class MediaPlayerAudioUtils {
    private static MediaPlayerAudioUtils instance;
    private MediaPlayer player;

    public static synchronized MediaPlayerAudioUtils getInstance() {
        if (instance == null) {
            instance = new MediaPlayerAudioUtils();
        }
        return instance;
    }

    public void play(File file, MediaPlayer.OnCompletionListener listener) {
        play(file.getAbsolutePath(), listener);
    }

    public void play(String path, MediaPlayer.OnCompletionListener listener) {
        stop(true);
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> {
                stop(true);
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            });
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stop(true);
        }
    }

    /**
     * Stops the clip; release frees the player (a new one is made by the next play).
     */
    public void stop(boolean release) {
        if (player == null) {
            return;
        }
        // stop on a player that never reached a playable state throws IllegalStateException; that
        // exception is printed and the release still runs.
        try {
            player.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (release) {
            player.release();
            player = null;
        }
    }
}
