package com.lanvelor.chat.ui.full.widget.user.data;

import com.lanvelor.chat.lib.sdk.login.entity.UserChange;

/**
 * Hears from UserInfoManager that a player's info changed.
 */
public interface UserChangedObserver {

    void onUserChange(UserChange change);
}
