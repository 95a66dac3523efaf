/*
 * Handles the outcome of sending one message, kept from construction. On any code other than 1 the
 * message's status is set to FAIL; the result argument is not read.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgStatus;
import com.lanvelor.chat.ui.full.stat.StatHelper;

class BattleMsgSendCallback implements FNCallback<MsgStatus> {

    private final Msg msg;
    final BattleChatPresenterImpl presenter;

    BattleMsgSendCallback(BattleChatPresenterImpl presenter, Msg msg) {
        this.presenter = presenter;
        this.msg = msg;
    }

    public void onMsgSent(int code, String desc, MsgStatus result) {
        if (code == 1) {
            StatHelper.recordIfNotEmpty("", "");
        } else {
            // The status is written onto the same Msg object given to the constructor, not a copy.
            this.msg.status = MsgStatus.FAIL;
            StatHelper.recordIfNotEmpty("", "");
        }
    }

    @Override
    public void callback(int code, String desc, MsgStatus result) {
        onMsgSent(code, desc, result);
    }
}
