/*
 * Sends a tap on a group recent's more button straight to the chat list view's viewListener,
 * bypassing the adapter's action listener, together with the recent bound to that row.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import android.view.View;

import com.lanvelor.chat.lib.sdk.recent.entity.Recent;

/**
 * 会话"更多"(群设置)的listener
 */
class RecentMoreClickListener implements View.OnClickListener {
    final ChatListAdapter owner;
    private final Recent recent;

    RecentMoreClickListener(ChatListAdapter adapter, Recent recent) {
        owner = adapter;
        this.recent = recent;
    }

    @Override
    public void onClick(View v) {
        if (owner.view.viewListener != null) {
            owner.view.viewListener.onRecentMoreClick(recent);
        }
    }
}
