/*
 * Small working replacement of the chat SDK's LoginManager: players' info, fetched from the server and cached.
 * A fetch that brings changed info sends a UserChange.
 */
package com.lanvelor.chat.lib.sdk.login;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.Req;
import com.lanvelor.chat.lib.sdk.login.entity.UserChange;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.server.ChatServer;

import java.util.HashMap;
import java.util.Map;

public class LoginManager {
	private final Map<String, UserInfo> users = new HashMap<String, UserInfo>();

	/** Fetches a player's info from the server. */
	public Req<UserInfo> fetchUserInfoBase(final String uuid) {
		return Req.run(new Req.Work() {
			@Override
			public Object run(String me) {
				UserInfo info = refresh(uuid);
				return info == null ? "no such player: " + uuid : info;
			}
		});
	}

	/** the cached info of a player, or null */
	public synchronized UserInfo getUserInfo(String uuid) {
		return users.get(uuid);
	}

	/** SDK side: keeps a player's info. */
	public synchronized void cache(UserInfo info) {
		users.put(info.uuid, info);
	}

	/** SDK side: the cached info, fetched now when it is not cached yet; null if the server has no such player. */
	public UserInfo getOrFetch(String uuid) {
		UserInfo u = getUserInfo(uuid);
		if (u == null && uuid != null) {
			UserInfo me = FNChat.getUserInfo();
			u = ChatServer.getInstance().fetchUser(uuid, me == null ? null : me.uuid);
			if (u != null) {
				cache(u);
			}
		}
		return u;
	}

	/** SDK side: fetches a player's info again; a UserChange goes out when it changed. */
	public UserInfo refresh(String uuid) {
		UserInfo me = FNChat.getUserInfo();
		UserInfo info = ChatServer.getInstance().fetchUser(uuid, me == null ? null : me.uuid);
		if (info == null) {
			return null;
		}
		UserInfo old;
		synchronized (this) {
			old = users.put(uuid, info);
		}
		FNChat.updateUserInfo(info);
		if (old == null || !old.toJson().equals(info.toJson())) {
			UserChange change = new UserChange();
			change.user = info;
			FNChat.notifyChange(UserChange.class, change);
		}
		return info;
	}
}
