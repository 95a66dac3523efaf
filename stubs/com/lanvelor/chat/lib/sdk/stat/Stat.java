/*
 * Small working replacement of the chat SDK's Stat: records statistics events (text, page id, value) in the log.
 */
package com.lanvelor.chat.lib.sdk.stat;

import android.util.Log;

public class Stat {

	public static void record(String text, String pid) {
		record(text, pid, null);
	}

	public static void record(String text, String pid, String value) {
		Log.i("Stat", text + " " + pid + " " + value);
	}
}
