/*
 * Small working replacement of the chat SDK's ChannelChange: the player created, joined or left a channel.
 * Its states share one numbering with RecentChange's (the channel's recent comes with the same state).
 */
package com.lanvelor.chat.lib.sdk.channel.entity;

public class ChannelChange {
	public static int STATE_CREATE = 1;
	public static int STATE_JOIN = 2;
	public static int STATE_EXIT = 3;

	public int state;
	public MinChannel channel;
}
