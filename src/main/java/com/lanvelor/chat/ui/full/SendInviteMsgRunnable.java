package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

/**
 * Captures user, group, team name, title and content when built. run() sends the invite to that
 * user and reports the outcome through SendInviteMsgCallback.
 */
class SendInviteMsgRunnable implements Runnable {
    private final Activity activity;
    private final ChatBack back;
    private final String content;
    private final String groupId;
    private final String teamName;
    private final String title;
    private final String userId;

    SendInviteMsgRunnable(final ChatPluginExport owner, final Activity activity, final String userId, final String groupId, final String teamName, final String title, final String content, final ChatBack back) {
        super();
        this.activity = activity;
        this.userId = userId;
        this.groupId = groupId;
        this.teamName = teamName;
        this.title = title;
        this.content = content;
        this.back = back;
    }

    @Override
    public void run() {
        FNChatUI.sendInviteMsgToUser(this.activity, this.userId, this.groupId, this.teamName, this.title, this.content, new SendInviteMsgCallback(this, this.back));
    }
}
