/*
 * Handles the delete member picker for one group id fixed at construction. Cancel returns the left
 * pane to the chat list and releases the picker. Selection returns to the chat list and asks the
 * presenter to kick the chosen users.
 */
package com.lanvelor.chat.ui.full.frame.split;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.ui.full.widget.pick.DeleteMemberViewListener;

import java.util.List;

class DeleteMemberListener implements DeleteMemberViewListener {

	final ChatUILeftView leftView;
	private final String groupId;

	DeleteMemberListener(ChatUILeftView leftView, String groupId) {
		this.leftView = leftView;
		this.groupId = groupId;
	}

	@Override
	public void onCancelClick() {
		leftView.showChatList();
		if (leftView.deleteMemberView != null) {
			leftView.deleteMemberView.release();
			leftView.deleteMemberView = null;
		}
	}

	@Override
	public void onSelectClick(List<UserInfo> users) {
		// The picker is not released here; the next showDeleteMembers releases it before building
		// a new one.
		leftView.showChatList();
		leftView.presenter.kickMembers(groupId, users);
	}

}
