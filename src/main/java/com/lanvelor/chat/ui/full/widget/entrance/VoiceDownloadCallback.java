/*
 * Result handler for a voice attachment download. It asks the panel to play the message once the
 * file is available and otherwise only logs.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.ui.lib.util.FNLog;

class VoiceDownloadCallback implements FNCallback<Msg> {

    final EntranceManager panel;
	private final Msg msg;

	VoiceDownloadCallback(EntranceManager panel, Msg msg) {
        this.panel = panel;
        this.msg = msg;
    }

    @Override
	public void callback(int code, String errMsg, Msg rst) {
		if (code == 1) {
			panel.playVoiceIfNeeded(msg);
		} else if (code == -1 && errMsg.equals("attach is exist")) {
			panel.playVoiceIfNeeded(msg);
		} else {
			FNLog.i("语音消息下载失败自动播放失败");
		}
	}

}
