/*
 * open turns a path into a stream, and pcm decodes it to 16-bit PCM with a known frame count; both
 * shadows feed Robolectric from these. Player registers a MediaInfo with the sound's length under
 * the data source before calling super.setDataSource, which is where Robolectric looks it up, so
 * playback lasts as long as the real clip. Extractor registers one raw-audio track holding the
 * decoded samples and counts the bytes the app reads from it.
 */
package com.bramemex.ziya;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * The start command's phone: its media player and extractor know the audio files the app plays, its own sounds
 * (android.resource://, a raw resource's descriptor), the files it downloads or records and the http(s) addresses it plays
 * (read from where they point), with their real length and samples, read by the JDK's javax.sound (WAV, AU, AIFF).
 * Robolectric's know only what a test registers, and threw.
 */
public final class PhoneMedia {
    private PhoneMedia() {}

    /** The sound's samples as 16-bit little-endian PCM, with its rate and channels; null when it is no audio file the JDK reads. */
    static AudioInputStream pcm(InputStream in) throws IOException {
        try {
            // The whole input is buffered first, because AudioSystem needs a stream it can mark
            // and reset while it tries its readers.
            AudioInputStream sound = AudioSystem.getAudioInputStream(new ByteArrayInputStream(in.readAllBytes()));
            // Keeps the same rate and channels, at 16 bits, signed and little-endian, so a frame
            // is 2 bytes per channel, or 4 bytes for stereo.
            AudioFormat f = new AudioFormat(sound.getFormat().getSampleRate(), 16, sound.getFormat().getChannels(), true, false);
            byte[] samples = AudioSystem.getAudioInputStream(f, sound).readAllBytes();   // to its end where its header gives no length
            // The frame count comes from the byte count: 176400 bytes of stereo are 44100 frames,
            // one second at 44.1 kHz.
            return new AudioInputStream(new ByteArrayInputStream(samples), f, samples.length / f.getFrameSize());
        } catch (javax.sound.sampled.UnsupportedAudioFileException e) {
            return null;
        }
    }

    /** A file path, one of the app's raw sounds (android.resource://package/id) or an http(s) address (read from where it points); null for anything else. */
    static InputStream open(String path) throws IOException {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return new URL(path).openStream();
        }
        if (path.startsWith("android.resource://")) {
            return RuntimeEnvironment.getApplication().getResources().openRawResource(Integer.parseInt(Uri.parse(path).getLastPathSegment()));
        }
        // A missing file or a directory gives null, which callers treat as an unknown sound.
        return new File(path).isFile() ? new FileInputStream(path) : null;
    }

    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected void setDataSource(String path) throws IOException {
            // A null resource is allowed in try-with-resources and is not closed, and know skips a
            // null stream.
            try (InputStream in = open(path)) {
                know(DataSource.toDataSource(path), in);
            }
            super.setDataSource(path);
        }

        @Implementation
        @Override
        protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
            FileInputStream in = new FileInputStream(fd);   // not closed: the descriptor stays the app's
            // A raw resource's descriptor can start inside a larger file, so reading begins at
            // offset.
            in.getChannel().position(offset);
            // A known length that fits an int is read exactly, so the decoder stops at the sound's
            // end; otherwise the rest of the descriptor is read.
            know(DataSource.toDataSource(fd, offset, length), length > 0 && length < Integer.MAX_VALUE ? new ByteArrayInputStream(in.readNBytes((int) length)) : in);
            super.setDataSource(fd, offset, length);
        }

        @Implementation
        @Override
        protected void start() {
            super.start();
            System.out.println("(sound: " + getDuration() + " ms)");
        }

        /** The player knows the sound's length (it completes after it). */
        private static void know(DataSource source, InputStream in) throws IOException {
            AudioInputStream sound = in == null ? null : pcm(in);
            // Milliseconds are frames × 1000 / frame rate, so 88200 frames at 44100 give 2000; the
            // 0 means no preparation delay. A sound that cannot be read registers nothing.
            if (sound != null) addMediaInfo(source, new MediaInfo((int) (sound.getFrameLength() * 1000 / sound.getFormat().getFrameRate()), 0));
        }
    }

    @Implements(MediaExtractor.class)
    public static class Extractor extends ShadowMediaExtractor {
        private String path;
        /**
         * bytesPerSecond is set together with path when a sound is decoded, for example 44100
         * frames/s × 4 bytes = 176400. read adds up every byte read since this extractor was made.
         */
        private long bytesPerSecond, read;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            try (InputStream in = open(path)) {
                AudioInputStream sound = in == null ? null : pcm(in);
                if (sound != null) {
                    reset();   // it knows the file as it is now
                    addTrack(DataSource.toDataSource(path), MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW,
                            (int) sound.getFormat().getSampleRate(), sound.getFormat().getChannels()), sound.readAllBytes());
                    this.path = path;
                    bytesPerSecond = (long) sound.getFormat().getFrameRate() * sound.getFormat().getFrameSize();
                }
            } catch (IOException e) {
                // This override declares no checked exception, so a read failure is rethrown as an
                // unchecked one.
                throw new IllegalArgumentException(e);
            }
            super.setDataSource(path);
        }

        /** Says, at its end, how much of the sound was read (what the app decodes and plays). */
        @Implementation
        @Override
        protected int readSampleData(ByteBuffer buffer, int offset) {
            int n = super.readSampleData(buffer, offset);
            if (n > 0) read += n;
            else if (n < 0 && path != null) System.out.println("(sound " + path + ": " + read * 1000 / bytesPerSecond + " ms of samples read)");
            return n;
        }
    }
}
