/*
 * Click handler that only records a stat.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import android.view.View;

import com.lanvelor.chat.ui.full.stat.StatHelper;

/**
 * 点击统计的listener
 */
class HelpClickListener implements View.OnClickListener {
    final ChatListAdapter owner;

    /**
     * 构造
     *
     * @param adapter the adapter
     */
    HelpClickListener(ChatListAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        StatHelper.recordIfNotEmpty("", "");
    }
}
