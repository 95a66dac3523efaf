/*
 * Small working replacement of the chat SDK's RecentBuilder: a conversation with a player, a group or a channel,
 * named after it.
 */
package com.lanvelor.chat.lib.sdk.recent;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.group.entity.GroupInfo;
import com.lanvelor.chat.lib.sdk.login.LoginManager;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.lib.sdk.server.ChatServer;

public class RecentBuilder {

	public static Recent createRecentUser(String uuid) {
		Recent r = new Recent();
		r.chatType = ChatType.SINGLE;
		r.toId = uuid;
		UserInfo u = FNChat.get(LoginManager.class).getOrFetch(uuid);
		r.toName = u == null ? uuid : u.nick;
		return r;
	}

	public static Recent createRecentGroup(String groupId) {
		Recent r = new Recent();
		r.chatType = ChatType.GROUP;
		r.toId = groupId;
		GroupInfo g = ChatServer.getInstance().group(groupId);
		r.toName = g == null ? groupId : g.name;
		return r;
	}

	public static Recent createRecentChannel(ChannelType type, String channelId) {
		Recent r = new Recent();
		r.chatType = ChatType.CHANNEL;
		r.toId = channelId;
		r.subType = type.getValue();
		r.toName = type.getName();
		return r;
	}
}
