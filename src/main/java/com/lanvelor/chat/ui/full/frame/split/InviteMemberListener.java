/*
 * Handles the invite member picker for one group id fixed at construction. Cancel returns to the
 * chat list and releases the picker. Selection returns to the chat list and asks the presenter to
 * invite the chosen users.
 */
package com.lanvelor.chat.ui.full.frame.split;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.ui.full.widget.pick.InviteMemberViewListener;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.util.List;

class InviteMemberListener implements InviteMemberViewListener {

	final ChatUILeftView leftView;
	private final String groupId;

	InviteMemberListener(ChatUILeftView leftView, String groupId) {
		this.leftView = leftView;
		this.groupId = groupId;
	}

	@Override
	public void onCancelClick() {
		leftView.showChatList();
		if (leftView.inviteMemberView != null) {
			leftView.inviteMemberView.release();
			leftView.inviteMemberView = null;
		}
	}

	@Override
	public void onSelectClick(List<UserInfo> users) {
		// An empty selection shows a toast but still falls through, and inviteMembers then returns
		// without a request because the list is empty.
		if (users != null && users.size() == 0)
			FNLog.toastCover(leftView.getContext(), "");
		leftView.showChatList();
		leftView.presenter.inviteMembers(groupId, users);
	}

}
