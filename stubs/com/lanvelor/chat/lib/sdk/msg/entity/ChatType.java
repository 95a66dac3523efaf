package com.lanvelor.chat.lib.sdk.msg.entity;

/**
 * Small working replacement of the chat SDK's ChatType: to a player, a group or a channel.
 */
public enum ChatType {
	SINGLE, GROUP, CHANNEL
}
