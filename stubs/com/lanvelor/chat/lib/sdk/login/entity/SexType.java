package com.lanvelor.chat.lib.sdk.login.entity;

/**
 * Small working replacement of the chat SDK's SexType.
 */
public enum SexType {
	UNDEFINE, MALE, FEMALE
}
