/*
 * Reacts to chat SDK change events for the entrance panel (EntranceManager), reading and changing
 * its shared lists, flags and view. For each new message it updates the public and private
 * reminder icons, starts voice downloads, sends trumpet (CUSTOM1) and bangpai (CUSTOM2) messages
 * into the panel's show-or-queue logic, and passes other enabled channel messages to the panel's
 * list. Recent changes toggle the duiwu voice icon and drop recents from the reminder lists once
 * their unread count is cleared. Type-2 broadcasts are added as system lines.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import android.view.View;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.broad.entity.Broad;
import com.lanvelor.chat.lib.sdk.broad.entity.BroadChange;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelChange;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgChange;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgDir;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgStatus;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.lib.sdk.recent.entity.RecentChange;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeListener;
import com.lanvelor.chat.ui.lib.util.FNLog;

class ChatChangeListener implements ChangeListener {

    final EntranceManager panel;

	ChatChangeListener(EntranceManager panel) {
        this.panel = panel;
    }

    @Override
	public void onMsgChange(MsgChange change) {
		long time = System.currentTimeMillis();
		// Messages are handled in batch order, and each one can pass through several of the steps
		// below unless a continue ends its turn early.
		for(Msg msg : change.msgs){
            // 过滤未成功发送的消息
            if((msg.direct==MsgDir.SEND) && (msg.status!=MsgStatus.SUCC)){
                continue;
            }

			// TODO 过滤其他
			if(panel.recentReceivedExist(msg)) {
                continue;
            }

			// The recent is looked up before the icon checks, because both reminder lists hold
			// Recent objects and not messages.
			Recent recent = FNChat.get(RecentManager.class).getRecentWithMsg(msg);

			// Only received bangpai or duiwu temp channel messages light the public icon. The
			// contains check keeps a conversation listed once, but the icon is refreshed for every
			// such message.
			if (msg.chatType == ChatType.CHANNEL && msg.direct != MsgDir.SEND && (msg.subType == ChannelType.BANGPAI.getValue() || msg.subType == ChannelType.DUIWU_TEMP.getValue())) {
				if (!panel.publicRecents.contains(recent)) {
					panel.publicRecents.add(recent);
				}
				panel.entranceView.setPublicRemindIcon(panel.publicRecents);
            }

			// Received single and group chats go to the private reminder list in the same way.
			if (msg.direct != MsgDir.SEND && (msg.chatType == ChatType.SINGLE || msg.chatType == ChatType.GROUP)) {
				if (!panel.privateRecents.contains(recent)) {
					panel.privateRecents.add(recent);
				}
				panel.entranceView.setPrivateRemindIcon(panel.privateRecents);
            }


			// While the panel is suppressed, voice messages are not downloaded here, so they are
			// not auto-played either.
			if (msg.msgType == MsgType.VOICE && !EntranceManager.suppressed) {
				panel.downloadVoice(msg);
			}

			// If no trumpet is showing, this one is shown at once and any bangpai display is
			// cancelled: its queue is cleared and its flag reset.
			if (msg.msgType == MsgType.CUSTOM1) { // 喇叭消息
				if (!EntranceManager.suppressed) {
					if (!panel.trumpetShowing) {
						panel.showTrumpet(msg);
						if (panel.bangpaiShowing) {
							panel.bangpaiQueue.clear();
							panel.bangpaiShowing = false;
						}
					} else {
						// With lastTrumpetTime at 0, a trumpet arriving at 3000 ms is queued,
						// while one arriving at 6000 ms replaces the current one at once.
						if(System.currentTimeMillis() - panel.lastTrumpetTime < 5000) {
							panel.trumpetQueue.add(msg);
						} else {
							panel.showTrumpet(msg);
						}
					}
				}
				// Trumpet messages stop here, so they never reach the channel list checks below.
				continue;
			}

			// Bangpai messages are dropped while a trumpet is showing. Otherwise they use the same
			// 5000 ms window against lastTrumpetTime to decide between showing and queueing.
			if (msg.msgType == MsgType.CUSTOM2) { // 派令消息
				if (!EntranceManager.suppressed) {
					if (!panel.trumpetShowing) {
						if (!panel.bangpaiShowing) {
							panel.showBangpaiTrumpet(msg);
						} else {
							if(System.currentTimeMillis() - panel.lastTrumpetTime < 5000){
								panel.bangpaiQueue.add(msg);
							} else {
								panel.showBangpaiTrumpet(msg);
							}
						}
					}
				}
				continue;
			}

	        // The four channel checks are independent. Each one forwards messages of its subtype
	        // only while that channel is enabled on the panel.
	        if (msg.chatType == ChatType.CHANNEL && panel.shijieEnabled && msg.subType == ChannelType.SHIJIE.getValue()) {
	        	panel.addMessage(msg);
	        }

	        if (msg.chatType == ChatType.CHANNEL && panel.zhanduiEnabled && msg.subType == ChannelType.BANGPAI.getValue()) {
	        	panel.addMessage(msg);
	        }

	        if (msg.chatType == ChatType.CHANNEL && panel.duiwuEnabled && msg.subType == ChannelType.DUIWU_TEMP.getValue()) {
	        	panel.addMessage(msg);
	        }

			if (msg.chatType == ChatType.CHANNEL && panel.zuduiEnabled && msg.subType == ChannelType.DUIWU_INVITE.getValue()) {
				panel.addMessage(msg);
			}
		}

		// Logs the milliseconds spent on the whole batch.
		FNLog.i("消息处理花费时间为" +(System.currentTimeMillis() - time));
	}

    @Override
	public void onChannelChange(ChannelChange change) {

	}


	@Override
	public void onRecentChange(RecentChange change) {
		// Creating or joining a duiwu temp channel shows the duiwu voice icon.
		if (change.state == ChannelChange.STATE_CREATE || change.state == ChannelChange.STATE_JOIN) {
			// The icon is shown only for duiwu temp channels, whatever recent was created or
			// joined.
			if (change.recent.chatType == ChatType.CHANNEL && change.recent.subType == ChannelType.DUIWU_TEMP.getValue()) {
				panel.entranceView.setDuiwuVoiceIcon(View.VISIBLE);
			}
		}

		// Deleting the duiwu temp recent clears its unread count before hiding the icon.
		if (change.state == RecentChange.STATE_USER_DEL) {
			if (change.recent.chatType == ChatType.CHANNEL && change.recent.subType == ChannelType.DUIWU_TEMP.getValue()) {
				FNChat.get(RecentManager.class).clearUnreadCount(change.recent);
				panel.entranceView.setDuiwuVoiceIcon(View.INVISIBLE);
			}
		}

		// Clearing unread removes the recent from whichever reminder list holds it and refreshes
		// that icon, so the icon reflects only the conversations still listed.
		if (change.state == RecentChange.STATE_USER_CLEAR_UNREAD) {
			if (change.recent.chatType == ChatType.CHANNEL && (change.recent.subType == ChannelType.BANGPAI.getValue() || change.recent.subType == ChannelType.DUIWU_TEMP.getValue())) {
				panel.publicRecents.remove(change.recent);
				panel.entranceView.setPublicRemindIcon(panel.publicRecents);
			}
			if (change.recent.chatType == ChatType.SINGLE || change.recent.chatType == ChatType.GROUP) {
				panel.privateRecents.remove(change.recent);
				panel.entranceView.setPrivateRemindIcon(panel.privateRecents);
			}
		}
	}

	@Override
	public void onBroadChange(BroadChange change) {
		for(Broad broad : change.broads) {
			// Only type-2 broadcasts are shown, and only while system messages are enabled.
			if(broad.broadType == 2 && panel.systemEnabled) {

				// A bare Msg with just its type and content set lets broadcast text go through the
				// same addMessage path as chat lines.
				Msg msg = new Msg();
				msg.msgType = MsgType.CUSTOM9;
				msg.content = broad.content;
				panel.addMessage(msg);
			}
		}
	}
}
