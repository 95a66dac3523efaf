/*
 * Small working replacement of the chat SDK's Stat: records statistics events (text, page id, value) in memory.
 */
package com.lanvelor.chat.lib.sdk.stat;

import java.util.ArrayList;
import java.util.List;

public class Stat {
	private static final List<String[]> records = new ArrayList<String[]>();

	public static void record(String text, String pid) {
		record(text, pid, null);
	}

	public static synchronized void record(String text, String pid, String value) {
		records.add(new String[] { text, pid, value });
	}

	/** the recorded events: {text, pid, value} */
	public static synchronized List<String[]> getRecords() {
		return new ArrayList<String[]>(records);
	}
}
