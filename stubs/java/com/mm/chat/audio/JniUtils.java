// Stand-in for the maker's native MP3 decoder (com.mm.chat.audio): decodes with MediaExtractor/MediaCodec into mono 16-bit samples; -1 when the file can't be opened.
package com.mm.chat.audio;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class JniUtils {
    private static final long TIMEOUT_US = 10000;

    private MediaExtractor extractor;
    private MediaCodec codec;
    private int sampleRate;
    private int channels = 1;
    private boolean inputDone;
    private boolean outputDone;
    private short[] pending = new short[0];
    private int pendingPos;

    /** Opens the file from startMs on; 0 when ready, -1 when it holds no decodable audio. */
    public int initAudioPlayer(String path, int startMs) {
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    if (startMs > 0) {
                        extractor.seekTo(startMs * 1000L, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    }
                    codec = MediaCodec.createDecoderByType(mime);
                    codec.configure(format, null, null, 0);
                    codec.start();
                    return 0;
                }
            }
        } catch (Exception e) {
            closeAduioFile();
            return -1;
        }
        closeAduioFile();
        return -1;
    }

    public int getAudioSamplerate() {
        return sampleRate;
    }

    /** Fills buf with up to size mono samples; the count given, 0 at the end of the file. */
    public int getAudioBuf(short[] buf, int size) {
        int count = 0;
        try {
            while (count < size && codec != null) {
                if (pendingPos < pending.length) {
                    int n = Math.min(size - count, pending.length - pendingPos);
                    System.arraycopy(pending, pendingPos, buf, count, n);
                    pendingPos += n;
                    count += n;
                } else if (outputDone || !decodeMore()) {
                    break;
                }
            }
        } catch (Exception e) {
            return count > 0 ? count : -1;
        }
        return count;
    }

    /** Feeds the decoder and takes one block of output into pending; false at the end. */
    private boolean decodeMore() {
        if (!inputDone) {
            int in = codec.dequeueInputBuffer(TIMEOUT_US);
            if (in >= 0) {
                ByteBuffer input = codec.getInputBuffer(in);
                int read = extractor.readSampleData(input, 0);
                if (read < 0) {
                    codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    inputDone = true;
                } else {
                    codec.queueInputBuffer(in, 0, read, extractor.getSampleTime(), 0);
                    extractor.advance();
                }
            }
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
        if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            MediaFormat format = codec.getOutputFormat();
            channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        } else if (out >= 0) {
            ByteBuffer output = codec.getOutputBuffer(out);
            output.position(info.offset);
            output.limit(info.offset + info.size);
            ShortBuffer samples = output.order(ByteOrder.nativeOrder()).asShortBuffer();
            int frames = samples.remaining() / Math.max(1, channels);
            short[] mono = new short[frames];
            for (int f = 0; f < frames; f++) {
                int sum = 0;
                for (int c = 0; c < channels; c++) {
                    sum += samples.get(f * channels + c);
                }
                mono[f] = (short) (sum / channels);
            }
            pending = mono;
            pendingPos = 0;
            codec.releaseOutputBuffer(out, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                outputDone = true;
            }
        }
        return !outputDone || pendingPos < pending.length;
    }

    public void closeAduioFile() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception ignored) {
            }
            codec.release();
            codec = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }
}
