/*
 * Finishes a horn send by reporting failure or success and refreshing the horn counts after a
 * success. In every case it closes the loading dialog that sendHorn opened.
 */
package com.lanvelor.chat.ui.full.frame.channelchat;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgStatus;
import com.lanvelor.chat.ui.full.callback.ChatLimits;
import com.lanvelor.chat.ui.full.dialog.ChannelDialogManager;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.lib.util.FNLog;

class HornSendCallback implements FNCallback<MsgStatus> {
    final ChannelChatPresenter owner;
	private final boolean gold;

    HornSendCallback(ChannelChatPresenter presenter, boolean gold) {
        this.owner = presenter;
		this.gold = gold;
    }

    public void onHornSent(int code, String desc, MsgStatus msgStatus) {
        // A failure with a blank description shows the error dialog, which is created on first
        // need and then reused.
        if (code != 1 && "".equals(desc.trim())) {
            if (this.owner.errorDialog == null) {
                this.owner.errorDialog = new ChannelDialogManager(this.owner.context, 3);
            }
            this.owner.errorDialog.showErrorDialog();
        }

        // Any failure, or any non-blank description, counts as not sent. Only code 1 with a blank
        // description is a success, which refreshes the counts and marks the horn send in
        // ChatLimits.
        if (code != 1 || !"".equals(desc.trim())) {
            StatHelper.record("", gold ? "" : "", desc);
            if (!"".equals(desc.trim())) {
                FNLog.toast(this.owner.context, "");
            }
        } else {
            StatHelper.recordIfNotEmpty("", gold ? "" : "");
            this.owner.requestHornNums();
            ChatLimits.markHornSend();
        }
        if (this.owner.pubChannelDialog != null && this.owner.pubChannelDialog.isShowing()) {
            this.owner.pubChannelDialog.dismiss();
        }
    }

    @Override
    public void callback(int code, String desc, MsgStatus obj) {
        onHornSent(code, desc, obj);
    }
}
