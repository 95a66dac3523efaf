/*
 * Marks a group as the adapter's selection and reuses or creates that group's recent session. The
 * group tab is redrawn through onTabChanged only when the recent or group id differs from the
 * stored selection, so clicking the same group again does nothing.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import android.view.View;

import com.lanvelor.chat.lib.sdk.group.entity.GroupInfo;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;

/**
 * 群点击的listener
 */
class GroupSelectListener implements View.OnClickListener {
    final ChatListAdapter owner;
    private final GroupInfo groupInfo;

    /**
     * 构造
     *
     * @param adapter the adapter
     * @param info    the info
     */
    GroupSelectListener(ChatListAdapter adapter, GroupInfo info) {
        owner = adapter;
        groupInfo = info;
    }

    @Override
    public void onClick(View v) {
        Recent recent = owner.getRecent(groupInfo.groupId, ChatType.GROUP);
        if (recent == null) {
            recent = owner.createGroupRecent(groupInfo.groupId);
        }

        // A recent created just above is a new object, so it always differs from the stored
        // groupRecent.
        if (owner.groupRecent != recent || owner.selectedGroupId != groupInfo.groupId) {
            owner.groupRecent = recent;
            owner.selectedGroupId = groupInfo.groupId;

            owner.onTabChanged(ListType.Group);
        }
    }
}
