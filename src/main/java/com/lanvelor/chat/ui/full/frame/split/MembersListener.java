/*
 * Events asking the host to open the remove or add member picker for a group id, carrying a list
 * of user items.
 */
package com.lanvelor.chat.ui.full.frame.split;

import com.lanvelor.chat.ui.full.widget.pick.PickUserItem;

import java.util.List;

public interface MembersListener {
	void onRemoveMembersClick(String groupId, List<PickUserItem> users);

	void onAddMembersClick(String groupId, List<PickUserItem> users);
}
