/*
 * Deferred task that opens the single-chat UI on the stored activity and reports the outcome
 * through a SingleChatCallback.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

class SingleChatRunnable implements Runnable {
    private final ChatBack chatBack;
    private final Activity activity;

    SingleChatRunnable(ChatPluginExport export, Activity activity, ChatBack back) {
        this.activity = activity;
        chatBack = back;
    }

    @Override
    public void run() {
        FNChatUI.showSingleChat(activity, new SingleChatCallback(this, chatBack));
    }
}
