/*
 * On any user change, refetches basic info for the current user through LoginManager; when FNChat
 * has no current user, the event is ignored.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.login.LoginManager;
import com.lanvelor.chat.lib.sdk.login.entity.UserChange;
import com.lanvelor.chat.ui.full.widget.user.data.UserChangedObserver;

class UserChangeListener implements UserChangedObserver {

    UserChangeListener(ChatUIImpl chatUIImpl) {
    }

    @Override
    public void onUserChange(UserChange userChange) {
        if (FNChat.getUserInfo() != null) {
            FNChat.get(LoginManager.class).fetchUserInfoBase(FNChat.getUserInfo().uuid);
        }
    }
}
