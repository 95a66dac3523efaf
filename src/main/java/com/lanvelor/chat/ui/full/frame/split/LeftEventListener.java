/*
 * Routes left-pane events to the right pane. System messages are rebuilt, a selected recent is
 * shown (or the placeholder if the recent is null), and a settings request opens group settings.
 * Each call is skipped once the right view has been released.
 */
package com.lanvelor.chat.ui.full.frame.split;

import com.lanvelor.chat.lib.sdk.recent.entity.Recent;

class LeftEventListener implements LeftViewListener {

	final ChatUIView view;

	LeftEventListener(ChatUIView view) {
		this.view = view;
	}

	@Override
	public void onSystemMsgRequested() {
		if (view.rightView != null)
			view.rightView.setSystemMsgs();
	}

	@Override
	public void onRecentSelected(Recent recent) {
		if (view.rightView != null)
			view.rightView.setRecent(recent);
	}

	@Override
	public void onSettingRequested(Recent recent) {
		if (view.rightView != null)
			view.rightView.showSettingGroup(recent);
	}

}
