/*
 * Relays chat change events from ChangeNotifier to the channel view through its presenter. Every
 * message in a message change goes to the view, broadcast changes are passed on whole, and
 * recent-list changes for channel chats toggle the team temp menu and the Zhandui tab.
 * ChannelChatPresenter registers it, and it reads the presenter's view field at event time, so it
 * acts on whatever view the presenter holds then.
 */
package com.lanvelor.chat.ui.full.frame.channelchat;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.broad.entity.BroadChange;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelChange;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgChange;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.RecentChange;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeListener;

import java.util.Iterator;

class ChannelChangeListener implements ChangeListener {
    final ChannelChatPresenter owner;

    ChannelChangeListener(ChannelChatPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onMsgChange(MsgChange msgChange) {
        // Messages are handed to the view one at a time, in the order the change lists them.
        Iterator<Msg> it = msgChange.msgs.iterator();
        while (it.hasNext()) {
            owner.view.handleChannelMsg(it.next());
        }
    }

    @Override
    public void onChannelChange(ChannelChange channelChange) {
    }

    @Override
    public void onRecentChange(RecentChange change) {
        if (owner.view != null) {
            // A created or joined channel recent makes its section appear: the team temp menu is
            // shown, or the Zhandui tab is marked as having content.
            if ((change.state == ChannelChange.STATE_CREATE || change.state == ChannelChange.STATE_JOIN)
                    && change.recent.chatType == ChatType.CHANNEL) {
                if (change.recent.subType == ChannelChatUIView.TEAM_TEMP_TYPE.getValue()) {
                    owner.view.setMenuVisible(ChannelChatUIView.TEAM_TEMP_TYPE, true);
                } else if (change.recent.subType == ChannelChatUIView.GUILD_TYPE.getValue()) {
                    owner.view.setZhanduiTabEmpty(false);
                }
            }
            // When the user deletes a channel recent, the team temp unread count is cleared before
            // its menu and dot are hidden, so no badge is left. A guild delete marks the Zhandui
            // tab empty.
            if (change.state == RecentChange.STATE_USER_DEL && change.recent.chatType == ChatType.CHANNEL) {
                if (change.recent.subType == ChannelChatUIView.TEAM_TEMP_TYPE.getValue()) {
                    FNChat.get(RecentManager.class).clearUnreadCount(change.recent);
                    owner.view.setMenuVisible(ChannelChatUIView.TEAM_TEMP_TYPE, false);
                    owner.view.setUnreadDotVisible(ChannelChatUIView.TEAM_TEMP_TYPE, false);
                } else if (change.recent.subType == ChannelChatUIView.GUILD_TYPE.getValue()) {
                    owner.view.setZhanduiTabEmpty(true);
                }
            }
        }
    }

    @Override
    public void onBroadChange(BroadChange broadChange) {
        owner.view.onBroadcastChange(broadChange);
    }
}
