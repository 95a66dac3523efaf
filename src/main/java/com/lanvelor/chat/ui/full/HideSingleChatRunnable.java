/*
 * Deferred task that hides the single chat on the stored activity and routes the result through a
 * HideSingleChatCallback to the caller's ChatBack.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

class HideSingleChatRunnable implements Runnable {
    private final ChatBack chatBack;
    private final Activity activity;

    HideSingleChatRunnable(ChatPluginExport export, Activity activity, ChatBack back) {
        this.activity = activity;
        chatBack = back;
    }

    @Override
    public void run() {
        FNChatUI.hideSingleChat(activity, new HideSingleChatCallback(this, chatBack));
    }
}
