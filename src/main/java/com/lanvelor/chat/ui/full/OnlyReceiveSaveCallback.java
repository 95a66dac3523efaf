/*
 * Finishes saving the only-receive setting. On code 1 it writes isFollow to the shared-preference
 * holder under the same key ChatSettingCallback uses, commits, and then reports 1 to the optional
 * callback. Any other code leaves the stored value untouched and reports -1.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;

class OnlyReceiveSaveCallback implements FNCallback<Void> {
    private final ChatUIImpl chatUI;
    private final Boolean isFollow;
    private final FNCallback<String> callback;

    OnlyReceiveSaveCallback(ChatUIImpl chatUIImpl, Boolean isFollow, FNCallback<String> callback) {
        this.chatUI = chatUIImpl;
        this.isFollow = isFollow;
        this.callback = callback;
    }


    @Override
    public void callback(int code, String desc, Void aVoid) {
        if (code == 1) {
            chatUI.mSPHolder.putBoolean("fnchat_entrance_setting_is_only_receive_unatten", isFollow);
            chatUI.mSPHolder.commit();
            if (callback != null) {
                callback.callback(1, desc, null);
            }
        } else {
            if (callback != null) {
                callback.callback(-1, desc, null);
            }
        }
    }
}
