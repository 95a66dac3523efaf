/*
 * Defers a settings write: run passes the stored ChatParam to FNChatUI.setChatSetting with a
 * ChatBackStringCallback around the ChatBack. Before init the facade reports -1 through that
 * callback; after init, only the implementation produces a result.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;
import com.lanvelor.chat.sdk.kit.ChatParam;

class SetChatSettingRunnable implements Runnable {

    private final Activity activity;
    private final ChatParam param;
    private final ChatBack back;
    
    final ChatPluginExport owner;

    SetChatSettingRunnable(ChatPluginExport owner, Activity activity, ChatParam param, ChatBack back) {
        this.owner = owner;
        this.activity = activity;
        this.param = param;
        this.back = back;
    }

    @Override
    public void run() {
        FNChatUI.setChatSetting(activity, param, new ChatBackStringCallback(this, this.back));
    }
}
