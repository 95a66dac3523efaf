/*
 * Steps a voice message's icon through the adapter's frame drawables as the animator runs, at most
 * once per 300 ms of play time.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle.messages;

import android.animation.ValueAnimator;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

class VoiceAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final long duration;
    private final ChatMessageItem item;
    private final TextView view;
    /**
     * Play time of the last applied frame; because it starts at 0, the first frame change comes
     * only after 300 ms.
     */
    long lastPlayTime;
    final VoiceClickListener owner;

    VoiceAnimatorUpdateListener(VoiceClickListener owner, long duration, ChatMessageItem item, TextView view) {
        this.owner = owner;
        this.duration = duration;
        this.item = item;
        this.view = view;
        lastPlayTime = 0;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        long currentPlayTime = animation.getCurrentPlayTime();
        if (currentPlayTime - lastPlayTime >= 300) {

            // Frames cycle by play time. With three frames, 700 ms gives 700 / 300 = 2, which is
            // frame 2, and 950 ms gives 3 % 3 = 0, which is frame 0.
            int frame = (int)(currentPlayTime / 300 % owner.owner.voiceFrameIds.length);
            // duration is counted in seconds, so from the end of the voice length onward the last
            // frame is held.
            if (currentPlayTime >= duration * 1000) {
                frame = owner.owner.voiceFrameIds.length - 1;
            }

            ImageSpan iconSpan = new ImageSpan(owner.owner.voiceFrames[frame], ImageSpan.ALIGN_BOTTOM);
            item.text.setSpan(iconSpan, item.msg.fromName.length() + 1, item.msg.fromName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(item.text);

            lastPlayTime = currentPlayTime;
        }
    }
}
