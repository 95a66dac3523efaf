/*
 * Handles the follow list in the left pane. Cancel returns to the chat list and releases the
 * follow list. Selecting one or more users returns to the chat list and creates a one-to-one or
 * group chat, while an empty or null selection only shows a toast.
 */
package com.lanvelor.chat.ui.full.frame.split;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.ui.full.widget.pick.FollowListViewListener;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.util.List;

// 关注列表监听
class FollowListListener implements FollowListViewListener {

	final ChatUILeftView leftView;

	FollowListListener(ChatUILeftView leftView) {
		this.leftView = leftView;
	}

	@Override
	public void onCancelClick() {
		leftView.showChatList();
		if (leftView.followListView != null) {
			leftView.followListView.release();
			leftView.followListView = null;
		}
	}

	@Override
	public void onSelectClick(List<UserInfo> users) {
		if (users != null && users.size() > 0) {
			leftView.showChatList();
			leftView.createChat(users, new FollowGroupCallback(this));
		} else {
			FNLog.toastCover(leftView.getContext(), "");
		}
	}

}
