/*
 * Callback for the chatTo call made from the user card. It holds the manager but ignores every
 * result code, description and data.
 */
package com.lanvelor.chat.ui.full.dialog;

import com.lanvelor.chat.sdk.kit.ChatBack;
import com.lanvelor.chat.sdk.kit.ChatParam;

class ChatBackListener implements ChatBack {
	final ChannelDialogManager manager;

	ChatBackListener(ChannelDialogManager manager) {
		this.manager = manager;
	}

	@Override
	public void onBack(int code, String desc, ChatParam data) {

	}
}
