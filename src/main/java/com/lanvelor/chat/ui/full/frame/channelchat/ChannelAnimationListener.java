/*
 * Clears the world list's animating flag when an animation ends, so ChannelChatUIView can treat
 * the list as idle again. Start, cancel and repeat do nothing.
 */
package com.lanvelor.chat.ui.full.frame.channelchat;

import android.animation.Animator;

class ChannelAnimationListener implements Animator.AnimatorListener {
    final ChannelChatUIView owner;

    ChannelAnimationListener(ChannelChatUIView view) {
        this.owner = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.worldList.setAnimating(false);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
