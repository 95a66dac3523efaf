package com.lanvelor.chat.ui.full.widget.chatdetail;

import com.lanvelor.chat.lib.sdk.msg.entity.Msg;

/**
 * Taps in a {@link ChatDetailListView}.
 */
public interface ChatDetailListListener {
    void onAvatarClick(Msg msg);

    void onNickClick(Msg msg);

    /** the "N new messages" bar: show the held messages */
    void onNewMsgsClick();

    /** the "@you" bar */
    void onAtMsgsClick();
}
