/*
 * Bridges FNChatUI.showGameTips results to the ChatBack held by GameTipsRunnable: code 1 becomes
 * onBack(1, "", null), any other code passes the message on with -1, and a null ChatBack does
 * nothing.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.sdk.kit.ChatBack;

class GameTipsCallback implements FNCallback<Void> {

    private final ChatBack back;
    
    final GameTipsRunnable owner;

    GameTipsCallback(GameTipsRunnable owner, ChatBack back) {
        this.owner = owner;
        this.back = back;
    }

    @Override
    public void callback(int code, String s, Void aVoid) {
        if (null != back) {
            if (code == 1) {
                this.back.onBack(1, "", null);
            } else {
                this.back.onBack(-1, s, null);
            }
        }
    }
}
