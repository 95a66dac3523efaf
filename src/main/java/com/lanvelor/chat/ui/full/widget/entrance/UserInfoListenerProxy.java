package com.lanvelor.chat.ui.full.widget.entrance;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;

/**
 * Forwards message-list events to the panel: closing reopens the chat UI, user info opens a
 * private chat.
 */
class UserInfoListenerProxy implements MessageListListener {

    final EntranceManager panel;

	UserInfoListenerProxy(EntranceManager panel) {
        this.panel = panel;
    }

    @Override
	public void onClose() {
		panel.openChatUI();
	}

	@Override
	public void onUserInfo(UserInfo info, String sender) {
		panel.openPrivateChat(info, sender);
	}
	
}
