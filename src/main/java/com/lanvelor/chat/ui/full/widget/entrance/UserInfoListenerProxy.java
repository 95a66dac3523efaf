package com.lanvelor.chat.ui.full.widget.entrance;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;

/**
 * Forwards message-list events to the panel: an item click reopens the chat UI, a user click
 * opens a private chat.
 */
class UserInfoListenerProxy implements MessageListListener {

    final EntranceManager panel;

	UserInfoListenerProxy(EntranceManager panel) {
        this.panel = panel;
    }

    @Override
	public void onItemClick() {
		panel.openChatUI();
	}

	@Override
	public void onUserClick(UserInfo info, String sender) {
		panel.openPrivateChat(info, sender);
	}
	
}
