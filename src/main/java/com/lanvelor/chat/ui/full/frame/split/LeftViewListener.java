/*
 * Events the left pane raises for its host: system messages requested, a recent selected, or
 * settings requested for a recent.
 */
package com.lanvelor.chat.ui.full.frame.split;

import com.lanvelor.chat.lib.sdk.recent.entity.Recent;

public interface LeftViewListener {
	 void onSystemMsgRequested();

	void onRecentSelected(Recent recent);

	void onSettingRequested(Recent recent);
}
