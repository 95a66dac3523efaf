/*
 * Small working replacement of the chat SDK's ChatType: to a player, a group or a channel.
 */
package com.lanvelor.chat.lib.sdk.msg.entity;

public enum ChatType {
	SINGLE, GROUP, CHANNEL
}
