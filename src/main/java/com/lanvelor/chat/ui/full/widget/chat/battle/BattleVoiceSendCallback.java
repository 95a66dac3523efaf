/*
 * Passes a voice message's send result to onVoiceSent, which takes no action on it, so the code,
 * description and status have no effect.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgStatus;

class BattleVoiceSendCallback implements FNCallback<MsgStatus> {

    final BattleChatPresenterImpl presenter;

    BattleVoiceSendCallback(BattleChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void onVoiceSent(int code, String desc, MsgStatus result) {
    }

    @Override
    public void callback(int code, String desc, MsgStatus result) {
        onVoiceSent(code, desc, result);
    }
}
