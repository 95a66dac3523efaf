package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.channel.entity.MinChannel;
import com.lanvelor.chat.sdk.kit.ChatBack;

class JoinChannelCallback implements FNCallback<MinChannel> {
    private final JoinChannelBack joinChannelBack;
    private final String battleKey;
    private final String battleSecret;
    private final ChatBack back;
    private final String channelId;
    private Activity activity;

    JoinChannelCallback(JoinChannelBack joinChannelBack, Activity activity, String channelId, String battleKey, String battleSecret, ChatBack back) {
        this.joinChannelBack = joinChannelBack;
        this.activity = activity;
        this.channelId = channelId;
        this.battleKey = battleKey;
        this.battleSecret = battleSecret;
        this.back = back;
    }

    @Override
    public void callback(int state, String msg, MinChannel extra) {
        if (state == 1) {
            joinChannelBack.plugin.startBattleChat(this.activity, this.channelId, this.battleKey, this.battleSecret, this.back);
        } else {
            back.onBack(-1, msg, null);
        }
    }
}
