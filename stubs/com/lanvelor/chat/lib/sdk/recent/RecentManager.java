/*
 * Small working replacement of the chat SDK's RecentManager: the signed-in player's conversations (channels he
 * is in, and the single and group chats he used), their last message and unread count, and the current one.
 * Lists come back as copies, the pinned ones first, then the latest first. Every change sends a RecentChange.
 */
package com.lanvelor.chat.lib.sdk.recent;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.channel.entity.MinChannel;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgDir;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.lib.sdk.recent.entity.RecentChange;
import com.lanvelor.chat.lib.sdk.server.ChatServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecentManager {
	private final List<Recent> recents = new ArrayList<Recent>();
	private Recent current;

	/** Adds the conversation, or takes over the name of the given one. */
	public void updateRecent(Recent recent) {
		add(recent, RecentChange.STATE_UPDATE);
	}

	/** The conversation the player has open; null for none. */
	public synchronized void setCurrentRecent(Recent recent) {
		if (recent == null) {
			current = null;
		} else {
			Recent stored = find(recent);
			current = stored != null ? stored : recent;
		}
	}

	public synchronized Recent getCurrentRecent() {
		return current;
	}

	/** Also told for a conversation already removed, so that its readers can drop it. */
	public void clearUnreadCount(Recent recent) {
		if (recent == null) {
			return;
		}
		Recent stored;
		synchronized (this) {
			stored = find(recent);
			if (stored == null) {
				stored = recent;
			}
			stored.unreadCount = 0;
		}
		notify(RecentChange.STATE_USER_CLEAR_UNREAD, stored);
	}

	public void deleteRecent(Recent recent) {
		Recent stored = remove(recent);
		if (stored != null) {
			notify(RecentChange.STATE_USER_DEL, stored);
		}
	}

	/** a copy, which the caller may change */
	public synchronized List<Recent> getRecents() {
		List<Recent> list = new ArrayList<Recent>(recents);
		Collections.sort(list, new Comparator<Recent>() {
			@Override
			public int compare(Recent a, Recent b) {
				if (a.isTop != b.isTop) {
					return a.isTop ? -1 : 1;
				}
				return a.time == b.time ? 0 : (a.time > b.time ? -1 : 1);
			}
		});
		return list;
	}

	/** the conversations of a chat type and subType (a ChannelType value for channels), as a copy */
	public List<Recent> getRecentsWithType(ChatType type, int subType) {
		List<Recent> list = new ArrayList<Recent>();
		for (Recent r : getRecents()) {
			if (r.chatType == type && r.subType == subType) {
				list.add(r);
			}
		}
		return list;
	}

	/** the conversation of a message, or null */
	public synchronized Recent getRecentWithMsg(Msg msg) {
		for (Recent r : recents) {
			if (r.isSame(msg)) {
				return r;
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ SDK side

	/** at sign-in: the recents of the channels the player is in */
	public void loadChannels() {
		for (MinChannel c : ChatServer.getInstance().channelsOf(FNChat.getUserInfo().uuid)) {
			Recent r = RecentBuilder.createRecentChannel(c.type, c.channelId);
			r.toName = c.name;
			synchronized (this) {
				if (find(r) == null) {
					r.time = System.currentTimeMillis();
					recents.add(r);
				}
			}
		}
	}

	/**
	 * a message was sent or arrived: its conversation gets it as last message, an arrived one counts unread.
	 * A channel's recent comes only with joining it.
	 */
	public void onMsg(Msg msg) {
		Recent stored;
		synchronized (this) {
			stored = getRecentWithMsg(msg);
			if (stored == null) {
				if (msg.chatType == ChatType.CHANNEL && msg.direct == MsgDir.SEND) {
					return;
				}
				if (msg.chatType == ChatType.SINGLE) {
					stored = RecentBuilder.createRecentUser(Recent.conversationId(msg));
				} else if (msg.chatType == ChatType.GROUP) {
					stored = RecentBuilder.createRecentGroup(msg.toId);
				} else {
					stored = RecentBuilder.createRecentChannel(
							ChannelType.valueOf(msg.subType), msg.toId);
				}
				recents.add(stored);
			}
			stored.lastMsg = msg;
			stored.time = msg.time;
			if (msg.direct == MsgDir.RECEIVE) {
				stored.unreadCount++;
			}
		}
		notify(RecentChange.STATE_UPDATE, stored);
	}

	/** adds a conversation (joined channel, new group) and tells it with the given state */
	public void add(Recent recent, int state) {
		Recent stored;
		synchronized (this) {
			stored = find(recent);
			if (stored == null) {
				stored = recent;
				if (stored.time == 0) {
					stored.time = System.currentTimeMillis();
				}
				recents.add(stored);
			} else if (recent.toName != null) {
				stored.toName = recent.toName;
			}
		}
		notify(state, stored);
	}

	/** removes a conversation (left channel or group) and tells it with the given state */
	public void remove(Recent recent, int state) {
		Recent stored = remove(recent);
		notify(state, stored != null ? stored : recent);
	}

	/** the stored conversation equal to the given one, or null */
	private synchronized Recent find(Recent recent) {
		int i = recents.indexOf(recent);
		return i < 0 ? null : recents.get(i);
	}

	private synchronized Recent remove(Recent recent) {
		Recent stored = recent == null ? null : find(recent);
		if (stored != null) {
			recents.remove(stored);
			if (stored.equals(current)) {
				current = null;
			}
		}
		return stored;
	}

	private static void notify(int state, Recent recent) {
		FNChat.notifyChange(RecentChange.class, new RecentChange(state, recent));
	}
}
