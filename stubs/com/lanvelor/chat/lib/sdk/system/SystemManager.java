/*
 * Small working replacement of the chat SDK's SystemManager: the SDK's saved preferences (SharedPreferences
 * "fnchat_system" of FNChat's context).
 */
package com.lanvelor.chat.lib.sdk.system;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvelor.chat.lib.sdk.FNChat;

public class SystemManager {

	public static Object getPref(String key, Object def) {
		Object v = prefs().getAll().get(key);
		return v == null ? def : v;
	}

	/** value: a Boolean, the only kind the plug-in saves */
	public static void savePref(String key, Object value) {
		prefs().edit().putBoolean(key, (Boolean) value).apply();
	}

	private static SharedPreferences prefs() {
		return FNChat.getContext().getSharedPreferences("fnchat_system", Context.MODE_PRIVATE);
	}
}
