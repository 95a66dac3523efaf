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
import com.lanvelor.chat.lib.sdk.recent.RecentBuilder;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.lib.sdk.server.ChatServer;

import java.util.List;

public class GroupManager {

	/** A group of the signed-in player and these players, named after its members. */
	public Req<MinGroup> createGroup(final List<String> uuids) {
		return Req.run(new Req.Work() {
			@Override
			public Object run(String me) {
				return ChatServer.getInstance().newGroup(me, null, uuids);
			}
		});
	}

	public Req<List<GroupInfo>> fetchGroupList() {
		return Req.run(new Req.Work() {
			@Override
			public Object run(String me) {
				return ChatServer.getInstance().groupsOf(me);
			}
		});
	}

	/** the group with its members */
	public Req<GroupInfo> fetchGroupInfo(final String groupId) {
		return Req.run(new Req.Work() {
			@Override
			public Object run(String me) {
				GroupInfo g = ChatServer.getInstance().group(groupId);
				return g == null ? "no such group: " + groupId : g;
			}
		});
	}

	public Req<Void> inviteMembers(final String groupId, final List<String> uuids) {
		return Req.run(new Req.Work() {
			@Override
			public Object run(String me) {
				return ChatServer.getInstance().invite(me, groupId, uuids);
			}
		});
	}

	public Req<Void> kickMembers(final String groupId, final List<String> uuids) {
		return Req.run(new Req.Work() {
			@Override
			public Object run(String me) {
				return ChatServer.getInstance().kick(me, groupId, uuids);
			}
		});
	}

	public Req<Void> renameGroup(final String groupId, final String name) {
		return Req.run(new Req.Work() {
			@Override
			public Object run(String me) {
				return ChatServer.getInstance().rename(me, groupId, name);
			}
		});
	}

	public Req<Void> quitGroup(final String groupId) {
		return Req.run(new Req.Work() {
			@Override
			public Object run(String me) {
				return ChatServer.getInstance().quit(me, groupId);
			}
		});
	}

	// ------------------------------------------------------------------ SDK side

	/** a group the signed-in player is (or was, left) in changed */
	public void onGroupChanged(GroupInfo group, int state, boolean left) {
		Recent r = RecentBuilder.createRecentGroup(group.groupId);
		RecentManager recents = FNChat.get(RecentManager.class);
		if (left) {
			recents.remove(r, state);
		} else {
			recents.add(r, state);
		}
	}
}
