/*
 * Passes each quick message picked in the adapter to the panel's trySend, which applies the
 * cooldown and sends it.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import com.lanvelor.chat.ui.full.widget.chat.battle.messages.QuickMsgSelectListener;

class QuickMsgCallback implements QuickMsgSelectListener {
    final BattleChatPanelView panelView;

    QuickMsgCallback(BattleChatPanelView view) {
        this.panelView = view;
    }

    @Override
    public void onSelected(String text) {
        this.panelView.trySend(text);
    }
}
