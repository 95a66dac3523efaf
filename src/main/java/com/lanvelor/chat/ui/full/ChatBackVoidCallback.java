/*
 * Adapts an FNCallback<Void> result to a ChatBack: code 1 becomes onBack(1, "", null), any other
 * code becomes onBack(-1, message, null), and a null ChatBack makes it do nothing.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.sdk.kit.ChatBack;

class ChatBackVoidCallback implements FNCallback<Void> {

    private final ChatBack back;
    
    final AddLocalSystemMsgRunnable owner;

    ChatBackVoidCallback(AddLocalSystemMsgRunnable owner, ChatBack back) {
        this.owner = owner;
        this.back = back;
    }

    @Override
    public void callback(int code, String s, Void aVoid) {
        if (null != back) {
            if (code == 1) {
                // On success the message text is dropped, so only failures pass it on.
                this.back.onBack(1, "", null);
            } else {
                this.back.onBack(-1, s, null);
            }
        }
    }
}
