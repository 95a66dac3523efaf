/*
 * When the dialog is dismissed, resets UIConfigFull.isShouldClearUnRead to false, but only if
 * ChatUIImpl still holds a chat view.
 */
package com.lanvelor.chat.ui.full;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final ChatUIImpl chatUI;

    DialogDismissListener(ChatUIImpl chatUIImpl) {
        this.chatUI = chatUIImpl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (chatUI.mChatUIView != null) {
            UIConfigFull.isShouldClearUnRead = false;
        }
    }
}
