/*
 * When the split frame closes, records a stat and then hides the chat UI through hideSL, the same
 * two steps as a dialog back press but in reverse order.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.ui.full.frame.split.CloseListener;
import com.lanvelor.chat.ui.full.stat.StatHelper;

class FrameCloseCallback implements CloseListener {
    private final ChatUIImpl chatUI;

    FrameCloseCallback(ChatUIImpl chatUIImpl) {
        this.chatUI = chatUIImpl;
    }

    @Override
    public void onClose() {
        StatHelper.recordIfNotEmpty("", "");
        chatUI.hideSL();
    }
}
