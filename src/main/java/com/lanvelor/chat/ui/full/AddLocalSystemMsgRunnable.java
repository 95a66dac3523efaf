/*
 * Defers adding a local system message: the constructor captures activity, content and back, and
 * run() passes them to FNChatUI.addLocalSystemMsg, with the outcome reaching back through a
 * ChatBackVoidCallback.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

class AddLocalSystemMsgRunnable implements Runnable {
    private final Activity activity;
    private final ChatBack back;
    private final String content;

    AddLocalSystemMsgRunnable(final ChatPluginExport owner, final Activity activity, final String content, final ChatBack back) {
        super();
        this.activity = activity;
        this.content = content;
        this.back = back;
    }

    @Override
    public void run() {
        FNChatUI.addLocalSystemMsg(this.activity, this.content, new ChatBackVoidCallback(this, this.back));
    }
}
