/*
 * Receives the history fetched for one conversation and shows it in the owner's list if that
 * conversation is still the current one. Any other result code is shown to the user as a toast
 * with its description.
 */
package com.lanvelor.chat.ui.full.widget.chatdetail;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.util.List;

/**
 * 会话的历史消息
 */
class ChatHistoryCallback implements FNCallback<List<Msg>> {
	final ChatDetail owner;
	private final Recent recent;

	ChatHistoryCallback(ChatDetail owner, Recent recent) {
		this.owner = owner;
		this.recent = recent;
	}

	@Override
	public void callback(int code, String desc, List<Msg> msgs) {
		// Compares against the recent captured at fetch time, so a slow reply for an earlier
		// conversation can neither replace the list nor show a toast.
		if (!recent.equals(owner.recent))
			return;

		if (code == 1) {
			owner.listView.setMsgs(msgs);
		} else {
			FNLog.toast(owner.getContext(), desc);
		}
	}
}
