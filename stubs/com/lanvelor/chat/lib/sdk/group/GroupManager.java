/*
 * Small working replacement of the chat SDK's GroupManager: groups of the signed-in player. Create (he owns it),
 * list, members, invite, kick (owner only), rename, quit. The group's recent follows, with a RecentChange
 * STATE_ON_GROUP_CREATE / _KICK / _NAME_CHANGE / _EXIT (STATE_UPDATE for new members).
 */
package com.lanvelor.chat.lib.sdk.group;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.Req;
import com.lanvelor.chat.lib.sdk.group.entity.GroupInfo;
import com.lanvelor.chat.lib.sdk.group.entity.MinGroup;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.server.ChatServer;

import java.util.List;

public class GroupManager {

	/** A group of the signed-in player and these players, named after its members. */
	public Req<MinGroup> createGroup(final List<String> uuids) {
		final Req<MinGroup> req = new Req<MinGroup>();
		final UserInfo me = FNChat.getUserInfo();
		FNChat.post(new Runnable() {
			@Override
			public void run() {
				if (me == null) {
					req.fail("not signed in");
					return;
				}
				Object r = ChatServer.getInstance().newGroup(me.uuid, null, uuids);
				if (r instanceof GroupInfo) {
					req.succ((GroupInfo) r);
				} else {
					req.fail((String) r);
				}
			}
		});
		return req;
	}

	public Req<List<GroupInfo>> fetchGroupList() {
		final Req<List<GroupInfo>> req = new Req<List<GroupInfo>>();
		final UserInfo me = FNChat.getUserInfo();
		FNChat.post(new Runnable() {
			@Override
			public void run() {
				if (me == null) {
					req.fail("not signed in");
				} else {
					req.succ(ChatServer.getInstance().groupsOf(me.uuid));
				}
			}
		});
		return req;
	}

	/** the group with its members */
	public Req<GroupInfo> fetchGroupInfo(final String groupId) {
		final Req<GroupInfo> req = new Req<GroupInfo>();
		FNChat.post(new Runnable() {
			@Override
			public void run() {
				GroupInfo g = ChatServer.getInstance().group(groupId);
				if (g == null) {
					req.fail("no such group: " + groupId);
				} else {
					req.succ(g);
				}
			}
		});
		return req;
	}

	public Req<Void> inviteMembers(final String groupId, final List<String> uuids) {
		return run(new Op() {
			@Override
			public String run(String me) {
				return ChatServer.getInstance().invite(me, groupId, uuids);
			}
		});
	}

	public Req<Void> kickMembers(final String groupId, final List<String> uuids) {
		return run(new Op() {
			@Override
			public String run(String me) {
				return ChatServer.getInstance().kick(me, groupId, uuids);
			}
		});
	}

	public Req<Void> renameGroup(final String groupId, final String name) {
		return run(new Op() {
			@Override
			public String run(String me) {
				return ChatServer.getInstance().rename(me, groupId, name);
			}
		});
	}

	public Req<Void> quitGroup(final String groupId) {
		return run(new Op() {
			@Override
			public String run(String me) {
				return ChatServer.getInstance().quit(me, groupId);
			}
		});
	}

	private interface Op {
		/** null on success, else the reason */
		String run(String me);
	}

	private static Req<Void> run(final Op op) {
		final Req<Void> req = new Req<Void>();
		final UserInfo me = FNChat.getUserInfo();
		FNChat.post(new Runnable() {
			@Override
			public void run() {
				String reason = me == null ? "not signed in" : op.run(me.uuid);
				if (reason == null) {
					req.succ(null);
				} else {
					req.fail(reason);
				}
			}
		});
		return req;
	}

	// ------------------------------------------------------------------ SDK side

	/** a group the signed-in player is (or was, left) in changed */
	public void onGroupChanged(GroupInfo group, int state, boolean left) {
		Recent r = new Recent();
		r.chatType = ChatType.GROUP;
		r.toId = group.groupId;
		r.toName = group.name;
		RecentManager recents = (RecentManager) FNChat.get(RecentManager.class);
		if (left) {
			recents.remove(r, state);
		} else {
			recents.add(r, state);
		}
	}
}
