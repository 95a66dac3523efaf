/*
 * Forwards the channel-invite send result to a ChatBack. Code 1 becomes onBack(1, "", null) and
 * other codes become onBack(-1, desc, null), so callers see only 1 or -1 and never a result
 * object.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.sdk.kit.ChatBack;

class TeamInviteChannelCallback implements FNCallback<Void> {
    private final ChatBack back;

    TeamInviteChannelCallback(final TeamInviteChannelRunnable teamInviteChannelRunnable, final ChatBack back) {
        super();
        this.back = back;
    }

    public void handleResult(final int code, final String desc, final Void result) {
        // A null back silently ignores the result.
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
