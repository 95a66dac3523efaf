/*
 * Listens for SDK change events and reloads the owning controller's list when it is affected. Only
 * recent-session changes are handled, and only while the controller's view is shown, so hidden
 * lists are never reloaded. The reload depends on the tab in owner.listType. The recent tab
 * reloads on every such change. The group tab reloads only on group create, exit, kick or rename.
 * The friend tab reloads only on user deletion. Channel, message and broad changes have empty
 * bodies and trigger nothing.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import com.lanvelor.chat.lib.sdk.broad.entity.BroadChange;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelChange;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgChange;
import com.lanvelor.chat.lib.sdk.recent.entity.RecentChange;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeListener;

/**
 * The type Chat change listener.
 */
class ChatChangeListener implements ChangeListener {
    /**
     * Shared controller whose view, listType and load methods drive the reload.
     */
    final ChatListController owner;

    /**
     * Instantiates a new Chat change listener.
     *
     * @param c the c
     */
    ChatChangeListener(ChatListController c) {
        owner = c;
    }

    @Override
    public void onChannelChange(ChannelChange channelChange) {

    }

    @Override
    public void onMsgChange(MsgChange msgChange) {

    }

    @Override
    public void onBroadChange(BroadChange broadChange) {

    }

    @Override
    public void onRecentChange(RecentChange recentChange) {
        // A hidden view gets no reload, so a list shown later needs its own load or refresh call.
        if (owner.view.isShown()) {
            // 最近会话更新
            if (owner.listType == ListType.Recent) {
                owner.loadRecents();
            }

            // 群变化
            if (recentChange.state == RecentChange.STATE_ON_GROUP_CREATE ||
                    recentChange.state == RecentChange.STATE_ON_GROUP_EXIT ||
                    recentChange.state == RecentChange.STATE_ON_GROUP_KICK ||
                    recentChange.state == RecentChange.STATE_ON_GROUP_NAME_CHANGE) {

                if (owner.listType == ListType.Group) {
                    owner.loadGroups();
                }
            }

            // 删除好友
            if (recentChange.state == RecentChange.STATE_USER_DEL) {
                if (owner.listType == ListType.Friend) {
                    owner.loadFriends();
                }
            }
        }
    }


}
