/*
 * Small working replacement of the chat SDK's SingleType: subTypes of single chats (ordinary ones have 0).
 */
package com.lanvelor.chat.lib.sdk.msg.entity;

public enum SingleType {
	HELPDESK(1);

	private final int value;

	SingleType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
