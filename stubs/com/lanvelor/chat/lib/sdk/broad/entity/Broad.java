/*
 * Small working replacement of the chat SDK's Broad: one broadcast of the server (broadType 2 = system notice).
 */
package com.lanvelor.chat.lib.sdk.broad.entity;

public class Broad {
	public int broadType;
	public String content;
}
