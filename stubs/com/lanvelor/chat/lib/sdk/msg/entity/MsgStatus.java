/*
 * Small working replacement of the chat SDK's MsgStatus.
 */
package com.lanvelor.chat.lib.sdk.msg.entity;

public enum MsgStatus {
	SENDING, SUCC, FAIL
}
