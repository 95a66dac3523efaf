/*
 * Callback that PendingMessages fires after new messages are appended.
 */
package com.lanvelor.chat.ui.full.callback;

public interface PendingMessagesListener {
    void onChanged();
}
