/*
 * Hosts the left pane of the split chat frame, which holds one child at a time: the recent chat
 * list, the follow list for starting a chat, or the invite or delete member picker. Each show
 * method removes all children and adds its own view. The follow list and the pickers are rebuilt
 * each time they are shown, and any earlier instance is released first. The inviteShown and
 * deleteShown flags turn a repeated invite or delete request into a return to the chat list.
 * Listener classes in this package hold this view and use its package-private fields, and
 * release() frees the chat list presenter and every picker on exit.
 */
package com.lanvelor.chat.ui.full.frame.split;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.group.entity.MinGroup;
import com.lanvelor.chat.lib.sdk.login.entity.MinUser;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.full.widget.chatlist.ChatListView;
import com.lanvelor.chat.ui.full.widget.chatlist.ChatListViewListener;
import com.lanvelor.chat.ui.full.widget.pick.DeleteMemberView;
import com.lanvelor.chat.ui.full.widget.pick.FollowListView;
import com.lanvelor.chat.ui.full.widget.pick.InviteMemberView;
import com.lanvelor.chat.ui.full.widget.pick.PickUserItem;

import java.util.ArrayList;
import java.util.List;

public class ChatUILeftView extends FrameLayout {

	/**
	 * Set by the show method of the picker last asked for, and cleared by showChatList and
	 * showFollowList.
	 */
	private boolean inviteShown = false; // 是否显示邀请成员列表
	private boolean deleteShown = false; // 是否显示删除成员列表

	private ChatListView chatListView;
	FollowListView followListView;
	InviteMemberView inviteMemberView;
	DeleteMemberView deleteMemberView;
	/**
	 * Field initializers run after the FrameLayout constructor, so getContext() already returns
	 * the context here.
	 */
	ChatUILeftPresenter presenter = new ChatUILeftPresenter(getContext(), this);

	LeftViewListener listener;

	public ChatUILeftView(Context context) {
		super(context);
		init();
	}

	public ChatUILeftView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		chatListView = new ChatListView(getContext());
		// chatListListener is declared further down, but as a field initializer it is assigned
		// before the constructor body calls init(), so it is not null here.
		chatListView.setViewListener(chatListListener);

		// Clears any child before adding the chat list, so the chat list is the only child.
		removeAllViews();
		addView(chatListView);
	}

	/**
	 * 显示近聊列表
	 */
	final void showChatList() {
		// release() nulls chatListView, so a chat list shown after release is rebuilt and wired to
		// the same adapter.
		if (chatListView == null) {
			chatListView = new ChatListView(getContext());
			chatListView.setViewListener(chatListListener);
		}
		removeAllViews();
		addView(chatListView);

		inviteShown = false;
		deleteShown = false;
	}

	/**
	 * 显示关注列表
	 */
	final void showFollowList() {
		// A new follow list is built on each call, and the old one is released before it is
		// replaced.
		if (followListView != null) {
			followListView.release();
			followListView = null;
		}
		followListView = new FollowListView(getContext());
		followListView.setViewListener(new FollowListListener(this));
		removeAllViews();
		addView(followListView);

		inviteShown = false;
		deleteShown = false;
	}

	// 退出时需要释放的资源
	public void release() {
		if (chatListView != null) {
			chatListView.stopPresenter();
			chatListView = null;
		}

		if (followListView != null) {
			followListView.release();
			followListView = null;
		}

		if (inviteMemberView != null) {
			inviteMemberView.release();
			inviteMemberView = null;
		}

		if (deleteMemberView != null) {
			deleteMemberView.release();
			deleteMemberView = null;
		}
	}

	/**
	 * 显示邀请成员界面
	 * 
	 * @param groupId
	 * @param users
	 */
	public void showInviteMembers(String groupId, final List<PickUserItem> users) {
		// A second invite request while the invite picker is marked shown returns to the chat list
		// instead of reopening the picker.
		if (inviteShown) {
			showChatList();
			return;
		}

		inviteShown = true;
		deleteShown = false;
		if (groupId == null || groupId.trim().length() == 0)
			return;

		if (inviteMemberView != null) {
			inviteMemberView.release();
			inviteMemberView = null;
		}

		// Only items that carry a user add their uuid, and these ids go to the picker through
		// setExistingUsers.
		List<String> userIds = new ArrayList<String>();
		for (PickUserItem userItem : users) {
			if (userItem.user != null)
				userIds.add(userItem.user.uuid);
		}

		inviteMemberView = new InviteMemberView(getContext());
		inviteMemberView.setExistingUsers(userIds);
		inviteMemberView.setViewListener(new InviteMemberListener(this, groupId));
		// The listener is set before loadFirstPage, so the picker already has its listener when
		// its first load starts.
		inviteMemberView.loadFirstPage();

		removeAllViews();
		addView(inviteMemberView);
	}

	/**
	 * 显示删除成员界面
	 * 
	 * @param groupId
	 * @param users
	 */
	public void showDeleteMembers(String groupId, List<PickUserItem> users) {
		// Uses the same toggle as showInviteMembers; in addition, a null or empty user list ends
		// the call after the flags are updated, and the current child stays.
		if (deleteShown) {
			showChatList();
			return;
		}

		deleteShown = true;
		inviteShown = false;
		if (groupId == null || groupId.trim().length() == 0)
			return;
		if (users == null || users.size() == 0)
			return;

		if (deleteMemberView != null) {
			deleteMemberView.release();
			deleteMemberView = null;
		}

		deleteMemberView = new DeleteMemberView(getContext());
		// Unlike the invite picker, the delete picker gets the PickUserItem list itself rather
		// than extracted ids.
		deleteMemberView.setUsers(users);
		deleteMemberView.setViewListener(new DeleteMemberListener(this, groupId));

		removeAllViews();
		addView(deleteMemberView);
	}

	/**
	 * 选中当前会话
	 */
	public void selectRecentSingleChat() {
		// chatListView is null after release(), and then nothing is selected.
		if (chatListView != null)
			chatListView.setCurrentRecentSelectionInSingleChat();
	}

	/**
	 * 创建会话(单聊、群聊)
	 * 
	 * @param users
	 * @param callback
	 */
	public void createChat(List<UserInfo> users, FNCallback<MinGroup> callback) {
		// Exactly one user opens a one-to-one chat at once and selects it in the list. Two or more
		// users create a group, whose result arrives later through the callback; for example,
		// three users give three uuids passed to the presenter's createGroup.
		if (users == null || users.size() == 0)
			return;

		if (users.size() == 1) { // 单聊
			presenter.openUserChat(users.get(0).uuid);
			// openUserChat has just made the new recent current, so this selects that recent in
			// the chat list.
			selectRecentSingleChat();
			StatHelper.recordIfNotEmpty("", "");
		} else {
			StatHelper.recordIfNotEmpty("", "");
			List<String> userIds = new ArrayList<String>();
			for (MinUser user : users) {
				userIds.add(user.uuid);
			}
			presenter.createGroup(userIds, callback);
		}
	}

	/**
	 * 刷新近聊列表
	 */
	public void refresh() {
		if (chatListView != null)
			chatListView.loadRecentList();
	}

	/**
	 * One adapter instance serves the chat list for the life of this view, including chat lists
	 * rebuilt by showChatList.
	 */
	private ChatListViewListener chatListListener = new ChatListListenerAdapter(this);

	/**
	 * 设置事件监听
	 * 
	 * @param listener
	 */
	public void setViewListener(LeftViewListener listener) {
		this.listener = listener;
	}
}
