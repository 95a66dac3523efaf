/*
 * Small working replacement of the chat SDK's GroupInfo: a group with its members.
 */
package com.lanvelor.chat.lib.sdk.group.entity;

import com.lanvelor.chat.lib.sdk.FNEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupInfo extends MinGroup implements FNEntity {
	public List<MinMember> members = new ArrayList<MinMember>();
}
