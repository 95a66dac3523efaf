package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.sdk.kit.ChatBack;

/**
 * Reports code 1 as success with an empty message; any other value, including 0, is reported as -1
 * with desc.
 */
class ExportBackAdapterTwo implements FNCallback<Void> {
    private final ChatBack back;

    ExportBackAdapterTwo(final ChatPluginExport chatPluginExport, final ChatBack back) {
        super();
        this.back = back;
    }

    public void handleResult(final int code, final String desc, final Void result) {
        // Nothing is reported when back is null.
        if (this.back != null) {
            if (code == 1) {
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
