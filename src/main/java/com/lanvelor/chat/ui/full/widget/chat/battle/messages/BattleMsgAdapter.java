/*
 * Binds chat messages into battle list rows as one colored line of the form name:content. Only
 * TEXT messages get their text set: the content uses one color, and the sender name plus colon
 * uses a second color that depends on whether the sender is the logged-in user. All three colors
 * are read from resources once, in the constructor.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle.messages;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.lib.util.quickadapter.FNBaseAdapterHelper;
import com.lanvelor.chat.ui.lib.util.quickadapter.FNQuickAdapter;

public class BattleMsgAdapter extends FNQuickAdapter<Msg> {
    
    private int contentColor;
    private int selfNameColor;
    private int otherNameColor;
    /**
     * Rebuilt on every bind, so it only holds the span for the last row bound.
     */
    private ForegroundColorSpan nameSpan;
    
    public BattleMsgAdapter(Context context) {
        super(context, R.layout.fnchat_chat_battle_msg_item);
        
        contentColor = context.getResources().getColor(R.color.fnchat_chat_battle_danmuka_item_content);
        selfNameColor = context.getResources().getColor(R.color.fnchat_chat_battle_danmuka_item_nick_my);
        otherNameColor = context.getResources().getColor(R.color.fnchat_chat_battle_danmuka_item_nick);
    }
    
    protected void bindTextMsg(FNBaseAdapterHelper helper, Msg item) {
        if (item.msgType == MsgType.TEXT) {
            // Compares the current user's uuid with the sender id, and a match picks the self name
            // color.
            if (FNChat.getUserInfo().uuid.equals(item.fromId)) {
                nameSpan = new ForegroundColorSpan(selfNameColor);
            } else {
                nameSpan = new ForegroundColorSpan(otherNameColor);
            }
            
            TextView tv = helper.getView(R.id.fnchat_chat_game_msg_item);
            tv.setTextColor(contentColor);
            
            SpannableString sp = new SpannableString(item.fromName + ":" + item.content);
            // The span end adds one for the colon. For fromName "Ann" and content "hi", it colors
            // "Ann:" (indices 0 to 4) and leaves "hi" in the content color.
            sp.setSpan(nameSpan, 0, item.fromName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(sp);
        }
    }
    
    @Override
    protected void convert(FNBaseAdapterHelper helper, Msg item) {
        bindTextMsg(helper, item);
    }
}
