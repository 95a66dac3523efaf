/*
 * Receives the send bar's events and the voice recorder's callbacks for a ChatDetail. Text is sent
 * as a text message to the owner's current conversation, and the result goes to ChatSendCallback.
 * Talk-button touches are handed to the owner's recorder, along with the owner's cover view.
 * Emoji, horn and recording callbacks have no action here.
 */
package com.lanvelor.chat.ui.full.widget.chatdetail;

import android.view.MotionEvent;
import android.view.View;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.msg.MsgBuilder;
import com.lanvelor.chat.lib.sdk.msg.MsgManager;
import com.lanvelor.chat.ui.full.widget.chat.emoji.Emojicon;
import com.lanvelor.chat.ui.full.widget.chat.recoder.RecordListener;
import com.lanvelor.chat.ui.full.widget.chat.sendbar.SendBarListener;

/**
 * 输入栏: 发送文字, 按住说话发送语音
 */
class ChatDetailSendListener implements SendBarListener, RecordListener {
	final ChatDetail owner;

	ChatDetailSendListener(ChatDetail owner) {
		this.owner = owner;
	}

	@Override
	public void onTextSend(String text) {
		// System-message mode has no conversation to send to, so the text is dropped.
		if (owner.recent == null)
			return;
		FNChat.get(MsgManager.class).sendMsg(MsgBuilder.createMsgText(owner.recent, text))
				.setCallback(new ChatSendCallback(owner));
	}

	@Override
	public boolean onSendBarTouch(View view, MotionEvent motionEvent) {
		// Returning false when there is no conversation makes ChannelSendBar ignore the rest of
		// the gesture, so no recording starts.
		return owner.recent != null && owner.recorder.handleTouch(owner.cover, view, motionEvent);
	}

	@Override
	public void onEmojiSelected(Emojicon emoji) {
	}

	@Override
	public void onSendHorn(boolean vip, String text) {
	}

	@Override
	public void onRecordStart() {
	}

	@Override
	public void onRecordCancel() {
	}

	@Override
	public void onRecordFinish(String path) {
	}

	@Override
	public void onRecordVoice() {
	}

	@Override
	public void onRecordNotice() {
	}
}
