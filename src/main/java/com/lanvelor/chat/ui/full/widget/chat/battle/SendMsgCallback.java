/*
 * Receives text from the keyboard dialog opened by the panel's send button and checks the current
 * channel's cooldown before handing the text to the presenter. It reads the panel's channel, send
 * times and cooldowns directly from the package-private fields that BattleChatPanelView keeps.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import com.lanvelor.chat.ui.full.callback.KeyboardInputDialog;
import com.lanvelor.chat.ui.full.callback.SendCallback;
import com.lanvelor.chat.ui.lib.util.FNLog;

class SendMsgCallback implements SendCallback{
    final BattleChatPanelView panelView;

    SendMsgCallback(BattleChatPanelView view) {
        this.panelView = view;
    }

    @Override
    public void onSend(String text) {
        // A channel that is neither the game room nor the team skips both checks and goes straight
        // to sending.
        if (this.panelView.currentChannel != this.panelView.gameRoomChannel) {
            if (this.panelView.currentChannel == this.panelView.teamChannel) {
                // The same <= boundary as trySend: with 10000 ms and a last send at 0, text at
                // 10000 is still blocked.
                if (System.currentTimeMillis() - this.panelView.lastTeamSendTime <= this.panelView.teamCooldown) {
                    FNLog.toastCover(this.panelView.getContext(), String.format("您太着急啦，两次发言间隔为%ds", this.panelView.teamCooldown / 1000L));
                    return;
                }
            }
        } else if (System.currentTimeMillis() - this.panelView.lastGameRoomSendTime <= this.panelView.gameRoomCooldown) {
            FNLog.toastCover(this.panelView.getContext(), String.format("您太着急啦，两次发言间隔为%ds", this.panelView.gameRoomCooldown / 1000L));
            return;
        }

        // Sent without a channel index, unlike quick messages. The input is cleared only when a
        // presenter received the text.
        if (this.panelView.presenter != null) {
            this.panelView.presenter.onSendMessage(text);
            KeyboardInputDialog.clearInput();
        }
    }
}
