/*
 * Routes send bar actions to the view's presenter, passing the channel currently shown and its
 * count mark. A touch on the send bar reaches the recorder only after ChatLimits allows sending in
 * that channel.
 */
package com.lanvelor.chat.ui.full.frame.channelchat;

import android.view.MotionEvent;
import android.view.View;

import com.lanvelor.chat.ui.full.callback.ChatLimits;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.full.widget.chat.emoji.Emojicon;
import com.lanvelor.chat.ui.full.widget.chat.sendbar.SendBarListener;

class ChannelSendBarListener implements SendBarListener {
    final ChannelChatUIView owner;

    ChannelSendBarListener(ChannelChatUIView view) {
        this.owner = view;
    }

    @Override
    public void onEmojiSelected(Emojicon emoji) {
        owner.presenter.previewEmoji(emoji, owner.getCurrentType());
    }

    @Override
    public void onTextSend(String text) {
        owner.presenter.sendText(owner.getCurrentType(), text, owner.getCountMark());
    }

    @Override
    public void onSendHorn(boolean vip, String text) {
        owner.presenter.sendHorn(vip, text);
    }

    @Override
    public boolean onSendBarTouch(View view, MotionEvent motionEvent) {
        // If the check fails, the touch is reported as not handled and the recorder never sees it.
        // If it passes, the recorder's own result decides whether the touch is consumed.
        if (ChatLimits.checkAndReportSend(owner.getContext(), owner.getRecent(), owner.getCurrentType(), owner.getCountMark())) {
            StatHelper.recordIfNotEmpty(owner.getCountMark(), "");
            return owner.recorder.handleTouch(owner.coverLayout, view, motionEvent);
        }
        return false;
    }
}
