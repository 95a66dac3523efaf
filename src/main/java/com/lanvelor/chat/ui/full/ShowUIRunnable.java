/*
 * Defers opening the chat UI: run calls FNChatUI.show, whose report reaches the stored ChatBack
 * through ShowUICallback as onBack(1) after the call returns, or as onBack(-1) before init.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

class ShowUIRunnable implements Runnable {

    private final Activity activity;
    private final ChatBack back;
    
    final ChatPluginExport owner;

    ShowUIRunnable(ChatPluginExport owner, Activity activity, ChatBack back) {
        this.owner = owner;
        this.activity = activity;
        this.back = back;
    }

    @Override
    public void run() {
        FNChatUI.show(activity, new ShowUICallback(this, back));
    }
}
