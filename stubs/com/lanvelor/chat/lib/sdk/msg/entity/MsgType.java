/*
 * Small working replacement of the chat SDK's MsgType. CUSTOM1..CUSTOM9 are the app's own kinds.
 */
package com.lanvelor.chat.lib.sdk.msg.entity;

public enum MsgType {
	TEXT, VOICE, BROAD, CLICKABLE, CUSTOM1, CUSTOM2, CUSTOM9
}
