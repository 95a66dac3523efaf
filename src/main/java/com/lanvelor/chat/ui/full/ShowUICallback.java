/*
 * Turns the FNChatUI.show outcome into a ChatBack call with code 1 or -1, always with an empty
 * message and null data; a null ChatBack is ignored.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.sdk.kit.ChatBack;

class ShowUICallback implements FNCallback<Void> {

    private final ChatBack back;
    
    final ShowUIRunnable owner;

    ShowUICallback(ShowUIRunnable owner, ChatBack back) {
        this.owner = owner;
        this.back = back;
    }

    @Override
    public void callback(int code, String s, Void aVoid) {
        if (null != back) {
            if (code == 1) {
                this.back.onBack(1, "", null);
            } else {
                // The failure text, such as the not-initialized message, is not passed on.
                this.back.onBack(-1, "", null);
            }
        }
    }
}
