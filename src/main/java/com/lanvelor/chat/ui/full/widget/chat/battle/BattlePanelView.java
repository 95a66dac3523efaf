/*
 * The calls the presenter makes on the chat panel: adapters for both lists, the presenter itself,
 * channel choice and scrolling.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import com.lanvelor.chat.ui.full.widget.chat.battle.messages.QuickMsgAdapter;
import com.lanvelor.chat.ui.full.widget.chat.battle.messages.VoiceMsgAdapter;

public interface BattlePanelView {
    public void scrollToBottom();

    /**
     * The panel maps index 1 to the team channel and 0 to the game room.
     */
    public void setChannel(int channelIndex);

    public void setMsgAdapter(VoiceMsgAdapter msgAdapter);

    public void setPresenter(BattleChatPresenter presenter);

    public void setQuickMsgAdapter(QuickMsgAdapter adapter);

}//BattlePanelView
