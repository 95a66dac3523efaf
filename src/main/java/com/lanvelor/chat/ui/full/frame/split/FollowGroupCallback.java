/*
 * Callback passed to createChat from the follow list; it keeps its listener but does nothing with
 * the result code, message or group.
 */
package com.lanvelor.chat.ui.full.frame.split;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.group.entity.MinGroup;

class FollowGroupCallback implements FNCallback<MinGroup> {

	final FollowListListener listener;

	FollowGroupCallback(FollowListListener listener) {
		this.listener = listener;
	}

	@Override
	public void callback(int code, String msg, MinGroup data) {

	}

}
