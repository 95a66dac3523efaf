/*
 * Small working replacement of the chat SDK's ChannelManager: the signed-in player joins and leaves channels by
 * id and type (the public ones, see ChatServer, he is always in). A join gives the channel's recent and a
 * ChannelChange plus a RecentChange with STATE_CREATE or STATE_JOIN; leaving gives STATE_EXIT and STATE_USER_DEL.
 */
package com.lanvelor.chat.lib.sdk.channel;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.Req;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelChange;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.channel.entity.MinChannel;
import com.lanvelor.chat.lib.sdk.recent.RecentBuilder;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.lib.sdk.recent.entity.RecentChange;
import com.lanvelor.chat.lib.sdk.server.ChatServer;

public class ChannelManager {

	/** Joins channel id of the type; name is the channel's name when this join makes it. */
	public Req<MinChannel> joinChannel(final String id, final String name, final ChannelType type) {
		return Req.run(new Req.Work() {
			@Override
			public Object run(String me) {
				return ChatServer.getInstance().joinChannel(me, id, name, type);
			}
		});
	}

	public Req<Void> exitChannel(final String id) {
		return Req.run(new Req.Work() {
			@Override
			public Object run(String me) {
				return ChatServer.getInstance().leaveChannel(me, id);
			}
		});
	}

	// ------------------------------------------------------------------ SDK side

	public void onJoined(MinChannel channel, int state) {
		ChannelChange change = new ChannelChange();
		change.state = state;
		change.channel = channel;
		FNChat.notifyChange(ChannelChange.class, change);
		FNChat.get(RecentManager.class).add(recent(channel), state);
	}

	public void onExited(MinChannel channel) {
		ChannelChange change = new ChannelChange();
		change.state = ChannelChange.STATE_EXIT;
		change.channel = channel;
		FNChat.notifyChange(ChannelChange.class, change);
		FNChat.get(RecentManager.class).remove(recent(channel), RecentChange.STATE_USER_DEL);
	}

	private static Recent recent(MinChannel channel) {
		Recent r = RecentBuilder.createRecentChannel(channel.type, channel.channelId);
		r.toName = channel.name;
		return r;
	}
}
