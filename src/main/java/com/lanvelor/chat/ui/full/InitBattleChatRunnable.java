/*
 * Deferred task that starts battle chat for a team, room and nickname on the stored activity. All
 * values are captured at construction and later passed to FNChatUI.initBattleChat, whose result
 * reaches the ChatBack through an InitBattleChatCallback.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

class InitBattleChatRunnable implements Runnable {
    private final Activity activity;
    private final String teamId;
    private final String roomId;
    private final String nickName;
    private final ChatBack chatBack;

    InitBattleChatRunnable(ChatPluginExport export, Activity activity, String teamId, String roomId, String nickName, ChatBack back) {
        this.activity = activity;
        this.teamId = teamId;
        this.roomId = roomId;
        this.nickName = nickName;
        chatBack = back;
    }

    @Override
    public void run() {
        FNChatUI.initBattleChat(activity, teamId, roomId, nickName, new InitBattleChatCallback(this, chatBack));
    }
}
