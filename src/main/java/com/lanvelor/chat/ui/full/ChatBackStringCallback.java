/*
 * Adapts an SDK string callback to a ChatBack. State 1 becomes code 1 and any other state becomes
 * -1, and the SDK message is passed on in both cases with a null param.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.sdk.kit.ChatBack;

class ChatBackStringCallback implements FNCallback<String> {
    private final ChatBack chatBack;

    ChatBackStringCallback(SetChatSettingRunnable runnable, ChatBack back) {
        chatBack = back;
    }

    @Override
    public void callback(int state, String msg, String extra) {
        // A null ChatBack means the result is dropped without error.
        if (chatBack != null) {
            if (state == 1) {
                chatBack.onBack(1, msg, null);
            } else {
                chatBack.onBack(-1, msg, null);
            }
        }
    }
}
