/*
 * Returns true so a long press counts as handled and does nothing further.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import android.view.View;

/**
 * 空长按的listener
 */
class EmptyLongClickListener implements View.OnLongClickListener {
    final ChatListAdapter owner;


    /**
     * 构造
     *
     * @param adapter the adapter
     */
    EmptyLongClickListener(ChatListAdapter adapter) {
        owner = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
