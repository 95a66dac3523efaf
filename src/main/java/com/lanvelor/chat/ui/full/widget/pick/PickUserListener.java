/*
 * Callbacks from the user picker to its host: paging, selection changes, cancel and confirm.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;

import java.util.List;

interface PickUserListener {
	void onLoadMore();

	void onSelectionChanged(List<UserInfo> users);

	void onCancelClick();

	void onSelectClick(List<UserInfo> users);
}
