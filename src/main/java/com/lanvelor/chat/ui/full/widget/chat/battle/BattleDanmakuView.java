/*
 * The calls the presenter makes on the danmaku overlay: set the adapter and presenter, scroll to
 * the end, and show.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import com.lanvelor.chat.ui.full.widget.chat.battle.messages.BattleMsgAdapter;

public interface BattleDanmakuView {
    public void scrollToBottom();

    public void show();

    void setMsgAdapter(BattleMsgAdapter msgAdapter);

    void setPresenter(BattleChatPresenter presenter);

}
