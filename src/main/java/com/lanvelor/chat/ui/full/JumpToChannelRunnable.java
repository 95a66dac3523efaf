/*
 * Lets a channel jump be queued as a Runnable. The fields are final, so the target channelType is
 * fixed at construction, and each run() issues a fresh jumpToChannelChat request with its own
 * JumpToChannelCallback, all sharing one back.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

/**
 * Holds activity, channelType and back; run() opens that channel's chat and reports through
 * JumpToChannelCallback.
 */
class JumpToChannelRunnable implements Runnable {
    private final Activity activity;
    private final ChatBack back;
    private final String channelType;
    
    JumpToChannelRunnable(final ChatPluginExport owner, final Activity activity, final String channelType, final ChatBack back) {
        super();
        this.activity = activity;
        this.channelType = channelType;
        this.back = back;
    }
    
    @Override
    public void run() {
        FNChatUI.jumpToChannelChat(this.activity, this.channelType, new JumpToChannelCallback(this, this.back));
    }
}
