/*
 * Opens a single chat with a friend. It reuses the existing single recent for the friend's uuid,
 * or builds and registers a new one, then passes it to the adapter's action listener.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import android.view.View;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.recent.RecentBuilder;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;

/**
 * 好友点击的listener: 打开单聊
 */
class FriendClickListener implements View.OnClickListener {
    final ChatListAdapter owner;
    private final UserInfo user;

    FriendClickListener(ChatListAdapter adapter, UserInfo user) {
        owner = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Recent recent = owner.getRecent(user.uuid, ChatType.SINGLE);
        // With no matching single recent, a new one is built from the uuid and given to
        // RecentManager.updateRecent before it is selected.
        if (recent == null) {
            recent = RecentBuilder.createRecentUser(user.uuid);
            FNChat.get(RecentManager.class).updateRecent(recent);
        }
        if (owner.actionListener != null) {
            owner.actionListener.onSelect(recent);
        }
    }
}
