package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

class InitBattleChatRunnable implements Runnable {
    private final Activity activity;
    private final String battleId;
    private final String battleKey;
    private final String battleName;
    private final ChatBack chatBack;

    InitBattleChatRunnable(ChatPluginExport export, Activity activity, String battleId, String battleKey, String battleName, ChatBack back) {
        this.activity = activity;
        this.battleId = battleId;
        this.battleKey = battleKey;
        this.battleName = battleName;
        chatBack = back;
    }

    @Override
    public void run() {
        FNChatUI.initBattleChat(activity, battleId, battleKey, battleName, new InitBattleChatCallback(InitBattleChatRunnable.this, chatBack));
    }
}
