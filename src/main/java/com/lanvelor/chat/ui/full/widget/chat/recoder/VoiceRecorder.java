/*
 * Drives hold-to-talk recording from a button's touch events. handleTouch starts recording on
 * press, toggles a cancel state as the finger moves, and on release stops and either sends or
 * discards the recording. run is posted on the main handler every 150 ms to animate the microphone
 * and enforce the maximum length. The recording view sits in the caller's cover while a recording
 * lasts. Each started recording ends in stop, through release, cancel or the length limit, and
 * each of these resets the shared recording flag.
 */
package com.lanvelor.chat.ui.full.widget.chat.recoder;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.msg.MsgBuilder;
import com.lanvelor.chat.lib.sdk.msg.MsgManager;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.UIConfigFull;
import com.lanvelor.chat.ui.full.UIEnv;
import com.lanvelor.chat.ui.lib.tool.AudioRecorder;
import com.lanvelor.chat.ui.lib.util.DensityUtil;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.io.File;

/**
 * Hold to record, release to send: the voice goes to the current conversation of RecentManager. Sliding the
 * finger up cancels; a recording stops and is sent at UIConfigFull.max_msg_voice_length.
 */
public class VoiceRecorder implements Runnable {
    /**
     * Recordings shorter than this many milliseconds are discarded.
     */
    private static final int MIN_LENGTH = 1000;
    private static final int FRAME_TIME = 150;
    private static final int[] FRAMES = {
            R.drawable.fnchat_record_animate_01, R.drawable.fnchat_record_animate_02, R.drawable.fnchat_record_animate_03,
            R.drawable.fnchat_record_animate_04, R.drawable.fnchat_record_animate_05, R.drawable.fnchat_record_animate_06,
            R.drawable.fnchat_record_animate_07
    };

    private final Context context;
    private final RecordListener listener;
    /**
     * Main-looper handler, so run and the view updates it makes happen on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View recordView;
    private final ImageView micView;
    private final TextView hintView;
    private ViewGroup cover;
    private String path;
    private long startTime;
    private boolean recording = false;
    private boolean canceling = false;
    private int frame;

    public VoiceRecorder(Context context, RecordListener listener) {
        this.context = context;
        this.listener = listener;
        recordView = LayoutInflater.from(context).inflate(R.layout.fnchat_view_record, null);
        micView = (ImageView) recordView.findViewById(R.id.fnchat_iv_mic);
        hintView = (TextView) recordView.findViewById(R.id.fnchat_tv_recording_hint);
    }

    /** Touch of the hold-to-talk button; the recording view is shown in cover. */
    public boolean handleTouch(ViewGroup cover, View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start(cover);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored unless recording started, e.g. after a failed start.
                if (recording) {
                    // The threshold is relative to the button's top: more than 50 dp above it
                    // marks the recording as canceling, and moving back clears that.
                    setCanceling(event.getY() < -DensityUtil.dp2px(context, 50));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (recording) {
                    // Releasing while canceling discards the recording; otherwise it is sent.
                    stop(!canceling);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancel();
                return true;
            default:
                return false;
        }
    }

    /** Stops a recording without sending it. */
    public void cancel() {
        if (recording) {
            stop(false);
        }
    }

    @Override
    public void run() {
        if (!recording) {
            return;
        }
        // At the maximum length the recording ends as if released, so a finger in the canceling
        // zone still discards it.
        if (SystemClock.uptimeMillis() - startTime >= UIConfigFull.max_msg_voice_length) {
            listener.onRecordNotice();
            stop(!canceling);
            return;
        }
        // Seven frames at 150 ms each, so the animation loops about every 1.05 s.
        frame = (frame + 1) % FRAMES.length;
        micView.setImageResource(FRAMES[frame]);
        handler.postDelayed(this, FRAME_TIME);
    }

    private void start(ViewGroup cover) {
        // Each recording gets a new time-stamped file in the cache directory.
        path = new File(context.getCacheDir(), "fnchat_record_" + System.currentTimeMillis() + ".amr").getPath();
        // On failure no state changes, and the listener gets the reason text instead of a path.
        if (!AudioRecorder.getInstance().start(path)) {
            FNLog.toastCover(context, "录音失败，请检查麦克风权限");
            listener.onRecordFinish("录音失败");
            return;
        }
        recording = true;
        startTime = SystemClock.uptimeMillis();
        frame = 0;
        micView.setImageResource(FRAMES[0]);
        setCanceling(false);
        this.cover = cover;
        // A view can have only one parent, so it is first detached from any earlier cover.
        if (recordView.getParent() != null) {
            ((ViewGroup) recordView.getParent()).removeView(recordView);
        }
        cover.addView(recordView, new FrameLayout.LayoutParams(
                DensityUtil.dp2px(context, 150), DensityUtil.dp2px(context, 150), Gravity.CENTER));
        cover.setVisibility(View.VISIBLE);
        if (UIEnv.uiListener != null) {
            UIEnv.uiListener.onEvent("record_voice_start", null);
        }
        listener.onRecordStart();
        handler.postDelayed(this, FRAME_TIME);
    }

    private void setCanceling(boolean canceling) {
        this.canceling = canceling;
        hintView.setText(canceling ? R.string.release_to_cancel : R.string.move_up_to_cancel);
        hintView.setTextColor(canceling ? 0xFFFF5252 : Color.WHITE);
    }

    private void stop(boolean send) {
        // Removing the posted callback stops the animation and the length check from firing after
        // stop.
        handler.removeCallbacks(this);
        AudioRecorder.getInstance().stop();
        recording = false;
        cover.removeView(recordView);
        cover.setVisibility(View.GONE);
        if (UIEnv.uiListener != null) {
            UIEnv.uiListener.onEvent("record_voice_end", null);
        }
        // Length is measured from start to this call, e.g. 2500 ms is sent with a duration of 2
        // seconds after integer division.
        long length = SystemClock.uptimeMillis() - startTime;
        if (!send) {
            new File(path).delete();
            listener.onRecordCancel();
        } else if (length < MIN_LENGTH) {
            new File(path).delete();
            FNLog.toastCover(context, "说话时间太短");
            listener.onRecordNotice();
        } else {
            // The listener gets the path before the message is built and sent to the current
            // conversation.
            listener.onRecordFinish(path);
            Msg msg = MsgBuilder.createMsgVoice(FNChat.get(RecentManager.class).getCurrentRecent(),
                    path, (int) (length / 1000));
            FNChat.get(MsgManager.class).sendMsg(msg);
            listener.onRecordVoice();
        }
    }
}
