/*
 * Click span over a sender name in a list item. A click calls the adapter listener's onUserClick
 * with the user looked up when the item was built, which may be null, and the message's fromId.
 * The name is drawn white, without underline.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;

/**
 * Clickable span on the sender name.
 */
class UserNameSpan extends ClickableSpan {
    final MessageListAdapter adapter;
    private final UserInfo userInfo;
    private final Msg msg;

    UserNameSpan(MessageListAdapter adapter, UserInfo userInfo, Msg msg) {
        this.adapter = adapter;
        this.userInfo = userInfo;
        this.msg = msg;
    }

    @Override
    public void onClick(View widget) {
        if (adapter.listener != null) {
            adapter.listener.onUserClick(userInfo, msg.fromId);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(Color.WHITE);
    }
}
