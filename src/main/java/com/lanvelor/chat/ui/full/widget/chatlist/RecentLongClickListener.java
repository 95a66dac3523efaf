/*
 * Long press on a recent row asks the adapter's action listener to delete that recent. The event
 * is consumed even without a listener.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import android.view.View;

import com.lanvelor.chat.lib.sdk.recent.entity.Recent;

/**
 * 会话长按的listener
 */
class RecentLongClickListener implements View.OnLongClickListener {
    final ChatListAdapter owner;
    private final Recent recent;

    /**
     * 构造
     *
     * @param adapter the adapter
     * @param recent  the recent
     */
    RecentLongClickListener(ChatListAdapter adapter, Recent recent) {
        owner = adapter;
        this.recent = recent;
    }

    @Override
    public boolean onLongClick(View v) {
        if (owner.actionListener != null) {
            // The request goes through the router to confirmDeleteRecent, which shows a dialog.
            owner.actionListener.onDelete(recent);
        }
        return true;
    }
}
