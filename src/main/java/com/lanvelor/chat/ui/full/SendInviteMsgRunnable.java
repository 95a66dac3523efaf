package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

/**
 * Captures uuid, chat type, content, ext JSON and valid time when built. run() sends the invite to that
 * user and reports the outcome through SendInviteMsgCallback.
 */
class SendInviteMsgRunnable implements Runnable {
    private final Activity activity;
    private final ChatBack back;
    private final String validTime;
    private final String chatType;
    private final String content;
    private final String extJson;
    private final String uuid;

    SendInviteMsgRunnable(final ChatPluginExport owner, final Activity activity, final String uuid, final String chatType, final String content, final String extJson, final String validTime, final ChatBack back) {
        super();
        this.activity = activity;
        this.uuid = uuid;
        this.chatType = chatType;
        this.content = content;
        this.extJson = extJson;
        this.validTime = validTime;
        this.back = back;
    }

    @Override
    public void run() {
        FNChatUI.sendInviteMsgToUser(this.activity, this.uuid, this.chatType, this.content, this.extJson, this.validTime, new SendInviteMsgCallback(this, this.back));
    }
}
