/*
 * Stand-in for AudioRecorder of the UI helper library (com.lanvelor.chat.ui.lib), which cannot be had:
 * a small working replacement with only the members the plug-in calls. It records through MediaRecorder.
 */
package com.lanvelor.chat.ui.lib.tool;

import android.media.MediaRecorder;

/** Records the microphone into one file at a time. */
public class AudioRecorder {
    private static final AudioRecorder INSTANCE = new AudioRecorder();

    private MediaRecorder recorder;

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isRecording() {
        return recorder != null;
    }

    /** Starts recording into the file at path; false when the recorder could not start. */
    public synchronized boolean start(String path) {
        stop();
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            r.setOutputFile(path);
            r.prepare();
            r.start();
        } catch (Exception e) {
            r.release();
            return false;
        }
        recorder = r;
        return true;
    }

    /** Stops recording and closes the file; does nothing when idle. */
    public synchronized void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stopped too soon after start: the file holds no sound
        }
        recorder.release();
        recorder = null;
    }
}
