/*
 * Reports a group-creation result to a ChatBack. Code 1 maps to onBack(1, "", null) and any other
 * code to onBack(-1, desc, null); with a null back the result is dropped.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.sdk.kit.ChatBack;

class CreateGroupChatCallback implements FNCallback<Void> {
    private final ChatBack back;

    CreateGroupChatCallback(final CreateGroupChatRunnable createGroupChatRunnable, final ChatBack back) {
        super();
        this.back = back;
    }

    public void handleResult(final int code, final String desc, final Void result) {
        if (this.back != null) {
            // For example, code 0 with desc "full" yields onBack(-1, "full", null).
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
