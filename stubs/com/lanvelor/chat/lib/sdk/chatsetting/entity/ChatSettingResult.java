/*
 * Small working replacement of the chat SDK's ChatSettingResult: the player's chat setting.
 */
package com.lanvelor.chat.lib.sdk.chatsetting.entity;

public class ChatSettingResult {
	/** only single messages from followed players reach the player */
	public boolean onlyFollow;
}
