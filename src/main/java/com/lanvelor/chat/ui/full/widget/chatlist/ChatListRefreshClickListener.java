/*
 * Handles the refresh button by asking the view's listener to start a chat. Nothing happens when
 * no listener is set.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import android.view.View;

import com.lanvelor.chat.ui.full.stat.StatHelper;

/**
 * 刷新listener
 */
class ChatListRefreshClickListener implements View.OnClickListener {
    final ChatListView view;

    /**
     * 构造
     *
     * @param v the v
     */
    ChatListRefreshClickListener(ChatListView v) {
        view = v;
    }

    @Override
    public void onClick(View v) {
        if (view.viewListener != null) {
            view.viewListener.onStartChat();

            // Recorded only after the listener was called.
            StatHelper.recordIfNotEmpty("", "");
        }
    }
}
