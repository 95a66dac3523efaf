/*
 * In-process stand-in for the chat server behind the SDK replacement: players with their profile, KV data, chat
 * setting, follows and horns; channels and groups with their members; the messages of every chat; uploaded voice
 * files. The SDK (one signed-in player, FNChat.login) talks to it; the host and tests use the public calls at the
 * top (addUser, follow, sendText, sendHorn, sendVoice, setHorns, joinChannel, ...) to play the other players.
 * A message reaches every member of its chat: the other player of a single chat (unless that player has
 * only_follow set and does not follow the sender), the members of a group, the members of a channel.
 * Public channels: one per public type, with a fixed id, and every player is a member of it:
 * SHIJIE (world) is "shijie" and DUIWU_INVITE (team forming) is "zudui". The other channel types (BANGPAI,
 * DUIWU_TEMP, GAME_ROOM, GAME_ROOM_TEAM) are made by the first join of their id and hold only the players who joined.
 * Horns (gold: CUSTOM1, silver: CUSTOM2) are the game's paid goods: a new player has 3 gold and 5 silver ones, each
 * horn sent spends one of its kind, and one sent with none of its kind left is refused with a blank reason, as an
 * unpaid one is.
 */
package com.lanvelor.chat.lib.sdk.server;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.broad.entity.Broad;
import com.lanvelor.chat.lib.sdk.broad.entity.BroadChange;
import com.lanvelor.chat.lib.sdk.channel.ChannelManager;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelChange;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.channel.entity.MinChannel;
import com.lanvelor.chat.lib.sdk.group.GroupManager;
import com.lanvelor.chat.lib.sdk.group.entity.GroupInfo;
import com.lanvelor.chat.lib.sdk.group.entity.MinMember;
import com.lanvelor.chat.lib.sdk.kv.KVConfig;
import com.lanvelor.chat.lib.sdk.login.LoginManager;
import com.lanvelor.chat.lib.sdk.login.entity.SexType;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.MsgManager;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgDir;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgStatus;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.AttachStatus;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttach;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachVoice;
import com.lanvelor.chat.lib.sdk.recent.entity.RecentChange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ChatServer {
	public static final String CHANNEL_SHIJIE = "shijie";
	public static final String CHANNEL_ZUDUI = "zudui";
	private static final int TEAM_PHRASE_MAX = 10;

	private static final ChatServer INSTANCE = new ChatServer();

	private static class Player {
		UserInfo info;
		final Map<String, String> kv = new HashMap<String, String>();
		/** followed uuids, in the order they were followed */
		final LinkedHashSet<String> follows = new LinkedHashSet<String>();
		boolean onlyFollow;
		final List<String> teamPhrases = new ArrayList<String>();
		int goldHorns = 3;
		int silverHorns = 5;
	}

	private static class Channel {
		String id;
		String name;
		ChannelType type;
		final LinkedHashSet<String> members = new LinkedHashSet<String>();
	}

	private static class Group {
		String id;
		String name;
		String owner;
		final LinkedHashSet<String> members = new LinkedHashSet<String>();
	}

	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, Channel> channels = new LinkedHashMap<String, Channel>();
	private final Map<String, Group> groups = new LinkedHashMap<String, Group>();
	private final Map<String, List<Msg>> history = new HashMap<String, List<Msg>>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final List<String> defaultPhrases = new ArrayList<String>();
	/** the player the in-process SDK has signed in, or null */
	private String online;
	private int groupSeq;

	private ChatServer() {
		clear();
	}

	public static ChatServer getInstance() {
		return INSTANCE;
	}

	// ------------------------------------------------------------------ host side

	/** Forgets every player, channel, group, message and file, and signs the SDK out. */
	public void reset() {
		FNChat.logout();
		synchronized (this) {
			clear();
		}
	}

	private void clear() {
		players.clear();
		channels.clear();
		groups.clear();
		history.clear();
		files.clear();
		online = null;
		groupSeq = 0;
		newChannel(CHANNEL_SHIJIE, null, ChannelType.SHIJIE);
		newChannel(CHANNEL_ZUDUI, null, ChannelType.DUIWU_INVITE);
		defaultPhrases.clear();
		defaultPhrases.addAll(Arrays.asList("集合！", "跟我来", "小心埋伏", "需要支援", "打得好"));
	}

	/** Adds a player (or renames one); the result is the server's record, whose fields the host may set. */
	public synchronized UserInfo addUser(String uuid, String nick) {
		Player p = players.get(uuid);
		if (p == null) {
			p = new Player();
			p.info = new UserInfo();
			p.info.uuid = uuid;
			p.info.avatar = "";
			p.info.level = "0";
			p.info.sex = SexType.UNDEFINE;
			p.info.addr = "";
			players.put(uuid, p);
		}
		p.info.nick = nick;
		return p.info;
	}

	/** Adds a player (or renames one) with a rank level (read through Grading: "2" is silver). */
	public UserInfo addUser(String uuid, String nick, String level) {
		UserInfo info;
		synchronized (this) {
			info = addUser(uuid, nick);
			info.level = level;
		}
		userChanged(uuid);
		return info;
	}

	/** Sets the horns a player has left. */
	public synchronized void setHorns(String uuid, int gold, int silver) {
		Player p = players.get(uuid);
		if (p != null) {
			p.goldHorns = gold;
			p.silverHorns = silver;
		}
	}

	/** The horns a player has left, {gold, silver}; {0, 0} for an unknown player. */
	public synchronized int[] horns(String uuid) {
		Player p = players.get(uuid);
		return p == null ? new int[2] : new int[]{p.goldHorns, p.silverHorns};
	}

	/** uuid follows targetUuid. */
	public void follow(String uuid, String targetUuid) {
		synchronized (this) {
			Player p = players.get(uuid);
			if (p == null || !players.containsKey(targetUuid)) {
				return;
			}
			p.follows.add(targetUuid);
		}
		userChanged(targetUuid);
	}

	/** Why the last sendText, sendHorn or sendVoice was refused (blank for a horn with none left), or null. */
	public String refusal;

	/** A player sends a text to a player, group or channel; it reaches every member. null if refused. */
	public Msg sendText(String fromUuid, ChatType chatType, String toId, String text) {
		return sendAs(fromUuid, chatType, toId, MsgType.TEXT, text, null);
	}

	/** A player sends a gold or silver horn to the world channel, spending one. null if refused. */
	public Msg sendHorn(String fromUuid, boolean gold, String text) {
		return sendAs(fromUuid, ChatType.CHANNEL, CHANNEL_SHIJIE, gold ? MsgType.CUSTOM1 : MsgType.CUSTOM2, text, null);
	}

	/** A player sends a voice (its file, stored here as an uploaded one is) seconds long. null if refused. */
	public Msg sendVoice(String fromUuid, ChatType chatType, String toId, byte[] file, int seconds) {
		MsgAttachVoice voice = new MsgAttachVoice();
		voice.url = "fnchat://voice/" + UUID.randomUUID();
		voice.duration = seconds;
		voice.status = AttachStatus.UPLOAD_SUCC;
		putFile(voice.url, file);
		return sendAs(fromUuid, chatType, toId, MsgType.VOICE, "", voice);
	}

	private Msg sendAs(String fromUuid, ChatType chatType, String toId, MsgType type, String content, MsgAttach attach) {
		Msg msg = new Msg();
		msg.msgId = UUID.randomUUID().toString();
		msg.msgType = type;
		msg.chatType = chatType;
		msg.toId = toId;
		msg.fromId = fromUuid;
		msg.content = content;
		msg.attach = attach;
		msg.direct = MsgDir.SEND;
		msg.time = System.currentTimeMillis();
		synchronized (this) {
			Player p = players.get(fromUuid);
			if (p != null) {
				msg.fromName = p.info.nick;
				msg.fromAvatar = p.info.avatar;
			}
		}
		refusal = send(msg, false);
		return refusal == null ? msg : null;
	}

	/** A player joins a channel (made by this first join unless it exists); false if refused. */
	public boolean joinChannel(String uuid, String channelId, ChannelType type) {
		return joinChannel(uuid, channelId, null, type) instanceof MinChannel;
	}

	/** A player makes a group with a name; the owner is a member. */
	public GroupInfo createGroup(String ownerUuid, String name, List<String> memberUuids) {
		Object r = newGroup(ownerUuid, name, memberUuids);
		return r instanceof GroupInfo ? (GroupInfo) r : null;
	}

	/** The server broadcasts a notice (broadType 2 = system notice) to the signed-in player. */
	public void broadcast(int broadType, String content) {
		if (online() == null) {
			return;
		}
		Broad b = new Broad();
		b.broadType = broadType;
		b.content = content;
		BroadChange change = new BroadChange();
		change.state = BroadChange.STATE_RECEIVE;
		change.broads.add(b);
		FNChat.notifyChange(BroadChange.class, change);
	}

	// ------------------------------------------------------------------ SDK side

	public synchronized void connect(String uuid) {
		online = uuid;
	}

	public synchronized void disconnect() {
		online = null;
	}

	private synchronized String online() {
		return online;
	}

	/** A player's info as viewer sees it, with the KV values of the keys KVConfig names; null if unknown. */
	public synchronized UserInfo fetchUser(String uuid, String viewer) {
		Player p = players.get(uuid);
		if (p == null) {
			return null;
		}
		UserInfo u = p.info.copy();
		u.ext.clear();
		for (String key : KVConfig.userInfoKeys()) {
			if (p.kv.containsKey(key)) {
				u.ext.put(key, p.kv.get(key));
			}
		}
		Player v = players.get(viewer);
		u.isFollowed = v != null && v.follows.contains(uuid);
		return u;
	}

	/** Stores KV values of a player; null on success, else the reason. */
	public String updateKV(String uuid, Map<String, String> values) {
		synchronized (this) {
			Player p = players.get(uuid);
			if (p == null) {
				return "no such player: " + uuid;
			}
			p.kv.putAll(values);
		}
		return null;
	}

	public synchronized boolean getOnlyFollow(String uuid) {
		Player p = players.get(uuid);
		return p != null && p.onlyFollow;
	}

	public synchronized String setOnlyFollow(String uuid, boolean onlyFollow) {
		Player p = players.get(uuid);
		if (p == null) {
			return "no such player: " + uuid;
		}
		p.onlyFollow = onlyFollow;
		return null;
	}

	/** The players uuid follows, the latest first; with mutual, only those who follow back. */
	public synchronized List<UserInfo> follows(String uuid, boolean mutual) {
		List<UserInfo> list = new ArrayList<UserInfo>();
		Player p = players.get(uuid);
		if (p == null) {
			return list;
		}
		for (String target : p.follows) {
			Player t = players.get(target);
			if (t != null && (!mutual || t.follows.contains(uuid))) {
				list.add(0, fetchUser(target, uuid));
			}
		}
		return list;
	}

	public synchronized List<String> phrases(String uuid, int type) {
		if (type == 1) {
			return new ArrayList<String>(defaultPhrases);
		}
		Player p = players.get(uuid);
		if (type == 2 && p != null) {
			return new ArrayList<String>(p.teamPhrases);
		}
		return null;
	}

	public synchronized void putFile(String url, byte[] bytes) {
		files.put(url, bytes);
	}

	public synchronized byte[] getFile(String url) {
		return url == null ? null : files.get(url);
	}

	/**
	 * Takes a message and hands it to the members of its chat. fromClient: sent by the signed-in SDK, which
	 * marks its own copy SUCC. null on success, else the reason (blank for a horn with none of its kind left).
	 */
	public String send(Msg msg, boolean fromClient) {
		Set<String> receivers = new LinkedHashSet<String>();
		Msg stored;
		synchronized (this) {
			Player from = players.get(msg.fromId);
			if (from == null) {
				return "no such player: " + msg.fromId;
			}
			if (msg.chatType == ChatType.SINGLE) {
				Player to = players.get(msg.toId);
				if (to == null) {
					return "no such player: " + msg.toId;
				}
				if (!to.onlyFollow || to.follows.contains(msg.fromId)) {
					receivers.add(msg.toId);
				}
				msg.subType = 0;
			} else if (msg.chatType == ChatType.GROUP) {
				Group g = groups.get(msg.toId);
				if (g == null || !g.members.contains(msg.fromId)) {
					return "not a member of group " + msg.toId;
				}
				receivers.addAll(g.members);
			} else if (msg.chatType == ChatType.CHANNEL) {
				Channel c = channels.get(msg.toId);
				if (c == null || !isMember(c, msg.fromId)) {
					return "not in channel " + msg.toId;
				}
				msg.subType = c.type.getValue();
				receivers.addAll(members(c));
				if (c.type == ChannelType.GAME_ROOM_TEAM && msg.msgType == MsgType.TEXT && msg.content != null) {
					from.teamPhrases.remove(msg.content);
					from.teamPhrases.add(0, msg.content);
					while (from.teamPhrases.size() > TEAM_PHRASE_MAX) {
						from.teamPhrases.remove(from.teamPhrases.size() - 1);
					}
				}
			} else {
				return "no chat type";
			}
			if (msg.msgType == MsgType.CUSTOM1 || msg.msgType == MsgType.CUSTOM2) {
				boolean gold = msg.msgType == MsgType.CUSTOM1;
				if ((gold ? from.goldHorns : from.silverHorns) <= 0) {
					return "";
				}
				if (gold) {
					from.goldHorns--;
				} else {
					from.silverHorns--;
				}
			}
			if (msg.time == 0) {
				msg.time = System.currentTimeMillis();
			}
			stored = msg.copy();
			stored.status = MsgStatus.SUCC;
			String key = key(msg.chatType, msg.fromId, msg.toId);
			List<Msg> list = history.get(key);
			if (list == null) {
				list = new ArrayList<Msg>();
				history.put(key, list);
			}
			list.add(stored);
		}
		receivers.remove(msg.fromId);
		final String me = online();
		if (me != null && (receivers.contains(me) || (!fromClient && me.equals(msg.fromId)))) {
			final Msg copy = stored.copy();
			copy.direct = me.equals(msg.fromId) ? MsgDir.SEND : MsgDir.RECEIVE;
			FNChat.post(new Runnable() {
				@Override
				public void run() {
					if (FNChat.isMe(me)) {
						FNChat.get(MsgManager.class).onReceive(copy);
					}
				}
			});
		}
		return null;
	}

	/** The messages of a chat as viewer sees it, oldest first; only those before beforeTime when it is not 0. */
	public synchronized List<Msg> history(String viewer, ChatType chatType, String toId, long beforeTime) {
		List<Msg> result = new ArrayList<Msg>();
		List<Msg> list = history.get(key(chatType, viewer, toId));
		if (list == null) {
			return result;
		}
		for (Msg m : list) {
			if (beforeTime == 0 || m.time < beforeTime) {
				Msg c = m.copy();
				c.direct = viewer.equals(m.fromId) ? MsgDir.SEND : MsgDir.RECEIVE;
				result.add(c);
			}
		}
		return result;
	}

	/** the type of channel id, or null when there is none */
	public synchronized ChannelType channelType(String id) {
		Channel c = id == null ? null : channels.get(id);
		return c == null ? null : c.type;
	}

	/** The channels uuid is in. */
	public synchronized List<MinChannel> channelsOf(String uuid) {
		List<MinChannel> list = new ArrayList<MinChannel>();
		for (Channel c : channels.values()) {
			if (isMember(c, uuid)) {
				list.add(minChannel(c));
			}
		}
		return list;
	}

	/**
	 * uuid joins channel id (made now, with name and type, if it does not exist). A MinChannel on success, else
	 * the reason (a String).
	 */
	public Object joinChannel(String uuid, String id, String name, ChannelType type) {
		MinChannel result;
		int state;
		synchronized (this) {
			if (!players.containsKey(uuid)) {
				return "no such player: " + uuid;
			}
			if (id == null || id.length() == 0) {
				return "no channel id";
			}
			Channel c = channels.get(id);
			if (c != null && c.type != type) {
				return "channel " + id + " is not a " + type.getName() + " channel";
			}
			state = ChannelChange.STATE_JOIN;
			if (c == null) {
				c = newChannel(id, name, type);
				state = ChannelChange.STATE_CREATE;
			}
			if (isMember(c, uuid) && state == ChannelChange.STATE_JOIN) {
				return minChannel(c);
			}
			c.members.add(uuid);
			result = minChannel(c);
		}
		if (uuid.equals(online())) {
			final MinChannel ch = result;
			final int st = state;
			FNChat.post(new Runnable() {
				@Override
				public void run() {
					FNChat.get(ChannelManager.class).onJoined(ch, st);
				}
			});
		}
		return result;
	}

	/** uuid leaves channel id; null on success, else the reason. */
	public String leaveChannel(String uuid, String id) {
		MinChannel ch;
		synchronized (this) {
			Channel c = channels.get(id);
			if (c == null || !isMember(c, uuid)) {
				return "not in channel " + id;
			}
			if (isPublic(c.type)) {
				return "cannot leave the public channel " + id;
			}
			c.members.remove(uuid);
			ch = minChannel(c);
		}
		if (uuid.equals(online())) {
			final MinChannel left = ch;
			FNChat.post(new Runnable() {
				@Override
				public void run() {
					FNChat.get(ChannelManager.class).onExited(left);
				}
			});
		}
		return null;
	}

	/** A GroupInfo on success, else the reason (a String). name null: the members' nicks. */
	public Object newGroup(String owner, String name, List<String> memberUuids) {
		Group g;
		synchronized (this) {
			if (!players.containsKey(owner)) {
				return "no such player: " + owner;
			}
			g = new Group();
			g.owner = owner;
			g.members.add(owner);
			if (memberUuids != null) {
				for (String uuid : memberUuids) {
					if (!players.containsKey(uuid)) {
						return "no such player: " + uuid;
					}
					g.members.add(uuid);
				}
			}
			if (g.members.size() < 2) {
				return "a group needs another member";
			}
			g.id = "group" + (++groupSeq);
			if (name == null || name.length() == 0) {
				StringBuilder sb = new StringBuilder();
				for (String uuid : g.members) {
					if (sb.length() > 0) {
						sb.append('、');
					}
					sb.append(players.get(uuid).info.nick);
				}
				name = sb.toString();
			}
			g.name = name;
			groups.put(g.id, g);
		}
		groupChanged(g.id, RecentChange.STATE_ON_GROUP_CREATE, null);
		return groupInfo(g);
	}

	public synchronized GroupInfo group(String groupId) {
		Group g = groups.get(groupId);
		return g == null ? null : groupInfo(g);
	}

	public synchronized boolean hasGroupNamed(String name) {
		for (Group g : groups.values()) {
			if (g.name.equals(name)) {
				return true;
			}
		}
		return false;
	}

	public synchronized List<GroupInfo> groupsOf(String uuid) {
		List<GroupInfo> list = new ArrayList<GroupInfo>();
		for (Group g : groups.values()) {
			if (g.members.contains(uuid)) {
				list.add(groupInfo(g));
			}
		}
		return list;
	}

	/** by adds players to a group; null on success, else the reason. */
	public String invite(String by, String groupId, Collection<String> uuids) {
		synchronized (this) {
			Group g = groups.get(groupId);
			if (g == null || !g.members.contains(by)) {
				return "not a member of group " + groupId;
			}
			for (String uuid : uuids) {
				if (!players.containsKey(uuid)) {
					return "no such player: " + uuid;
				}
			}
			g.members.addAll(uuids);
		}
		groupChanged(groupId, RecentChange.STATE_UPDATE, null);
		return null;
	}

	/** The owner removes players from a group; null on success, else the reason. */
	public String kick(String by, String groupId, Collection<String> uuids) {
		synchronized (this) {
			Group g = groups.get(groupId);
			if (g == null || !g.members.contains(by)) {
				return "not a member of group " + groupId;
			}
			if (!by.equals(g.owner)) {
				return "only the owner can remove members";
			}
			if (uuids.contains(by)) {
				return "the owner cannot remove himself";
			}
			g.members.removeAll(uuids);
		}
		groupChanged(groupId, RecentChange.STATE_ON_GROUP_KICK, uuids);
		return null;
	}

	/** A member renames a group; null on success, else the reason. */
	public String rename(String by, String groupId, String name) {
		synchronized (this) {
			Group g = groups.get(groupId);
			if (g == null || !g.members.contains(by)) {
				return "not a member of group " + groupId;
			}
			if (name == null || name.trim().length() == 0) {
				return "the group name is empty";
			}
			g.name = name;
		}
		groupChanged(groupId, RecentChange.STATE_ON_GROUP_NAME_CHANGE, null);
		return null;
	}

	/** A member leaves a group (the next member becomes owner); null on success, else the reason. */
	public String quit(String uuid, String groupId) {
		synchronized (this) {
			Group g = groups.get(groupId);
			if (g == null || !g.members.contains(uuid)) {
				return "not a member of group " + groupId;
			}
			g.members.remove(uuid);
			if (uuid.equals(g.owner) && !g.members.isEmpty()) {
				g.owner = g.members.iterator().next();
			}
		}
		groupChanged(groupId, RecentChange.STATE_ON_GROUP_EXIT, Arrays.asList(uuid));
		return null;
	}

	// ------------------------------------------------------------------ inside

	private Channel newChannel(String id, String name, ChannelType type) {
		Channel c = new Channel();
		c.id = id;
		c.name = name;
		c.type = type;
		channels.put(id, c);
		return c;
	}

	private static boolean isPublic(ChannelType type) {
		return type == ChannelType.SHIJIE || type == ChannelType.DUIWU_INVITE;
	}

	private boolean isMember(Channel c, String uuid) {
		return isPublic(c.type) ? players.containsKey(uuid) : c.members.contains(uuid);
	}

	private Collection<String> members(Channel c) {
		return isPublic(c.type) ? players.keySet() : c.members;
	}

	private static MinChannel minChannel(Channel c) {
		MinChannel m = new MinChannel();
		m.channelId = c.id;
		m.name = c.name == null || c.name.length() == 0 ? c.type.getName() : c.name;
		m.type = c.type;
		return m;
	}

	private GroupInfo groupInfo(Group g) {
		GroupInfo info = new GroupInfo();
		info.groupId = g.id;
		info.name = g.name;
		for (String uuid : g.members) {
			MinMember m = new MinMember();
			m.uuid = uuid;
			Player p = players.get(uuid);
			m.nick = p.info.nick;
			m.avatar = p.info.avatar;
			info.members.add(m);
		}
		return info;
	}

	private static String key(ChatType chatType, String from, String to) {
		if (chatType == ChatType.SINGLE) {
			return from.compareTo(to) < 0 ? "s:" + from + "|" + to : "s:" + to + "|" + from;
		}
		return (chatType == ChatType.GROUP ? "g:" : "c:") + to;
	}

	/** tells the signed-in player of a change of a group he is in, or was in (removed) */
	private void groupChanged(final String groupId, final int state, Collection<String> removed) {
		final String me = online();
		if (me == null) {
			return;
		}
		final GroupInfo info = group(groupId);
		final boolean left = removed != null && removed.contains(me);
		boolean member = false;
		if (info != null) {
			for (MinMember m : info.members) {
				member |= m.uuid.equals(me);
			}
		}
		if (!member && !left) {
			return;
		}
		FNChat.post(new Runnable() {
			@Override
			public void run() {
				if (FNChat.isMe(me)) {
					FNChat.get(GroupManager.class).onGroupChanged(info, state, left);
				}
			}
		});
	}

	/** tells the signed-in player that a player's info changed */
	private void userChanged(final String uuid) {
		final String me = online();
		if (me == null) {
			return;
		}
		FNChat.post(new Runnable() {
			@Override
			public void run() {
				if (FNChat.isMe(me)) {
					FNChat.get(LoginManager.class).refresh(uuid);
				}
			}
		});
	}
}
