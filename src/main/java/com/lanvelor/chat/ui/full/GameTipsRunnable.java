/*
 * Stores a game-tips request so it can run later: run calls FNChatUI.showGameTips with a
 * GameTipsCallback around the ChatBack. Because the facade reports success after the call, the
 * ChatBack gets onBack(1) once that call returns, or onBack(-1) before init.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

class GameTipsRunnable implements Runnable {

    private final Activity activity;
    private final String content;
    private final String duration;
    private final ChatBack back;
    
    final ChatPluginExport owner;

    GameTipsRunnable(ChatPluginExport owner, Activity activity, String content, String duration, ChatBack back) {
        this.owner = owner;
        this.activity = activity;
        this.content = content;
        this.duration = duration;
        this.back = back;
    }

    @Override
    public void run() {
        FNChatUI.showGameTips(activity, content, duration, new GameTipsCallback(this, back));
    }
}
