/*
 * Host callbacks of the group settings page; the two member lists arrive as PickUserItem rows
 * ready for the user picker.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.widget.pick.PickUserItem;

import java.util.List;

/**
 * 群资料页面的事件监听
 */
public interface SettingGroupListener {

    void onBack();

    void onRecentRemoved(Recent recent);

    void onRemoveMembersClick(List<PickUserItem> users);

    void onAddMembersClick(List<PickUserItem> users);
}
