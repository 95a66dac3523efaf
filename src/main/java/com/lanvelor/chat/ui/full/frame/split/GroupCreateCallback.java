/*
 * Receives the result of a group creation request from the presenter. A failure shows the error as
 * a toast and reports code -1 with no group to the caller's callback. A success with a group
 * reports code 1 with that group, then makes the group the current recent and selects it in the
 * left pane.
 */
package com.lanvelor.chat.ui.full.frame.split;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.FNCallbackSimple;
import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.group.entity.MinGroup;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.lib.util.FNLog;

class GroupCreateCallback extends FNCallbackSimple<MinGroup> {

	final ChatUILeftPresenter presenter;
	private final FNCallback<MinGroup> callback;

	GroupCreateCallback(ChatUILeftPresenter presenter, FNCallback<MinGroup> callback) {
		this.presenter = presenter;
		this.callback = callback;
	}

	@Override
	public void onFail(int code, String error) {
		FNLog.toast(presenter.context, error);
		if (callback != null)
			callback.callback(-1, error, null);
	}

	@Override
	public void onSucc(MinGroup group) {
		handleGroupCreated(group);
	}

	public void handleGroupCreated(MinGroup groupInfo) {
		// With no caller callback or no group, success does nothing, and the new group is not
		// opened.
		if (callback != null) {
			if (groupInfo != null) {
				callback.callback(1, "", groupInfo);
				Recent recent = presenter.createGroupRecent(groupInfo.groupId);
				FNChat.get(RecentManager.class).updateRecent(recent);
				FNChat.get(RecentManager.class).setCurrentRecent(recent);
				presenter.leftView.selectRecentSingleChat();
			}
		}
	}

}
