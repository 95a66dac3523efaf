/*
 * Callback that ignores the result code, message and value of calls whose outcome the panel does
 * not act on.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import com.lanvelor.chat.lib.sdk.FNCallback;

class VoidCallback implements FNCallback<Void> {

    final EntranceManager panel;

	VoidCallback(EntranceManager panel) {
        this.panel = panel;
    }

    @Override
	public void callback(int code, String message, Void rst) {
	
	}

}
