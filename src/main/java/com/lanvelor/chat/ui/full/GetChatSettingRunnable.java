/*
 * Defers a settings read: run asks FNChatUI.getChatSetting and routes the answer through a
 * GetChatSettingCallback to the stored ChatBack. Before init, that ChatBack receives -1 with an
 * empty message.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

class GetChatSettingRunnable implements Runnable {

    private final Activity activity;
    private final ChatBack back;
    
    final ChatPluginExport owner;

    GetChatSettingRunnable(ChatPluginExport owner, Activity activity, ChatBack back) {
        this.owner = owner;
        this.activity = activity;
        this.back = back;
    }

    @Override
    public void run() {
        FNChatUI.getChatSetting(activity, new GetChatSettingCallback(this, this.back));
    }
}
