/*
 * Small working replacement of the chat SDK's UserChange: a player's info changed (or a player signed in).
 */
package com.lanvelor.chat.lib.sdk.login.entity;

public class UserChange {
	public UserInfo user;
}
