/*
 * Relays the entrance-chat result to the ChatBack: state 1 gives code 1 and any other state gives
 * -1, the SDK message is passed either way, and a null ChatBack drops the result.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.sdk.kit.ChatBack;

class EntranceChatCallback implements FNCallback<Void> {
    private final ChatBack chatBack;

    EntranceChatCallback(EntranceChatRunnable entranceChatRunnable, ChatBack back) {
        chatBack = back;
    }

    @Override
    public void callback(int state, String msg, Void extra) {
        if (chatBack != null) {
            if (state == 1) {
                chatBack.onBack(1, msg, null);
            } else {
                chatBack.onBack(-1, msg, null);
            }
        }
    }
}
