/*
 * Small working replacement of the chat SDK's Recent: one conversation of the signed-in player (toId: the other
 * player, the group or the channel), with its last message and unread count. Equal by chat type and id.
 */
package com.lanvelor.chat.lib.sdk.recent.entity;

import com.lanvelor.chat.lib.sdk.FNEntity;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgDir;

public class Recent implements FNEntity {
	public String toId;
	public String toName;
	public ChatType chatType;
	public int subType;
	public boolean isTop;
	public boolean isNotify = true;
	public int unreadCount;
	public Msg lastMsg;
	public long time;

	public Recent() {
	}

	/** the id of the conversation a message belongs to, seen from the signed-in player */
	public static String conversationId(Msg msg) {
		if (msg.chatType == ChatType.SINGLE && msg.direct == MsgDir.RECEIVE) {
			return msg.fromId;
		}
		return msg.toId;
	}

	/** true when the message belongs to this conversation */
	public boolean isSame(Msg msg) {
		return msg != null && chatType == msg.chatType && toId != null && toId.equals(conversationId(msg));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Recent)) {
			return false;
		}
		Recent r = (Recent) o;
		return chatType == r.chatType && (toId == null ? r.toId == null : toId.equals(r.toId));
	}

	@Override
	public int hashCode() {
		return (chatType == null ? 0 : chatType.hashCode()) * 31 + (toId == null ? 0 : toId.hashCode());
	}
}
