/*
 * When the panel popup is dismissed, this tells the manager's presenter to close, and does nothing
 * if the presenter is null at that moment.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import android.widget.PopupWindow;

class ChatWindowDismissListener implements PopupWindow.OnDismissListener {
    final BattleChatWindowManager chatManager;

    ChatWindowDismissListener(BattleChatWindowManager manager) {
        this.chatManager = manager;
    }

    @Override
    public void onDismiss() {
        if (this.chatManager.presenter != null) {
            this.chatManager.presenter.onClose();
        }
    }
}
