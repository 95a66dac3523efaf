/*
 * Small working replacement of the chat SDK's SystemManager: the SDK's saved preferences (SharedPreferences
 * "fnchat_system" once FNChat has a context, in memory before).
 */
package com.lanvelor.chat.lib.sdk.system;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvelor.chat.lib.sdk.FNChat;

import java.util.HashMap;
import java.util.Map;

public class SystemManager {
	private static final Map<String, Object> memory = new HashMap<String, Object>();

	public static synchronized Object getPref(String key, Object def) {
		SharedPreferences sp = prefs();
		if (sp == null) {
			return memory.containsKey(key) ? memory.get(key) : def;
		}
		if (!sp.contains(key)) {
			return def;
		}
		Object v = sp.getAll().get(key);
		return v == null ? def : v;
	}

	/** value: a Boolean, Integer, Long, Float or String */
	public static synchronized void savePref(String key, Object value) {
		SharedPreferences sp = prefs();
		if (sp == null) {
			memory.put(key, value);
			return;
		}
		SharedPreferences.Editor e = sp.edit();
		if (value instanceof Boolean) {
			e.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			e.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			e.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			e.putFloat(key, (Float) value);
		} else {
			e.putString(key, value == null ? null : String.valueOf(value));
		}
		e.apply();
	}

	private static SharedPreferences prefs() {
		Context ctx = FNChat.getContext();
		return ctx == null ? null : ctx.getSharedPreferences("fnchat_system", Context.MODE_PRIVATE);
	}
}
