/*
 * Handles taps on the system-message entry. It notifies the view listener and then rebinds every
 * row, so the entry's badge is read again from PendingMessages.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import android.view.View;

/**
 * 系统消息点击的listener
 */
class SystemClickListener implements View.OnClickListener {
    final ChatListAdapter owner;

    SystemClickListener(ChatListAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        if (owner.view.viewListener != null) {
            owner.view.viewListener.onSystemMsgClick();
        }
        // reading the system messages reset their count
        owner.notifyDataSetChanged();
    }
}
