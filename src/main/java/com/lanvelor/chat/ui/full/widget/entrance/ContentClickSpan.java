/*
 * Click span that MessageListAdapter lays over message text and type icons: a click calls the
 * adapter listener's onItemClick when a listener is set, and the text is drawn without underline.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ContentClickSpan extends ClickableSpan {
    final MessageListAdapter adapter;

    ContentClickSpan(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View widget) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
