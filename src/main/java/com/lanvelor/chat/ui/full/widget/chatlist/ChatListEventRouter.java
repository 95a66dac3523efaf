/*
 * Routes list item events to the view's outside listener and presenter. Select, click and refresh
 * happen only when viewListener is set. Selecting updates the current recent and clears its unread
 * count before notifying the listener, but clicking only notifies. Delete always goes to the
 * presenter, which shows the confirm dialog.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import com.lanvelor.chat.lib.sdk.recent.entity.Recent;

class ChatListEventRouter implements ChatListListener {
    final ChatListView view;

    ChatListEventRouter(ChatListView v) {
        view = v;
    }

    @Override
    public void onRefresh() {
        if (view.viewListener != null) {
            view.viewListener.onStartChat();
        }
    }

    @Override
    public void onSelect(Recent recent) {
        if (view.viewListener != null) {
            view.presenter.selectRecent(recent);
            view.viewListener.onRecentSelected(recent);
        }
    }

    @Override
    public void onDelete(Recent recent) {
        view.presenter.confirmDeleteRecent(recent);
    }

    @Override
    public void onRecentClick(Recent recent) {
        if (view.viewListener != null) {
            view.viewListener.onRecentSelected(recent);
        }
    }

}
