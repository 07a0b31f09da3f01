// Stand-in for the MP3 recorder library (not served by any registry; the microphone is a device).
// start() creates or empties the file; stop() writes as many silent MPEG-1 Layer III frames as the
// recording lasted (at least one), so the file plays as silence of that length.
package com.czt.mp3recorder;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    // Frame header: MPEG-1 Layer III, no CRC, 128 kbit/s, 44100 Hz, mono. The zero bytes after it
    // hold no audio data, so each frame decodes to 1152 samples of silence.
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC4};
    private static final int FRAME_LENGTH = 144 * 128000 / 44100;

    private final File file;
    private boolean recording;
    private long startTime;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        new FileOutputStream(file).close();
        startTime = SystemClock.elapsedRealtime();
        recording = true;
    }

    public void startRecording() throws IOException {
        start();
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        long frames = Math.max(1, (SystemClock.elapsedRealtime() - startTime) * 44100 / 1152 / 1000);
        byte[] frame = new byte[FRAME_LENGTH];
        System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
        try {
            // The file stays empty until stop, unlike the library, which writes encoded audio
            // while recording.
            FileOutputStream out = new FileOutputStream(file);
            try {
                for (long i = 0; i < frames; i++) {
                    out.write(frame);
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean isRecording() {
        return recording;
    }
}
