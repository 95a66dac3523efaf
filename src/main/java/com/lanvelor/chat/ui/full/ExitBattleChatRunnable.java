/*
 * Deferred task that leaves battle chat on the stored activity through FNChatUI.exitBattleChat,
 * passing an ExitBattleChatCallback so the caller's ChatBack learns the result.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

class ExitBattleChatRunnable implements Runnable {
    private final ChatBack chatBack;
    private final Activity mActivity;

    ExitBattleChatRunnable(ChatPluginExport export, Activity activity, ChatBack back) {
        mActivity = activity;
        chatBack = back;
    }

    @Override
    public void run() {
        FNChatUI.exitBattleChat(this.mActivity, new ExitBattleChatCallback(this, chatBack));
    }
}
