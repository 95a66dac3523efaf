/*
 * Second step of group creation, run once the single-chat UI reports back. On code 1 with a chat
 * view present, it asks that view to create a chat with the collected members, passing a
 * JoinGroupCallback for the result; otherwise it toasts the SDK description.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.util.List;

class CreateGroupCallback implements FNCallback<Void> {
    private final List<UserInfo> list;
    /**
     * Kept package-visible so JoinGroupCallback can walk back to ChatUIImpl.
     */
    final CreateGroupBack createGroupBack;
    private final Activity activity;

    CreateGroupCallback(CreateGroupBack createGroupBack, List<UserInfo> list, Activity activity) {
        this.createGroupBack = createGroupBack;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void callback(int code, String desc, Void aVoid) {
        if (code == 1 && createGroupBack.chatUI.mChatUIView != null) {
            createGroupBack.chatUI.mChatUIView.createChat(list, new JoinGroupCallback(this, activity));
        } else {
            FNLog.toast(activity, desc);
        }
    }
}
