/*
 * Turns a tap on a start-game button into an invitation event for the owner's current
 * conversation, passing the target id and "group" or "single".
 */
package com.lanvelor.chat.ui.full.widget.chatdetail;

import android.view.View;

import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.UIEnv;

/**
 * 邀请当前会话的玩家开始游戏(单聊限两人)
 */
class StartGameClickListener implements View.OnClickListener {
	final ChatDetail owner;

	StartGameClickListener(ChatDetail owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Without a current conversation there is no one to invite, and without a UI listener no
		// one to tell, so the tap is ignored.
		if (owner.recent == null || UIEnv.uiListener == null)
			return;

		ChatParam param = new ChatParam();
		param.put("toId", owner.recent.toId);
		param.put("chatType", owner.recent.chatType == ChatType.GROUP ? "group" : "single");
		// Only the double button sends the limit-two event; any other view using this listener
		// sends the plain invite.
		if (v.getId() == R.id.fnchat_btn_chatdetail_start_game_double) {
			UIEnv.uiListener.onEvent("click_single_chat_btn_to_invite_limit_two", param);
		} else {
			UIEnv.uiListener.onEvent("click_single_chat_btn_to_invite", param);
		}
	}
}
