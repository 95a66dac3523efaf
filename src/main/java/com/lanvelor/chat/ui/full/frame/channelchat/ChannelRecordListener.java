/*
 * Reports voice recording events from the send bar's recorder as statistics tagged with the view's
 * count mark. A recorded voice also counts toward the world send limit of the current channel, and
 * cancelling records nothing.
 */
package com.lanvelor.chat.ui.full.frame.channelchat;

import com.lanvelor.chat.ui.full.callback.ChatLimits;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.full.widget.chat.recoder.RecordListener;

class ChannelRecordListener implements RecordListener {
    final ChannelChatUIView owner;

    ChannelRecordListener(ChannelChatUIView view) {
        this.owner = view;
    }

    @Override
    public void onRecordStart() {
        StatHelper.recordIfNotEmpty(owner.getCountMark(), "");
    }

    @Override
    public void onRecordCancel() {
    }

    @Override
    public void onRecordFinish(String path) {
        // The finished recording's file path is recorded along with the mark.
        StatHelper.record(owner.getCountMark(), "", path);
    }

    @Override
    public void onRecordVoice() {
        ChatLimits.recordWorldSend(owner.getCurrentType());
    }

    @Override
    public void onRecordNotice() {
        StatHelper.recordIfNotEmpty(owner.getCountMark(), "");
    }
}
