package com.lanvelor.chat.lib.sdk.msg.entity;

/**
 * Small working replacement of the chat SDK's MsgStatus.
 */
public enum MsgStatus {
	SENDING, SUCC, FAIL
}
