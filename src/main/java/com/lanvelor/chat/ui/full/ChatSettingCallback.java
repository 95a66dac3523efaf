/*
 * Takes the chat-setting fetch result and, on success (state 1), stores its onlyFollow flag in the
 * shared-preference holder under the only-receive key, then commits.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.chatsetting.entity.ChatSettingResult;
import com.lanvelor.chat.ui.full.widget.entrance.EntranceSettings;

class ChatSettingCallback implements FNCallback<ChatSettingResult> {
    private final ChatUIImpl chatUI;

    ChatSettingCallback(ChatUIImpl chatUIImpl) {
        this.chatUI = chatUIImpl;
    }

    @Override
    public void callback(int state, String msg, ChatSettingResult extra) {
        if (state == 1) {
            chatUI.mSPHolder.putBoolean("fnchat_entrance_setting_is_only_receive_unatten", extra.onlyFollow);
            chatUI.mSPHolder.commit();
        }
        // This is set whether or not the fetch succeeded, so the entrance settings treat the check
        // as done even after a failure.
        EntranceSettings.settingChecked = true;
    }
}
