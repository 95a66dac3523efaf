/*
 * Reloads the group shown on the settings page when a recent-chat change concerns it; message,
 * channel and broadcast changes are ignored.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import com.lanvelor.chat.lib.sdk.broad.entity.BroadChange;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelChange;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgChange;
import com.lanvelor.chat.lib.sdk.recent.entity.RecentChange;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeListener;

/**
 * 群变化(成员、群名)时重新加载群资料
 */
class GroupChangeListener implements ChangeListener {

    final SettingGroupHolder owner;

    GroupChangeListener(SettingGroupHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onRecentChange(RecentChange change) {
        // Skips changes for other conversations, and any change that arrives before setRecent has
        // run. The match uses Recent.equals.
        if (owner.recent == null || !owner.recent.equals(change.recent))
            return;

        // Only an update, a kick, an exit or a rename triggers loadGroup; any other state leaves
        // the page as it is.
        if (change.state == RecentChange.STATE_UPDATE || change.state == RecentChange.STATE_ON_GROUP_KICK
                || change.state == RecentChange.STATE_ON_GROUP_EXIT || change.state == RecentChange.STATE_ON_GROUP_NAME_CHANGE) {
            owner.loadGroup();
        }
    }

    @Override
    public void onMsgChange(MsgChange change) {
    }

    @Override
    public void onChannelChange(ChannelChange change) {
    }

    @Override
    public void onBroadChange(BroadChange change) {
    }
}
