/*
 * Runnable run on VoicePlayManager's worker thread that starts the shared AudioPlayer on the voice
 * attachment's local path.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachVoice;
import com.lanvelor.chat.ui.lib.tool.AudioPlayer;

class VoicePlayTask implements Runnable {

    final VoicePlayManager manager;
	private final MsgAttachVoice voice;

	VoicePlayTask(VoicePlayManager manager, MsgAttachVoice voice) {
        this.manager = manager;
        this.voice = voice;
    }

    @Override
	public void run() {
		AudioPlayer.getInstance().play(voice.path);
	}

}
