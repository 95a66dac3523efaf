/*
 * Click handler for a quick-message row.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle.messages;

import android.view.View;

import com.lanvelor.chat.ui.lib.util.quickadapter.FNBaseAdapterHelper;

class QuickMsgClickListener implements View.OnClickListener {
    private final String item;
    private final FNBaseAdapterHelper helper;
    final QuickMsgAdapter owner;

    QuickMsgClickListener(QuickMsgAdapter owner, String item, FNBaseAdapterHelper helper) {
        this.owner = owner;
        this.item = item;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSelected(item);
        }
        // The listener hears the chosen text before the selection moves. The position is read from
        // the helper at click time, not captured at bind time.
        owner.setSelectedPosition(helper.getPosition());
    }
}
