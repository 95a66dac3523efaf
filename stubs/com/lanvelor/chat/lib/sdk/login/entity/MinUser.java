/*
 * Small working replacement of the chat SDK's MinUser: a player's id, nick and avatar, plus the KV values
 * that come with user info (the keys KVConfig names).
 */
package com.lanvelor.chat.lib.sdk.login.entity;

import com.lanvelor.chat.lib.sdk.FNEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MinUser implements FNEntity {
	public String uuid;
	public String nick;
	public String avatar;
	public Map<String, String> ext = new HashMap<String, String>();

	/** a KV value, or null */
	public String get(String key) {
		return ext.get(key);
	}

	public String toJson() {
		return toJsonObject().toString();
	}

	protected JSONObject toJsonObject() {
		JSONObject o = new JSONObject();
		try {
			o.put("uuid", uuid);
			o.put("nick", nick);
			o.put("avatar", avatar);
			for (Map.Entry<String, String> e : ext.entrySet()) {
				if (!o.has(e.getKey())) {
					o.put(e.getKey(), e.getValue());
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return o;
	}
}
