/*
 * Tracks which list position owns the running voice animation, using the adapter's
 * playingPosition. Start records the row's position. End and cancel reset it to -1 and rebind all
 * rows, so no row matches it any more and VoiceClickListener accepts a new tap.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle.messages;

import android.animation.Animator;

import com.lanvelor.chat.ui.lib.util.quickadapter.FNBaseAdapterHelper;

class VoiceAnimatorListener implements Animator.AnimatorListener {
    private final FNBaseAdapterHelper helper;
    final VoiceClickListener owner;

    VoiceAnimatorListener(VoiceClickListener owner, FNBaseAdapterHelper helper) {
        this.owner = owner;
        this.helper = helper;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.owner.playingPosition = helper.getPosition();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.owner.playingPosition = -1;
        owner.owner.notifyDataSetChanged();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.owner.playingPosition = -1;
        owner.owner.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
