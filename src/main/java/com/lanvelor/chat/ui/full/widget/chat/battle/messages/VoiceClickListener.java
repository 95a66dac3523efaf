/*
 * Handles a tap on a voice row. Unless the tap is blocked, it sends the message to the presenter
 * and starts one ValueAnimator, shared through the adapter, that lasts the voice duration. That
 * animator drives the row's icon frames and the adapter's playingPosition.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle.messages;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachVoice;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.lib.util.quickadapter.FNBaseAdapterHelper;

class VoiceClickListener implements View.OnClickListener {
    private final FNBaseAdapterHelper helper;
    private final ChatMessageItem item;
    private final TextView view;
    final VoiceMsgAdapter owner;

    VoiceClickListener(VoiceMsgAdapter owner, FNBaseAdapterHelper helper, ChatMessageItem item, TextView view) {
        this.owner = owner;
        this.helper = helper;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        //防止快速滑动时触发的点击导致多个视图的动画播放
        if (owner.nameClicked
                || owner.playingPosition == helper.getPosition()) {
            return;
        }

        if (owner.presenter != null) {
            StatHelper.recordIfNotEmpty("", "");
            //将某个语音消息发到顶部弹幕中播放
            owner.presenter.onDanmakuMessage(item.msg);

            // attach must be a MsgAttachVoice; this listener is installed only on VOICE rows.
            final long duration = ((MsgAttachVoice) item.msg.attach).duration;
            if (owner.voiceAnimator != null) {
                // Cancelling a running animator still reaches its old listeners, which reset
                // playingPosition and rebind. removeAllListeners then keeps them from hearing
                // anything further.
                owner.voiceAnimator.cancel();
                owner.voiceAnimator.removeAllListeners();
                owner.voiceAnimator = null;
            }
            // VoiceAnimatorUpdateListener reads only the play time, not the animated value.
            owner.voiceAnimator = ValueAnimator.ofFloat(0, duration);
            owner.voiceAnimator.setDuration(1000 * duration); // 给定时长
            owner.voiceAnimator.addUpdateListener(new VoiceAnimatorUpdateListener(this, duration, item, view));
            owner.voiceAnimator.addListener(new VoiceAnimatorListener(this, helper));
            owner.voiceAnimator.start();

        }
    }

}
