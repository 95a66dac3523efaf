/*
 * Applies message changes from the ChangeNotifier to the owner's list. For each changed message in
 * the shown conversation, it updates the row with the same msgId or, if there is none, appends the
 * message. A received message also clears the conversation's unread count. Channel, recent and
 * broadcast changes are ignored.
 */
package com.lanvelor.chat.ui.full.widget.chatdetail;

import com.lanvelor.chat.lib.sdk.broad.entity.BroadChange;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelChange;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgChange;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgDir;
import com.lanvelor.chat.lib.sdk.recent.entity.RecentChange;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeListener;

/**
 * 当前会话的新消息和消息状态变化
 */
class ChatDetailChangeListener implements ChangeListener {
	final ChatDetail owner;

	ChatDetailChangeListener(ChatDetail owner) {
		this.owner = owner;
	}

	@Override
	public void onMsgChange(MsgChange change) {
		for (Msg msg : change.msgs) {
			// With no conversation shown (system messages), every message is skipped.
			if (owner.recent == null || !owner.recent.isSame(msg))
				continue;

			// A status change on a message that is already shown redraws it in place instead of
			// adding a second copy.
			if (!owner.listView.updateMsg(msg))
				owner.listView.addMsg(msg);
			if (msg.direct == MsgDir.RECEIVE)
				owner.clearUnread();
		}
	}

	@Override
	public void onChannelChange(ChannelChange change) {
	}

	@Override
	public void onRecentChange(RecentChange change) {
	}

	@Override
	public void onBroadChange(BroadChange change) {
	}
}
