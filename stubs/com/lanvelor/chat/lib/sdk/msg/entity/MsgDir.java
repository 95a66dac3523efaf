/*
 * Small working replacement of the chat SDK's MsgDir.
 */
package com.lanvelor.chat.lib.sdk.msg.entity;

public enum MsgDir {
	SEND, RECEIVE
}
