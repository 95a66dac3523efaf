package com.lanvelor.chat.ui.full.frame.channelchat;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgStatus;
import com.lanvelor.chat.ui.full.callback.ChatLimits;
import com.lanvelor.chat.ui.full.dialog.ChannelDialogManager;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.lib.util.FNLog;

class HornSendCallback implements FNCallback<MsgStatus> {
    final ChannelChatPresenter owner;
	private final boolean hornFlag;

    HornSendCallback(ChannelChatPresenter presenter, boolean horn) {
        this.owner = presenter;
		hornFlag = horn;
    }

    public void onHornSent(int code, String desc, MsgStatus msgStatus) {
        if (code != 1 && "".equals(desc.trim())) {
            if (this.owner.tipDialog == null) {
                this.owner.tipDialog = new ChannelDialogManager(this.owner.context, 3);
            }
            this.owner.tipDialog.showErrorDialog();
        }

        if (code != 1 || !"".equals(desc.trim())) {
            StatHelper.record("", hornFlag ? "" : "", desc);
            if (!"".equals(desc.trim())) {
                FNLog.toast(this.owner.context, "");
            }
        } else {
            StatHelper.recordIfNotEmpty("", hornFlag ? "" : "");
            this.owner.requestHornNums();
            ChatLimits.markHornSend();
        }
        if (this.owner.pubChannelDialog != null && this.owner.pubChannelDialog.isShowing()) {
            this.owner.pubChannelDialog.dismiss();
        }
    }

    @Override
    public void callback(int code, String desc, MsgStatus obj) {
        onHornSent(code, desc, (MsgStatus) obj);
    }
}
