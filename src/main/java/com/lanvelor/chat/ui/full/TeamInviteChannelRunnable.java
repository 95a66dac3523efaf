package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

/**
 * Captures the team, channel and invite text when built; run() sends the channel invite to that
 * team and reports through TeamInviteChannelCallback.
 */
class TeamInviteChannelRunnable implements Runnable {
    private final Activity activity;
    private final ChatBack back;
    private final String channelId;
    private final String inviteText;
    private final String teamId;

    TeamInviteChannelRunnable(final ChatPluginExport owner, final Activity activity, final String teamId, final String channelId, final String inviteText, final ChatBack back) {
        super();
        this.activity = activity;
        this.teamId = teamId;
        this.channelId = channelId;
        this.inviteText = inviteText;
        this.back = back;
    }

    @Override
    public void run() {
        FNChatUI.sendTeamInviteChannelMsg(this.activity, this.teamId, this.channelId, this.inviteText, new TeamInviteChannelCallback(this, this.back));
    }
}
