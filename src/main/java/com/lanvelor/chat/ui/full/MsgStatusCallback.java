/*
 * Narrows a message-status result to a Void callback: state 1 forwards 1 and any other state
 * forwards -1, the SDK text is passed in both cases, and the MsgStatus object is dropped.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgStatus;

class MsgStatusCallback implements FNCallback<MsgStatus> {
    private final FNCallback<Void> callback;

    MsgStatusCallback(ChatUIImpl chatUIImpl, FNCallback<Void> callback) {
        this.callback = callback;
    }

    @Override
    public void callback(int state, String s, MsgStatus msgStatus) {
        if (state == 1) {
            callback.callback(1, s, null);
        } else {
            callback.callback(-1, s, null);
        }
    }
}
