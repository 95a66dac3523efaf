/*
 * Stand-in for AudioPlayer of the UI helper library (com.lanvelor.chat.ui.lib), which cannot be had:
 * a small working replacement with only the members the plug-in calls. It plays through MediaPlayer.
 */
package com.lanvelor.chat.ui.lib.tool;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one local file at a time. The listener hears onStart when playback begins, then exactly one
 * of onCompletion, onStop or onFail; it hears them on the main thread.
 */
public class AudioPlayer {

    public interface AudioPlayerListener {
        void onStart();

        void onStop();

        void onFail();

        void onCompletion();
    }

    private static final int START = 0;
    private static final int STOP = 1;
    private static final int FAIL = 2;
    private static final int COMPLETION = 3;

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private AudioPlayerListener listener;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void setListener(AudioPlayerListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isPlaying() {
        return player != null;
    }

    /** Stops what plays and plays the file; may be called from any thread. */
    public synchronized void play(String localPath) {
        stop();
        final MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(localPath);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    finish(p, COMPLETION);
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer p, int what, int extra) {
                    finish(p, FAIL);
                    return true;
                }
            });
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            mp.release();
            send(FAIL);
            return;
        }
        player = mp;
        send(START);
    }

    /** Stops playback; does nothing when idle. */
    public synchronized void stop() {
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
        }
        player.release();
        player = null;
        send(STOP);
    }

    private synchronized void finish(MediaPlayer mp, int event) {
        if (player != mp) {
            return;
        }
        player.release();
        player = null;
        send(event);
    }

    private void send(final int event) {
        final AudioPlayerListener l = listener;
        if (l == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (event) {
                    case START: l.onStart(); break;
                    case STOP: l.onStop(); break;
                    case FAIL: l.onFail(); break;
                    default: l.onCompletion(); break;
                }
            }
        });
    }
}
