/*
 * Lists preset quick-message strings with one row marked selected. Each bind sets the text, marks
 * the TextView selected when its row position matches selectedPosition, and attaches a
 * QuickMsgClickListener that reports the string and moves the selection.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle.messages;

import android.content.Context;
import android.widget.TextView;

import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.lib.util.quickadapter.FNBaseAdapterHelper;
import com.lanvelor.chat.ui.lib.util.quickadapter.FNQuickAdapter;

public class QuickMsgAdapter extends FNQuickAdapter<String> {

    /**
     * Starts at 0, so the first row is selected before any click.
     */
    private int selectedPosition = 0;
    QuickMsgSelectListener listener;
    
    public QuickMsgAdapter(Context context) {
        super(context, R.layout.fnchat_chat_battle_quick_msg_item);
    }
    
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row so the old selection is cleared and the new one is marked.
        notifyDataSetChanged();
    }

    public void setListener(QuickMsgSelectListener listener) {
        this.listener = listener;
    }

    protected void bindQuickMsg(FNBaseAdapterHelper helper, String item) {
        TextView tv = helper.getView(R.id.fnchat_chat_game_quick_msg_tv);
        tv.setText(item);
        
        if (selectedPosition == helper.getPosition()) {
            tv.setSelected(true);
        } else {
            tv.setSelected(false);
        }
        
        tv.setOnClickListener(new QuickMsgClickListener(this, item, helper));
    }
    
    @Override
    protected void convert(FNBaseAdapterHelper helper, String item) {
        bindQuickMsg(helper, item);
    }


}
