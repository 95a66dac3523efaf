package com.lanvelor.chat.ui.full.widget.chat.sendbar;

import android.view.MotionEvent;
import android.view.View;

import com.lanvelor.chat.ui.full.widget.chat.emoji.Emojicon;

/**
 * Events of the channel send bar, and the horn send of the horn dialog.
 */
public interface SendBarListener {
    void onEmojiSelected(Emojicon emoji);

    void onTextSend(String text);

    void onSendHorn(boolean vip, String text);

    /** Touch on the hold-to-talk button; true when the touch was taken. */
    boolean onSendBarTouch(View view, MotionEvent motionEvent);
}
