/*
 * Small working replacement of the chat SDK's MinChannel: a channel the player is in.
 */
package com.lanvelor.chat.lib.sdk.channel.entity;

public class MinChannel {
	public String channelId;
	public String name;
	public ChannelType type;
}
