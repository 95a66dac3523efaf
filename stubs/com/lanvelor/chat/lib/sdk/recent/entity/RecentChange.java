/*
 * Small working replacement of the chat SDK's RecentChange: a conversation changed. Its states share one
 * numbering with ChannelChange's (joining a channel gives its recent with ChannelChange.STATE_JOIN).
 */
package com.lanvelor.chat.lib.sdk.recent.entity;

public class RecentChange {
	/** a message arrived or was sent, or the recent was added */
	public static int STATE_UPDATE = 10;
	public static int STATE_USER_DEL = 11;
	public static int STATE_USER_CLEAR_UNREAD = 12;
	public static int STATE_ON_GROUP_CREATE = 13;
	public static int STATE_ON_GROUP_EXIT = 14;
	public static int STATE_ON_GROUP_KICK = 15;
	public static int STATE_ON_GROUP_NAME_CHANGE = 16;

	public int state;
	public Recent recent;

	public RecentChange() {
	}

	public RecentChange(int state, Recent recent) {
		this.state = state;
		this.recent = recent;
	}
}
