package com.lanvelor.chat.ui.full.frame.split;

import com.lanvelor.chat.ui.full.widget.pick.PickUserItem;

import java.util.List;

public interface MembersListener {
	void onMembersAdded(String groupId, List<PickUserItem> users);

	void onMembersRemoved(String groupId, List<PickUserItem> users);
}
