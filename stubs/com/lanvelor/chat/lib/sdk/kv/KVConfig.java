/*
 * Small working replacement of the chat SDK's KVConfig: which of a player's KV keys come back with user info
 * (setConfig(kv_login_fetch_user_info, joinKey(...))), read through MinUser.get(key).
 */
package com.lanvelor.chat.lib.sdk.kv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KVConfig {
	public static final String kv_login_fetch_user_info = "kv_login_fetch_user_info";

	private static final Map<String, String> configs = new HashMap<String, String>();

	public static String joinKey(String... keys) {
		StringBuilder sb = new StringBuilder();
		for (String key : keys) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(key);
		}
		return sb.toString();
	}

	public static synchronized void setConfig(String key, String value) {
		configs.put(key, value);
	}

	/** SDK side: the KV keys fetched with user info */
	public static synchronized List<String> userInfoKeys() {
		List<String> keys = new ArrayList<String>();
		String v = configs.get(kv_login_fetch_user_info);
		if (v != null) {
			for (String k : v.split(",")) {
				if (k.trim().length() > 0) {
					keys.add(k.trim());
				}
			}
		}
		return keys;
	}
}
