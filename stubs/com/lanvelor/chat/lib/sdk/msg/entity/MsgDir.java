package com.lanvelor.chat.lib.sdk.msg.entity;

/**
 * Small working replacement of the chat SDK's MsgDir.
 */
public enum MsgDir {
	SEND, RECEIVE
}
