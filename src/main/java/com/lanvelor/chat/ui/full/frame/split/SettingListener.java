/*
 * Handles events from the group settings panel for the recent it was built with. Back returns to
 * system messages if they were showing, else to the placeholder when no recent is held, else to
 * the chat detail. A removed recent refreshes the pane through refreshForRecent, and member add
 * and remove requests are forwarded with this recent's toId as the group id.
 */
package com.lanvelor.chat.ui.full.frame.split;

import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.widget.pick.PickUserItem;
import com.lanvelor.chat.ui.full.widget.setting.SettingGroupListener;

import java.util.List;

class SettingListener implements SettingGroupListener {

	final ChatUIRightView rightView;
	private final Recent recent;

	SettingListener(ChatUIRightView rightView, Recent recent) {
		this.rightView = rightView;
		this.recent = recent;
	}

	@Override
	public void onBack() {
		if (rightView.systemMsgShown) {
			rightView.showSystemMsgs();
		} else if (rightView.recent == null) {
			rightView.showEmptyPage();
		} else {
			rightView.showChatDetail();
		}
	}

	@Override
	public void onRecentRemoved(Recent selected) {
		rightView.refreshForRecent(selected);
	}

	@Override
	public void onRemoveMembersClick(List<PickUserItem> users) {
		// This recent is the one given to showSettingGroup, which need not match rightView.recent.
		if (rightView.viewListener != null)
			rightView.viewListener.onRemoveMembersClick(recent.toId, users);
	}

	@Override
	public void onAddMembersClick(List<PickUserItem> users) {
		if (rightView.viewListener != null)
			rightView.viewListener.onAddMembersClick(recent.toId, users);
	}

}
