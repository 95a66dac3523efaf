/*
 * Handles the result of a login refresh for a ChatBack. The ChatBack is told first, and only on
 * success, with a current user, is that user's base info fetched again through LoginManager.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.login.LoginManager;
import com.lanvelor.chat.sdk.kit.ChatBack;

class LoginRefreshCallback implements FNCallback<Void> {

    private final ChatBack back;
    
    final ChatPluginExport owner;

    LoginRefreshCallback(ChatPluginExport owner, ChatBack back) {
        this.owner = owner;
        this.back = back;
    }


    @Override
    public void callback(int code, String s, Void aVoid) {
        // With no ChatBack the refetch is skipped as well, because it sits inside this check.
        if (null != back) {
            if (code == 1) {
                this.back.onBack(1, "", null);
                if (FNChat.getUserInfo() != null) {
                    FNChat.get(LoginManager.class).fetchUserInfoBase(FNChat.getUserInfo().uuid);
                }
            } else {
                // A failure passes its message on with -1 and starts no fetch.
                this.back.onBack(-1, s, null);
            }
        }
    }


}
