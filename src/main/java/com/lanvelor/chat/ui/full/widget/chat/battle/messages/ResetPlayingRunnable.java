/*
 * Clears the voice adapter's nameClicked flag; VoiceClickCallback posts it to run 100 ms after a
 * name click.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle.messages;

class ResetPlayingRunnable implements Runnable {
    final VoiceClickCallback owner;

    ResetPlayingRunnable(VoiceClickCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.nameClicked = false;
    }
}
