/*
 * Defers showing the invite dialog for a channel: the constructor captures activity, channelId and
 * back, and run() calls FNChatUI.showInviteDialog, routing the result through
 * InviteDialogCallback.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.sdk.kit.ChatBack;

class InviteDialogRunnable implements Runnable {
    private final Activity activity;
    private final ChatBack back;
    private final String channelId;
    
    InviteDialogRunnable(final ChatPluginExport owner, final Activity activity, final String channelId, final ChatBack back) {
        super();
        this.activity = activity;
        this.channelId = channelId;
        this.back = back;
    }
    
    @Override
    public void run() {
        FNChatUI.showInviteDialog(this.activity, this.channelId, new InviteDialogCallback(this, this.back));
    }
}
