/*
 * Adapts a void FNCallback result to a ChatBack. Code 1 becomes onBack(1, "", null) and any other
 * code becomes onBack(-1, desc, null), so the SDK's description survives only on failure.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.sdk.kit.ChatBack;

class ChatBackAdapter implements FNCallback<Void> {
    private final ChatBack back;

    ChatBackAdapter(final ShowBattleChatMsgRunnable owner, final ChatBack back) {
        super();
        this.back = back;
    }

    public void handleResult(final int code, final String desc, final Void result) {
        // A null back drops the result without error.
        if (this.back != null) {
            if (1 == code) {
                this.back.onBack(1, "", null);
            }
            else {
                this.back.onBack(-1, desc, null);
            }
        }
    }

    @Override
    public void callback(final int code, final String desc, final Void result) {
        this.handleResult(code, desc, result);
    }
}
