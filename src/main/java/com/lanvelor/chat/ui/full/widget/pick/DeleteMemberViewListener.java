package com.lanvelor.chat.ui.full.widget.pick;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;

import java.util.List;

public interface DeleteMemberViewListener {
	void onBottomClick();

	void onBottomClickWithUsers(List<UserInfo> users);
}
