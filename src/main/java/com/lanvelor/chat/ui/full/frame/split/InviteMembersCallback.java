/*
 * Callback for the invite request; it holds the presenter but takes no action on any result.
 */
package com.lanvelor.chat.ui.full.frame.split;

import com.lanvelor.chat.lib.sdk.FNCallback;

class InviteMembersCallback implements FNCallback<Void> {

	final ChatUILeftPresenter presenter;

	InviteMembersCallback(ChatUILeftPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void callback(int code, String msg, Void data) {
	}

}
