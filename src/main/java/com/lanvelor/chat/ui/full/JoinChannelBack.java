/*
 * First step of entering battle chat. When the preceding step returns code 1 and a team id is
 * present, it joins that team's GAME_ROOM_TEAM channel through ChannelManager, and
 * JoinChannelCallback starts battle chat once the join succeeds. Any other code reaches the
 * caller's ChatBack as -1 with its message.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.channel.ChannelManager;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.sdk.kit.ChatBack;
import com.lanvelor.chat.sdk.kit.ChatParam;

class JoinChannelBack implements ChatBack {
    /**
     * Package-visible so JoinChannelCallback can call startBattleChat on this plugin.
     */
    final ChatPluginExport plugin;
    private Activity activity;
    private final String roomId;
    private final String nickName;
    private final ChatBack back;
    private final String teamId;
    private final String teamName;

    JoinChannelBack(ChatPluginExport export, String teamId, String teamName, Activity activity, String roomId, String nickName, ChatBack back) {
        plugin = export;
        this.teamId = teamId;
        this.teamName = teamName;
        this.activity = activity;
        this.roomId = roomId;
        this.nickName = nickName;
        this.back = back;
    }

    @Override
    public void onBack(int code, String msg, ChatParam param) {
        if (code == 1) {
            // A null or empty team id skips the channel join and starts battle chat directly,
            // passing that same empty team id.
            if (!TextUtils.isEmpty(teamId)) {
                FNChat.get(ChannelManager.class)
                        .joinChannel(teamId, teamName, ChannelType.GAME_ROOM_TEAM)
                        .setCallback(new JoinChannelCallback(this, activity, teamId, roomId, nickName, back));
            } else {
                plugin.startBattleChat(activity, teamId, roomId, nickName, back);
            }
        } else {
            back.onBack(-1, msg, null);
        }
    }
}
