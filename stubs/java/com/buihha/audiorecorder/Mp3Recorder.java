// Stand-in for com.buihha.audiorecorder.Mp3Recorder (native LAME): records a WAV file, not MP3, through the com.czt stand-in.
// The file under the given name holds 16 kHz mono 16-bit PCM with a RIFF header.
package com.buihha.audiorecorder;

import com.czt.mp3recorder.MP3Recorder;

import java.io.File;
import java.io.IOException;

public class Mp3Recorder {
    private MP3Recorder recorder;

    public void startRecording(String dir, String fileName) throws IOException {
        stopRecording();
        recorder = new MP3Recorder(new File(dir, fileName));
        recorder.start();
    }

    public void stopRecording() {
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
    }
}
