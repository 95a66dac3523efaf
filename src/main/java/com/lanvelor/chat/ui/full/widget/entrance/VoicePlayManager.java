/*
 * Decides whether a voice message can be played now, must wait, or still needs its file. Playback
 * starts on one worker thread through VoicePlayTask. A VoicePlayerListener bound to the message
 * reports start and end and pulls the next entry from VoiceMsgQueue on completion. stop empties
 * that queue and halts the player.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.msg.MsgManager;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgDir;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachVoice;
import com.lanvelor.chat.ui.lib.tool.AudioPlayer;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class VoicePlayManager {

    private static final VoicePlayManager INSTANCE = new VoicePlayManager();

    /**
     * A single worker thread starts plays one at a time, away from the caller's thread.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The last play handed to the worker; the player counts as busy until it has started.
     */
    private static Future<?> starting;

	private VoicePlayManager() {
	}

	public static VoicePlayManager getInstance() {
		return INSTANCE;
	}

	public void playVoice(Msg msg) {
		MsgAttachVoice voiceAttach = (MsgAttachVoice) msg.attach;
		boolean needPlay = false;
		// 接收消息必须保存
		if (msg.direct == MsgDir.RECEIVE) {
			// A received voice without its attachment starts a download and is not played now. The
			// message is saved in both cases.
			if (msg.hasDownloadAttach()) {
				needPlay = true;

			} else {
				msg.downloadAttach();
			}

			FNChat.get(MsgManager.class).saveMsg(msg);

		} else {
			// Sent voices play only from an existing local file; otherwise the call just logs and
			// returns.
			if (voiceAttach.isLocalFileExist()) {
				needPlay = true;
			} else {
				FNLog.i("voice not exist: " + voiceAttach);
			}
		}

		if (needPlay) {
			// The player counts as busy while playing or while the last start task is unfinished.
			// The listener is set before submitting so the new play reports to this message's
			// listener, and a busy player sends the message to the queue instead.
			if (!AudioPlayer.getInstance().isPlaying() && (starting == null || starting.isDone())) {
				AudioPlayer.getInstance().setListener(new VoicePlayerListener(this, msg));

				starting = executor.submit(new VoicePlayTask(this, voiceAttach));

			} else {
				VoiceMsgQueue.getInstance().add(msg);
			}
		}
	}

	/**
	 * The queue is cleared first, so no waiting message is left to play after the current one
	 * stops.
	 */
	public void stop() {
		VoiceMsgQueue.getInstance().clear();
		if (AudioPlayer.getInstance().isPlaying()) {
			AudioPlayer.getInstance().stop();
		}
	}
}
