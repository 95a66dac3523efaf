/*
 * Holds the entrance chat settings in the private "entrance_chat_setting" SharedPreferences as a
 * process-wide singleton. The first getInstance call binds the preferences and one shared editor;
 * later contexts are ignored. putBoolean writes stay pending until commit writes them
 * synchronously.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import android.content.Context;
import android.content.SharedPreferences;

public class EntranceSettings {

	public static boolean settingChecked = false;

	private static final EntranceSettings INSTANCE = new EntranceSettings();
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	private EntranceSettings() {
	}

	public static EntranceSettings getInstance(Context context) {
		INSTANCE.initPrefs(context);
		return INSTANCE;
	}

	private void initPrefs(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("entrance_chat_setting", Context.MODE_PRIVATE);
		}
		if (editor == null) {
			editor = prefs.edit();
		}
	}

	/**
	 * Commits every pending put made through the shared editor since the last commit.
	 */
	public void commit() {
		editor.commit();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
	}

}
