/*
 * Converts the ChatParam result of FNChatUI.getChatSetting into a ChatBack call.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.sdk.kit.ChatBack;
import com.lanvelor.chat.sdk.kit.ChatParam;

class GetChatSettingCallback implements FNCallback<ChatParam> {

    private final ChatBack back;
    
    final GetChatSettingRunnable owner;

    GetChatSettingCallback(GetChatSettingRunnable owner, ChatBack back) {
        this.owner = owner;
        this.back = back;
    }

    @Override
    public void callback(int code, String s, ChatParam chatParam) {
        if (null != back) {
            if (code == 1) {
                // On success both the message and the ChatParam pass through.
                this.back.onBack(1, s, chatParam);
            } else {
                // On failure the message is dropped and "" is sent with -1, the reverse of the
                // void callbacks, which drop the message on success.
                this.back.onBack(-1, "", null);
            }
        }
    }
}
