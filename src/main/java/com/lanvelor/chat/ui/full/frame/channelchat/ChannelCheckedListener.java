/*
 * Turns the lock toggle into ChannelDataManager's lock for the channel currently shown. While that
 * lock is set, onNewMsg holds incoming messages instead of showing them.
 */
package com.lanvelor.chat.ui.full.frame.channelchat;

import android.widget.CompoundButton;

import com.lanvelor.chat.ui.full.stat.StatHelper;

class ChannelCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ChannelChatUIView owner;

    ChannelCheckedListener(ChannelChatUIView view) {
        this.owner = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        StatHelper.recordIfNotEmpty("", "");
        // On the system message tab the toggle is flipped back, so the lock cannot change there.
        if (owner.isSystemMsgTab()) {
            owner.lockToggle.setChecked(!checked);
            return;
        }
        if (checked) {
            ChannelDataManager.getInstance().setLocked(owner.getCurrentType());
        } else {
            ChannelDataManager.getInstance().clearLocked(owner.getCurrentType());
        }
    }
}
