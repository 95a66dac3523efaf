/*
 * Deferred task that shows the entrance chat UI on the stored activity, wrapping the caller's
 * ChatBack in an EntranceChatCallback to receive the outcome.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

class EntranceChatRunnable implements Runnable {
    private final ChatBack chatBack;
    private final Activity mActivity;

    EntranceChatRunnable(ChatPluginExport export, Activity activity, ChatBack back) {
        this.mActivity = activity;
        chatBack = back;
    }

    @Override
    public void run() {
        FNChatUI.showEntranceChatUI(this.mActivity, new EntranceChatCallback(this, chatBack));
    }
}
