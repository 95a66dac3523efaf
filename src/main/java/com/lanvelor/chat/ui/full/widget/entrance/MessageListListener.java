/*
 * Callbacks for row or content clicks and for sender-name clicks.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;

public interface MessageListListener {
    void onItemClick();

    void onUserClick(UserInfo user, String uid);
}
