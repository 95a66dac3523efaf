/*
 * Issues the group and recent-conversation requests behind the left pane. Opening a one-to-one
 * chat or a created group builds a Recent, passes it to RecentManager.updateRecent and then makes
 * it current. Kicking and inviting turn the picked users into a list of uuids and hand it to
 * GroupManager, and the results go to callback classes that hold this presenter. Group creation
 * wraps the caller's callback so the new group can be opened once the request succeeds.
 */
package com.lanvelor.chat.ui.full.frame.split;

import android.content.Context;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.group.GroupManager;
import com.lanvelor.chat.lib.sdk.group.entity.MinGroup;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.recent.RecentBuilder;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;

import java.util.ArrayList;
import java.util.List;

public class ChatUILeftPresenter {

	Context context;
	ChatUILeftView leftView;

	public ChatUILeftPresenter(Context context, ChatUILeftView leftView) {
		this.context = context;
		this.leftView = leftView;
	}

	/**
	 * Called by GroupCreateCallback after a group is created; the recent goes through updateRecent
	 * before setCurrentRecent, the same order openUserChat uses.
	 */
	final Recent createGroupRecent(String groupId) {
		Recent recent = RecentBuilder.createRecentGroup(groupId);
		FNChat.get(RecentManager.class).updateRecent(recent);
		FNChat.get(RecentManager.class).setCurrentRecent(recent);
		return recent;
	}

	/**
	 * 打开单聊会话
	 */
	public void openUserChat(final String userId) {
		Recent recent = RecentBuilder.createRecentUser(userId);
		FNChat.get(RecentManager.class).updateRecent(recent);
		FNChat.get(RecentManager.class).setCurrentRecent(recent);
	}

	/**
	 * 踢人
	 * 
	 * @param groupId
	 * @param users
	 */
	public void kickMembers(String groupId, List<UserInfo> users) {
		// A null, empty or whitespace-only group id, or a null or empty user list, ends the call
		// without any request; inviteMembers applies the same checks.
		if (groupId == null || groupId.trim().length() == 0)
			return;

		if (users == null || users.size() == 0)
			return;

		// Only each user's uuid is sent, and duplicates in the input are kept as they are, so
		// three picked users give a list of three ids.
		List<String> userIds = new ArrayList<String>();
		for (UserInfo user : users) {
			userIds.add(user.uuid);
		}
		FNChat.get(GroupManager.class).kickMembers(groupId, userIds).setCallback(new KickMembersCallback(this));
	}

	/**
	 * 创建群会话
	 * 
	 * @param userIds
	 * @param callback
	 */
	public void createGroup(List<String> userIds, FNCallback<MinGroup> callback) {
		// No input checks here, since ChatUILeftView.createChat only reaches this with two or more
		// users.
		FNChat.get(GroupManager.class).createGroup(userIds).setCallback(new GroupCreateCallback(this, callback));
	}

	/**
	 * 邀请成员
	 * 
	 * @param groupId
	 * @param users
	 */
	public void inviteMembers(String groupId, List<UserInfo> users) {
		if (groupId == null || groupId.trim().length() == 0)
			return;

		if (users == null || users.size() == 0)
			return;

		List<String> userIds = new ArrayList<String>();
		for (UserInfo user : users) {
			userIds.add(user.uuid);
		}
		FNChat.get(GroupManager.class).inviteMembers(groupId, userIds).setCallback(new InviteMembersCallback(this));
	}

}
