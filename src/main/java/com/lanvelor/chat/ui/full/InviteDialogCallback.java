/*
 * Relays the invite dialog's result to the ChatBack. Code 1 gives onBack(1, "", null), and every
 * other code, say 2, gives onBack(-1, desc, null); no payload is ever passed on.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.sdk.kit.ChatBack;

class InviteDialogCallback implements FNCallback<Void> {
    private final ChatBack back;

    InviteDialogCallback(final InviteDialogRunnable inviteDialogRunnable, final ChatBack back) {
        super();
        this.back = back;
    }

    public void handleResult(final int code, final String desc, final Void result) {
        // A null back makes the callback a no-op.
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
