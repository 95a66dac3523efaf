/*
 * Wraps one message with the styled text that a list row shows for it, built once at construction.
 * The sender name and colon carry a MsgClickSpan, which colors them and forwards clicks to
 * whatever callback is set later. Voice messages also get an icon drawn over a placeholder
 * character.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle.messages;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;

import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;

public class ChatMessageItem {

    /**
     * Read by MsgClickSpan to color the name: selfColor when the message sender equals selfId,
     * otherColor otherwise.
     */
    String selfId;
    int selfColor;
    int otherColor;

    public Msg msg;
    private Drawable voiceIcon;
    public ClickCallback callback;
    /**
     * Public and mutable: VoiceAnimatorUpdateListener adds frame spans to it while a voice
     * animation runs.
     */
    public SpannableString text;
    private ClickableSpan clickSpan;
    private ImageSpan voiceSpan;

    public ChatMessageItem(Msg msg, String selfId, int selfColor, int otherColor, Drawable voiceIcon) {
        this.msg = msg;
        this.selfId = selfId;
        this.selfColor = selfColor;
        this.otherColor = otherColor;
        this.voiceIcon = voiceIcon;
        buildText(this.msg);
    }

    private void buildText(Msg msg) {
        //弹幕消息支持点击
        clickSpan = new MsgClickSpan(this, msg);

        if (msg.msgType == MsgType.TEXT) {
            text = new SpannableString(msg.fromName + ":" + msg.content);
            text.setSpan(clickSpan, 0, msg.fromName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (msg.msgType == MsgType.VOICE) {
            voiceSpan = new ImageSpan(voiceIcon, ImageSpan.ALIGN_BOTTOM);
            // The "*" sits right after the colon, at index fromName.length() + 1, which is index 4
            // for "Ann". The ImageSpan below covers just that character, so the icon is drawn in
            // its place.
            text = new SpannableString(msg.fromName + ":*" + msg.content);
            text.setSpan(clickSpan, 0, msg.fromName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(voiceSpan, msg.fromName.length() + 1, msg.fromName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Any type other than TEXT or VOICE shows a fixed placeholder label after the name.
            text = new SpannableString(msg.fromName + ":" + "[不支持的消息类型]");
            text.setSpan(clickSpan, 0, msg.fromName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

}
