package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

/**
 * Holds activity, channelId and back; run() opens that channel's chat and reports through
 * JumpToChannelCallback.
 */
class JumpToChannelRunnable implements Runnable {
    private final Activity activity;
    private final ChatBack back;
    private final String channelId;
    
    JumpToChannelRunnable(final ChatPluginExport owner, final Activity activity, final String channelId, final ChatBack back) {
        super();
        this.activity = activity;
        this.channelId = channelId;
        this.back = back;
    }
    
    @Override
    public void run() {
        FNChatUI.jumpToChannelChat(this.activity, this.channelId, new JumpToChannelCallback(this, this.back));
    }
}
