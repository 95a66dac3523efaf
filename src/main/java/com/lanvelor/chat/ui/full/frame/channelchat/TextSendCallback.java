/*
 * Reports the outcome of a text send started by ChannelChatPresenter.sendText, tagged with the
 * count mark the send was made with.
 */
package com.lanvelor.chat.ui.full.frame.channelchat;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgStatus;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.lib.util.FNLog;

class TextSendCallback implements FNCallback<MsgStatus> {
    final ChannelChatPresenter owner;
    private final String countMark;

    TextSendCallback(ChannelChatPresenter presenter, String countMark) {
        this.owner = presenter;
        this.countMark = countMark;
    }

    public void onTextSent(int code, String desc, MsgStatus msgStatus) {
        // Any code other than 1 is a failure: its description is recorded and a toast is shown.
        if (code != 1) {
			StatHelper.record(countMark, "", desc);
            FNLog.toast(this.owner.context, "");
        } else {
			StatHelper.recordIfNotEmpty(countMark, "");
        }
    }

    @Override
    public void callback(int code, String desc, MsgStatus obj) {
        onTextSent(code, desc, obj);
    }
}
