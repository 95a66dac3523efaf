package com.lanvelor.chat.lib.sdk.group.entity;

/**
 * Small working replacement of the chat SDK's MinGroup: a group by id and name.
 */
public class MinGroup {
	public String groupId;
	public String name;
}
