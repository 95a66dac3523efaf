/*
 * Small working replacement of the chat SDK's UserInfo: a player's profile as the signed-in player sees it
 * (isFollowed: the signed-in player follows this one).
 */
package com.lanvelor.chat.lib.sdk.login.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class UserInfo extends MinUser {
	/** a number as text */
	public String level;
	public SexType sex;
	public String addr;
	public boolean isFollowed;

	public UserInfo() {
	}

	/** a copy of the data, with its own KV map */
	public UserInfo copy() {
		UserInfo u = new UserInfo();
		u.uuid = uuid;
		u.nick = nick;
		u.avatar = avatar;
		u.ext = new HashMap<String, String>(ext);
		u.level = level;
		u.sex = sex;
		u.addr = addr;
		u.isFollowed = isFollowed;
		return u;
	}

	@Override
	protected JSONObject toJsonObject() {
		JSONObject o = super.toJsonObject();
		try {
			o.put("level", level);
			o.put("sex", sex == null ? null : sex.name());
			o.put("addr", addr);
			o.put("isFollowed", isFollowed);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return o;
	}
}
