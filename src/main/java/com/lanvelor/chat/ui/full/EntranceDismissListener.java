/*
 * When the entrance popup is dismissed, marks the entrance view as not shown, so its state matches
 * the popup.
 */
package com.lanvelor.chat.ui.full;

import android.widget.PopupWindow;

class EntranceDismissListener implements PopupWindow.OnDismissListener {
    private final ChatUIImpl chatUI;

    EntranceDismissListener(ChatUIImpl chatUIImpl) {
        this.chatUI = chatUIImpl;
    }

    @Override
    public void onDismiss() {
        chatUI.mEntranceView.setIsShow(false);
    }
}
