/*
 * Forwards chat list events from the left pane. Starting a chat swaps the pane to the follow list.
 * Selecting a recent, tapping system messages or tapping a recent's more button is passed to the
 * left view's listener, and is dropped while that listener is null.
 */
package com.lanvelor.chat.ui.full.frame.split;

import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.widget.chatlist.ChatListViewListener;

// 会话列表监听
class ChatListListenerAdapter implements ChatListViewListener {

	final ChatUILeftView leftView;

	ChatListListenerAdapter(ChatUILeftView leftView) {
		this.leftView = leftView;
	}

	@Override
	public void onStartChat() {
		leftView.showFollowList();
	}

	@Override
	public void onRecentSelected(Recent recent) {
		if (leftView.listener != null)
			leftView.listener.onRecentSelected(recent);
	}

	@Override
	public void onSystemMsgClick() {
		if (leftView.listener != null)
			leftView.listener.onSystemMsgRequested();
	}

	@Override
	public void onRecentMoreClick(Recent recent) {
		if (leftView.listener != null)
			leftView.listener.onSettingRequested(recent);
	}

}
