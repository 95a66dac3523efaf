/*
 * A ListView preset for battle chat: a line drawable as the divider, no vertical scrollbar, and
 * small padding above and below.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.lanvelor.chat.ui.full.R;

public class BattleMsgListView extends ListView {

    public BattleMsgListView(Context context) {
        super(context);
        applyStyle(context);
    }

    public BattleMsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context);
    }

    private void applyStyle(Context context) {
        setDivider(getResources().getDrawable(R.drawable.fnchat_battle_chat_line));
        setVerticalScrollBarEnabled(false);
        // The padding is 5 raw pixels, not dp, so its visible size depends on screen density.
        setPadding(0, 5, 0, 5);
    }
}
