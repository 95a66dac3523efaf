/*
 * Small working replacement of the chat SDK's change observer: subscribed with
 * FNChat.addObserver(MsgChange.class | RecentChange.class | ChannelChange.class | BroadChange.class | UserChange.class, o),
 * it gets each change of that type on the main thread.
 */
package com.lanvelor.chat.lib.sdk;

public interface FNObserver<T> {
	void onChange(T change);
}
