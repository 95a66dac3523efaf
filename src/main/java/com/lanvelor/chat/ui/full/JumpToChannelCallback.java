/*
 * Converts the result of jumping to a channel chat into a ChatBack call. Code 1 means success,
 * reported as onBack(1, "", null); anything else, such as -2, becomes onBack(-1, desc, null).
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.sdk.kit.ChatBack;

class JumpToChannelCallback implements FNCallback<Void> {
    private final ChatBack back;

    JumpToChannelCallback(final JumpToChannelRunnable jumpToChannelRunnable, final ChatBack back) {
        super();
        this.back = back;
    }

    public void handleResult(final int code, final String desc, final Void result) {
        // Skipped entirely when no back was supplied.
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
