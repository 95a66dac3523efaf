/*
 * Passes an invite-send result on to a ChatBack and normalizes the code. Exactly 1 is reported as
 * onBack(1, "", null), and any other value as onBack(-1, desc, null) with the SDK's description.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.sdk.kit.ChatBack;

class SendInviteMsgCallback implements FNCallback<Void> {
    private final ChatBack back;

    SendInviteMsgCallback(final SendInviteMsgRunnable sendInviteMsgRunnable, final ChatBack back) {
        super();
        this.back = back;
    }

    public void handleResult(final int code, final String desc, final Void result) {
        // Without a back the outcome is discarded.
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
