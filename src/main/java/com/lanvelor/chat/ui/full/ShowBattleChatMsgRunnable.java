/*
 * Deferred task that shows the battle-chat message view on the stored activity, with the caller's
 * ChatBack wrapped in a ChatBackAdapter.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

class ShowBattleChatMsgRunnable implements Runnable {
    private final ChatBack chatBack;
    private final Activity mActivity;

    ShowBattleChatMsgRunnable(ChatPluginExport export, Activity activity, ChatBack back) {
        mActivity = activity;
        chatBack = back;
    }

    @Override
    public void run() {
        FNChatUI.showBattleChatMsgView(this.mActivity, new ChatBackAdapter(this, chatBack));
    }
}
