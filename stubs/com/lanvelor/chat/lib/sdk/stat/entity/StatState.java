/*
 * Small working replacement of the chat SDK's StatState: parts of statistics keys, by chat type and by who acts.
 */
package com.lanvelor.chat.lib.sdk.stat.entity;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;

public class StatState {

	public static String key(ChatType t) {
		return t == null ? "unknown" : t.name().toLowerCase();
	}

	public static String who(String who) {
		return FNChat.isMe(who) ? "_self" : "_other";
	}
}
