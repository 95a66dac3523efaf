/*
 * Small working replacement of the chat SDK's own plug-in: registered with ChatKit (by FNChat.init, or by the
 * host), it exports joinChannel, sendMsgClickable and checkGroupIsCreated (SdkPluginExport).
 */
package com.lanvelor.chat.lib.sdk;

import com.lanvelor.chat.sdk.kit.sdk.PluginEntry;

public class SdkPlugin extends PluginEntry {
	private static final PluginEntry INSTANCE = new SdkPlugin();

	private SdkPlugin() {
		super(SdkPluginExport.class);
	}

	public static PluginEntry getInstance() {
		return INSTANCE;
	}
}
