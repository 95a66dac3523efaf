/*
 * Feeds incoming message changes into the battle chat's presenter: text and voice messages that
 * belong to the presenter's current conversation are appended to the message list, and text
 * messages also go to the danmaku overlay, each list trimmed to its own cap. Presenter fields are
 * read and changed directly, so the presenter must set its adapters and views before changes
 * arrive. Channel, recent and broad changes are ignored.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import com.lanvelor.chat.lib.sdk.broad.entity.BroadChange;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelChange;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgChange;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgDir;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgStatus;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.recent.entity.RecentChange;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeListener;
import com.lanvelor.chat.ui.full.widget.chat.battle.messages.ChatMessageItem;

class BattleChangeListener implements ChangeListener {

    final BattleChatPresenterImpl presenter;

    BattleChangeListener(BattleChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChannelChange(ChannelChange change) {
    }

    @Override
    public void onMsgChange(MsgChange change) {
        for (Msg msg : change.msgs) {
            if (msg.msgType == MsgType.TEXT || msg.msgType == MsgType.VOICE) {
                if (presenter.currentRecent != null && presenter.currentRecent.isSame(msg)) {
                    if (presenter.msgAdapter != null) {
                        // An outgoing message is added only if it is not already in the list and
                        // its status is SUCC, so it appears once, after it succeeds; incoming
                        // messages are always added.
                        if (!(msg.direct == MsgDir.SEND && (presenter.containsBattleItem(presenter.msgAdapter.getData(), msg) || msg.status != MsgStatus.SUCC))) {
                            presenter.msgAdapter.add(new ChatMessageItem(msg, presenter.selfUuid, presenter.nickColor, presenter.myContentColor, presenter.voiceIcon));
                            // Trimming happens after the add: with maxMsgCount 50, the 51st item
                            // removes index 0, leaving 50.
                            if (presenter.msgAdapter.getData().size() > presenter.maxMsgCount) {
                                presenter.msgAdapter.remove(0);
                            }
                        }
                    }
                    // Only text goes to the danmaku overlay, and the outgoing rule is the same,
                    // checked with containsMsg against that adapter's data.
                    if (msg.msgType == MsgType.TEXT && (msg.direct != MsgDir.SEND || (!presenter.containsMsg(presenter.danmakuAdapter.getData(), msg) && msg.status == MsgStatus.SUCC))) {
                        // Trimming happens before the add, using >=: with maxTextMsgCount 3 and 3
                        // items, one is removed and the new one brings it back to 3.
                        if (presenter.danmakuAdapter.getData().size() >= presenter.maxTextMsgCount) {
                            presenter.danmakuAdapter.remove(0);
                        }
                        presenter.danmakuAdapter.add(msg);
                        presenter.danmakuView.show();
                    }
                }
                // Both scrolls run for every text or voice message in the change, even one outside
                // the current conversation.
                presenter.panelView.scrollToBottom();
                presenter.danmakuView.scrollToBottom();
            }
        }
    }

    @Override
    public void onRecentChange(RecentChange change) {
    }

    @Override
    public void onBroadChange(BroadChange change) {
    }
}
