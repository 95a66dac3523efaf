/*
 * Receives the delete picker's outcome: a cancel, or a non-empty list of chosen users.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;

import java.util.List;

public interface DeleteMemberViewListener {
	void onCancelClick();

	void onSelectClick(List<UserInfo> users);
}
