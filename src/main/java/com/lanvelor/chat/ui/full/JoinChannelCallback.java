/*
 * Handles the result of joining the team channel. On state 1 it starts battle chat through the
 * plugin held by JoinChannelBack, using the activity, team, room, nickname and ChatBack captured
 * at construction. On any other state, battle chat is not started and the caller's ChatBack gets
 * -1 with the SDK message.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.channel.entity.MinChannel;
import com.lanvelor.chat.sdk.kit.ChatBack;

class JoinChannelCallback implements FNCallback<MinChannel> {
    private final JoinChannelBack joinChannelBack;
    private final String roomId;
    private final String nickName;
    private final ChatBack back;
    private final String teamId;
    private Activity activity;

    JoinChannelCallback(JoinChannelBack joinChannelBack, Activity activity, String teamId, String roomId, String nickName, ChatBack back) {
        this.joinChannelBack = joinChannelBack;
        this.activity = activity;
        this.teamId = teamId;
        this.roomId = roomId;
        this.nickName = nickName;
        this.back = back;
    }

    @Override
    public void callback(int state, String msg, MinChannel extra) {
        if (state == 1) {
            joinChannelBack.plugin.startBattleChat(this.activity, this.teamId, this.roomId, this.nickName, this.back);
        } else {
            back.onBack(-1, msg, null);
        }
    }
}
