package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

/**
 * Captures the channel, content and ext JSON when built; run() sends the channel invite to that
 * channel and reports through TeamInviteChannelCallback.
 */
class TeamInviteChannelRunnable implements Runnable {
    private final Activity activity;
    private final ChatBack back;
    private final String content;
    private final String extJson;
    private final String channelId;

    TeamInviteChannelRunnable(final ChatPluginExport owner, final Activity activity, final String channelId, final String content, final String extJson, final ChatBack back) {
        super();
        this.activity = activity;
        this.channelId = channelId;
        this.content = content;
        this.extJson = extJson;
        this.back = back;
    }

    @Override
    public void run() {
        FNChatUI.sendTeamInviteChannelMsg(this.activity, this.channelId, this.content, this.extJson, new TeamInviteChannelCallback(this, this.back));
    }
}
