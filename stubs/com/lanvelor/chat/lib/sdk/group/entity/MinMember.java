/*
 * Small working replacement of the chat SDK's MinMember: a member of a group.
 */
package com.lanvelor.chat.lib.sdk.group.entity;

public class MinMember {
	public String uuid;
	public String nick;
	public String avatar;
}
