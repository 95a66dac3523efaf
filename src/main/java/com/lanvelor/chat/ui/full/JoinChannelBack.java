package com.lanvelor.chat.ui.full;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.channel.ChannelManager;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.sdk.kit.ChatBack;
import com.lanvelor.chat.sdk.kit.ChatParam;

class JoinChannelBack implements ChatBack {
    final ChatPluginExport plugin;
    private Activity activity;
    private final String battleKey;
    private final String battleSecret;
    private final ChatBack back;
    private final String channelId;
    private final String channelKey;

    JoinChannelBack(ChatPluginExport export, String id, String key, Activity activity, String battleKey, String battleSecret, ChatBack back) {
        plugin = export;
        channelId = id;
        channelKey = key;
        this.activity = activity;
        this.battleKey = battleKey;
        this.battleSecret = battleSecret;
        this.back = back;
    }

    @Override
    public void onBack(int code, String msg, ChatParam BackParam) {
        if (code == 1) {
            if (!TextUtils.isEmpty(channelId)) {
                ((ChannelManager) FNChat.get(ChannelManager.class))
                        .joinChannel(channelId, channelKey, ChannelType.GAME_ROOM_TEAM)
                        .setCallback(new JoinChannelCallback(JoinChannelBack.this, activity, channelId, battleKey, battleSecret, back));
            } else {
                plugin.startBattleChat(activity, channelId, battleKey, battleSecret, back);
            }
        } else {
            back.onBack(-1, msg, null);
        }
    }
}
