package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

class GameTipsRunnable implements Runnable {

    private final Activity activity;
    private final String title;
    private final String content;
    private final ChatBack back;
    
    final ChatPluginExport owner;

    GameTipsRunnable(ChatPluginExport owner, Activity activity, String title, String content, ChatBack back) {
        this.owner = owner;
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.back = back;
    }

    /**
     * Before init, back still gets -1 with the not-initialized message through GameTipsCallback.
     * Otherwise 1 is sent once the call returns.
     */
    @Override
    public void run() {
        FNChatUI.showGameTips(activity, title, content, new GameTipsCallback(this, back));
    }
}
