/*
 * Bridges a void FNCallback to a ChatBack, collapsing every result to two outcomes. Success, only
 * when code equals 1, is reported with an empty description; failure is reported as -1 carrying
 * the SDK's desc.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.sdk.kit.ChatBack;

class ExportBackAdapter implements FNCallback<Void> {
    private final ChatBack back;

    ExportBackAdapter(final ChatPluginExport owner, final ChatBack back) {
        super();
        this.back = back;
    }

    public void handleResult(final int code, final String desc, final Void result) {
        // With a null back, nothing is reported.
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
