/*
 * Deferred task that opens a chat with the stored target on the stored activity through
 * FNChatUI.chatTo, wrapping the caller's ChatBack in a ChatToCallback so the result reaches it.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

class ChatToRunnable implements Runnable {
    private final Activity mActivity;
    private final String target;
    private final ChatBack chatBack;

    ChatToRunnable(ChatPluginExport export, Activity activity, String target, ChatBack back) {
        mActivity = activity;
        this.target = target;
        chatBack = back;
    }

    @Override
    public void run() {
        FNChatUI.chatTo(mActivity, target, new ChatToCallback(this, chatBack));
    }
}
