/*
 * Small working replacement of the chat SDK's LibConfig: the SDK's settings by key
 * (e.g. channel_name_bangpai, auto_download_voice_when_recv_msg, channel_save_msg_game_room).
 */
package com.lanvelor.chat.lib.sdk;

import java.util.HashMap;
import java.util.Map;

public class LibConfig {
	private static final Map<String, String> configs = new HashMap<String, String>();

	public static synchronized void setConfig(String key, String value) {
		configs.put(key, value);
	}

	public static synchronized String getConfig(String key, String def) {
		String v = configs.get(key);
		return v == null ? def : v;
	}
}
