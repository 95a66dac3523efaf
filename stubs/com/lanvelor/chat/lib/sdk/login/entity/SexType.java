/*
 * Small working replacement of the chat SDK's SexType.
 */
package com.lanvelor.chat.lib.sdk.login.entity;

public enum SexType {
	UNDEFINE, MALE, FEMALE
}
