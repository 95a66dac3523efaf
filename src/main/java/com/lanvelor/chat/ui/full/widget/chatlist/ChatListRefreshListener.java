/*
 * Redraws the view's adapter when pending messages change, and skips this while the controller has
 * no view.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import com.lanvelor.chat.ui.full.callback.PendingMessagesListener;

class ChatListRefreshListener implements PendingMessagesListener {
    final ChatListController owner;

    ChatListRefreshListener(ChatListController c) {
        owner = c;
    }

    @Override
    public void onChanged() {
        if (owner.view != null) {
            owner.view.refreshAdapter();
        }
    }
}
