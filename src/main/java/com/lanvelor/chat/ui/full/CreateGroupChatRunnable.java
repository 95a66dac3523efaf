package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

/**
 * Captures groupName and memberListJson when built. run() passes both unchanged to createGroupChat,
 * with the result going through CreateGroupChatCallback.
 */
class CreateGroupChatRunnable implements Runnable {
    private final Activity activity;
    private final ChatBack back;
    private final String groupName;
    private final String memberListJson;

    CreateGroupChatRunnable(final ChatPluginExport owner, final Activity activity, final String groupName, final String memberListJson, final ChatBack back) {
        super();
        this.activity = activity;
        this.groupName = groupName;
        this.memberListJson = memberListJson;
        this.back = back;
    }

    @Override
    public void run() {
        FNChatUI.createGroupChat(this.activity, this.groupName, this.memberListJson, new CreateGroupChatCallback(this, this.back));
    }
}
