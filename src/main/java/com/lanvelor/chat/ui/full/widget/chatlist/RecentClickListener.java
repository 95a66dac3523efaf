/*
 * Selects a conversation when its row is tapped, passing the recent captured at bind time to the
 * adapter's action listener; if no action listener is set, the tap does nothing.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import android.view.View;

import com.lanvelor.chat.lib.sdk.recent.entity.Recent;

/**
 * 会话点击的listener
 */
class RecentClickListener implements View.OnClickListener {
    final ChatListAdapter owner;
    private final Recent recent;

    RecentClickListener(ChatListAdapter adapter, Recent recent) {
        owner = adapter;
        this.recent = recent;
    }

    @Override
    public void onClick(View v) {
        if (owner.actionListener != null) {
            owner.actionListener.onSelect(recent);
        }
    }
}
