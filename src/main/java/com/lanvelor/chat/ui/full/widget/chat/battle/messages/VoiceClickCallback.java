/*
 * Runs when a row's sender name is clicked, and only when a presenter is set. It passes the
 * message to the presenter and sets nameClicked for 100 ms; during that time VoiceClickListener
 * ignores taps, so the name click does not also start voice playback.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle.messages;

import android.widget.TextView;

class VoiceClickCallback implements ClickCallback {
    private final ChatMessageItem item;
    private final TextView view;
    final VoiceMsgAdapter owner;

    VoiceClickCallback(VoiceMsgAdapter owner, ChatMessageItem item, TextView view) {
        this.owner = owner;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onClicked() {
        if (owner.presenter != null) {
            owner.nameClicked = true;
            owner.presenter.onNameClicked(item.msg);
            view.postDelayed(new ResetPlayingRunnable(this), 100);
        }
    }
}
