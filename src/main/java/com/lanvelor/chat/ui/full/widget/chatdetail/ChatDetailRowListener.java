/*
 * Handles taps in a message row. A tap on an avatar or a nick looks up the sender by fromId and
 * reports it to the game's UI listener as a "click_user_head_in_chat_list" event.
 */
package com.lanvelor.chat.ui.full.widget.chatdetail;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.login.LoginManager;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.ui.full.UIEnv;

/**
 * 消息行的点击: 点头像、昵称通知游戏
 */
class ChatDetailRowListener implements ChatDetailListListener {
	final ChatDetail owner;

	ChatDetailRowListener(ChatDetail owner) {
		this.owner = owner;
	}

	@Override
	public void onAvatarClick(Msg msg) {
		UserInfo user = FNChat.get(LoginManager.class).getUserInfo(msg.fromId);
		// No event is sent when the sender is unknown or no UI listener is set.
		if (user != null && UIEnv.uiListener != null)
			UIEnv.uiListener.onEvent("click_user_head_in_chat_list", user);
	}

	@Override
	public void onNickClick(Msg msg) {
		onAvatarClick(msg);
	}

	@Override
	public void onNewMsgsClick() {
	}

	@Override
	public void onAtMsgsClick() {
	}
}
