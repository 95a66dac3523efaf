package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;

class OnlyReceiveSaveCallback implements FNCallback<Void> {
    private final ChatUIImpl chatUI;
    private final Boolean isFollow;
    private final FNCallback mcallback;

    OnlyReceiveSaveCallback(ChatUIImpl chatUIImpl, Boolean isFollow, FNCallback callback) {
        this.chatUI = chatUIImpl;
        this.isFollow = isFollow;
        mcallback = callback;
    }


    @Override
    public void callback(int i, String s, Void aVoid) {
        if (i == 1) {
            chatUI.mSPHolder.putBoolean("fnchat_entrance_setting_is_only_receive_unatten", isFollow);
            chatUI.mSPHolder.commit();
            if (mcallback != null) {
                mcallback.callback(1, s, null);
            }
        } else {
            if (mcallback != null) {
                mcallback.callback(-1, s, null);
            }
        }
    }
}
