/*
 * Turns right-pane member requests into left-pane pickers: remove opens the delete member view and
 * add opens the invite member view for the given group. Both calls are skipped after the left view
 * has been released.
 */
package com.lanvelor.chat.ui.full.frame.split;

import com.lanvelor.chat.ui.full.widget.pick.PickUserItem;

import java.util.List;

class RightEventListener implements MembersListener {

	final ChatUIView view;

	RightEventListener(ChatUIView view) {
		this.view = view;
	}

	@Override
	public void onRemoveMembersClick(String groupId, List<PickUserItem> users) {
		if (view.leftView != null)
			view.leftView.showDeleteMembers(groupId, users);
	}

	@Override
	public void onAddMembersClick(String groupId, List<PickUserItem> users) {
		if (view.leftView != null)
			view.leftView.showInviteMembers(groupId, users);
	}

}
