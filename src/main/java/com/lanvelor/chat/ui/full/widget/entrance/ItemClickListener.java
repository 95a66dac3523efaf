/*
 * Click handler set on each newly inflated list row; it calls the adapter listener's onItemClick
 * when a listener is set.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;

    ItemClickListener(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick();
        }
    }
}
