/*
 * Positive-button handler of the delete-recent dialog. It records a stat and then deletes the
 * given recent through RecentManager.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import android.view.View;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.stat.StatHelper;

class RecentDeleteClickListener implements View.OnClickListener {
    final ChatListController owner;
    private final Recent recent;

    RecentDeleteClickListener(ChatListController c, Recent r) {
        owner = c;
        recent = r;
    }

    @Override
    public void onClick(View v) {
        StatHelper.recordIfNotEmpty("", "");
        FNChat.get(RecentManager.class).deleteRecent(recent);
        // Its unread count is also cleared after deletion.
        FNChat.get(RecentManager.class).clearUnreadCount(recent);
    }
}
