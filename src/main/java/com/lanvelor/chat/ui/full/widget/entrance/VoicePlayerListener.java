/*
 * Listens to one voice message's playback, sends play start and end events to UIEnv.uiListener,
 * and on completion chains to the next queued voice.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.ui.full.UIEnv;
import com.lanvelor.chat.ui.lib.tool.AudioPlayer;
import com.lanvelor.chat.ui.lib.util.FNLog;

class VoicePlayerListener implements AudioPlayer.AudioPlayerListener {

    final VoicePlayManager manager;
	/**
	 * Starts as true, so a stop or failure before onStart sends no end event.
	 */
	boolean finished;
	Msg msg;


	VoicePlayerListener(VoicePlayManager manager,Msg msg) {
        this.manager = manager;
        finished = true;
        this.msg = msg;
    }

    @Override
	public void onStart() {
		finished = false;
		FNLog.i("play start");
		
		if(UIEnv.uiListener != null) {
			UIEnv.uiListener.onEvent("play_voice_start", null);
		}
		finished = false;
	}

	@Override
	public void onStop() {
		FNLog.i("play stop==threadID=="+Thread.currentThread().getId());
		
		// Setting finished afterwards means only the first of stop, fail or completion after a
		// start sends the end event.
		if(!finished && UIEnv.uiListener != null) {
			UIEnv.uiListener.onEvent("play_voice_end", null);
		}
		finished = true;
	}

	@Override
	public void onFail() {
		FNLog.i("play fail");
		
		if(!finished && UIEnv.uiListener != null) {
			UIEnv.uiListener.onEvent("play_voice_end", null);
		}
		finished = true;
	}

	@Override
	public void onCompletion() {
		FNLog.i("play end"+"==threadID=="+Thread.currentThread().getId());
		
		if(!finished && UIEnv.uiListener != null) {
			UIEnv.uiListener.onEvent("play_voice_end", null);
		}
		finished = true;
		// The player is stopped before the next message is played. playVoice then installs a new
		// listener for that message, and the size check keeps remove off an empty queue.
		AudioPlayer.getInstance().stop();
		if (VoiceMsgQueue.getInstance().size() > 0) {
			manager.playVoice(VoiceMsgQueue.getInstance().remove());
		}
	}
}
