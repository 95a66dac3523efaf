/*
 * Small working replacement of the chat SDK's ChannelType: the kinds of channel. getValue() is the subType of
 * the channel's messages and recents; getName() is LibConfig "channel_name_&lt;key&gt;" or the default name.
 */
package com.lanvelor.chat.lib.sdk.channel.entity;

import com.lanvelor.chat.lib.sdk.LibConfig;

public enum ChannelType {
	UNDEFINE(0, "undefine", ""),
	SHIJIE(1, "shijie", "世界"),
	BANGPAI(2, "bangpai", "帮派"),
	DUIWU_TEMP(3, "duiwu_temp", "临时队伍"),
	DUIWU_INVITE(4, "duiwu_invite", "组队"),
	GAME_ROOM(5, "game_room", "游戏房间"),
	GAME_ROOM_TEAM(6, "game_room_team", "房间队伍");

	private final int value;
	private final String key;
	private final String name;

	ChannelType(int value, String key, String name) {
		this.value = value;
		this.key = key;
		this.name = name;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return LibConfig.getConfig("channel_name_" + key, name);
	}

	/** the LibConfig key part, e.g. "duiwu_temp" */
	public String getKey() {
		return key;
	}

	public static ChannelType valueOf(int value) {
		for (ChannelType t : values()) {
			if (t.value == value) {
				return t;
			}
		}
		return UNDEFINE;
	}
}
