/*
 * Small working replacement of the chat SDK's MinGroup: a group by id and name.
 */
package com.lanvelor.chat.lib.sdk.group.entity;

public class MinGroup {
	public String groupId;
	public String name;
}
