/*
 * Clickable span over a sender name. Clicks go to the owning item's callback as set at click time,
 * and the drawn color depends on whether fromId, which must be non-null, equals the item's selfId.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle.messages;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanvelor.chat.lib.sdk.msg.entity.Msg;

class MsgClickSpan extends ClickableSpan {
    private final Msg msg;
    final ChatMessageItem item;

    MsgClickSpan(ChatMessageItem item, Msg msg) {
        this.item = item;
        this.msg = msg;
    }

    @Override
    public void onClick(View widget) {
        if (item.callback != null) {
            item.callback.onClicked();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (msg.fromId.equals(item.selfId)) {
            ds.setColor(item.selfColor);
        } else {
            ds.setColor(item.otherColor);
        }
        // ClickableSpan underlines by default, so the name is drawn without it.
        ds.setUnderlineText(false);
    }
}
