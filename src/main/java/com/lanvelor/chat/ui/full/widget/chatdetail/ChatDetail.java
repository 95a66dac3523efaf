/*
 * Shows one conversation as a message list above a ChannelSendBar, or shows system messages
 * read-only with the input area hidden. The field recent is the shared state: the helper listeners
 * created in the constructor read it to decide whether to send, record, accept incoming messages
 * or apply a history result. setRecent clears the list, marks the conversation current, clears
 * unread and starts a history fetch, and the result arrives later through ChatHistoryCallback. The
 * constructor registers a change listener with the ChangeNotifier singleton, and release removes
 * it.
 */
package com.lanvelor.chat.ui.full.widget.chatdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.msg.MsgManager;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.UIConfigFull;
import com.lanvelor.chat.ui.full.UIEnv;
import com.lanvelor.chat.ui.full.callback.PendingMessages;
import com.lanvelor.chat.ui.full.widget.chat.recoder.VoiceRecorder;
import com.lanvelor.chat.ui.full.widget.chat.sendbar.ChannelSendBar;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeListener;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话详情(单聊、群聊或系统消息): 消息列表 + 输入栏(文字、语音)
 */
public class ChatDetail extends FrameLayout {

	/**
	 * Package-private, like cover, recorder and recent, because the helper listener classes in
	 * this package read them.
	 */
	final ChatDetailListView listView; // 消息列表
	private final ChannelSendBar sendBar; // 输入栏
	private final View belowLayout;
	private final View startGameDouble; // 单聊邀请
	private final View startGameGroup; // 群聊邀请
	final ViewGroup cover; // 录音时的遮罩
	final VoiceRecorder recorder;
	Recent recent; // 当前会话(系统消息时为空)
	/**
	 * Kept in a field so that release removes the same object the constructor added.
	 */
	private final ChangeListener changeListener = new ChatDetailChangeListener(this);

	public ChatDetail(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.fnchat_view_chatdetial, this);
		listView = (ChatDetailListView) findViewById(R.id.fnchat_view_chatdetail_layout_content);
		sendBar = (ChannelSendBar) findViewById(R.id.fnchat_view_chatdetail_bar_send);
		belowLayout = findViewById(R.id.fnchat_view_chatdetail_layout_below);
		startGameDouble = findViewById(R.id.fnchat_btn_chatdetail_start_game_double);
		startGameGroup = findViewById(R.id.fnchat_btn_chatdetail_start_game_group);
		cover = (ViewGroup) findViewById(R.id.fnchat_view_chatdetail_shader);

		// One object handles both the send bar's events and the recorder's callbacks.
		ChatDetailSendListener sendListener = new ChatDetailSendListener(this);
		sendBar.setSendListener(sendListener);
		recorder = new VoiceRecorder(context, sendListener);
		listView.setListener(new ChatDetailRowListener(this));
		StartGameClickListener startGameListener = new StartGameClickListener(this);
		startGameDouble.setOnClickListener(startGameListener);
		startGameGroup.setOnClickListener(startGameListener);

		ChangeNotifier.getInstance().addListener(changeListener);
	}

	/**
	 * 显示会话消息
	 * 
	 * @param recent
	 */
	public void setRecent(Recent recent) {
		// Set before anything else, because history callbacks and incoming changes compare
		// messages against this value.
		this.recent = recent;
		belowLayout.setVisibility(View.VISIBLE);
		startGameDouble.setVisibility(recent != null && recent.chatType == ChatType.SINGLE ? View.VISIBLE : View.GONE);
		startGameGroup.setVisibility(recent != null && recent.chatType == ChatType.GROUP ? View.VISIBLE : View.GONE);
		sendBar.reset();
		// Emptied at once, so the earlier conversation is not shown while the history is loading.
		listView.setMsgs(new ArrayList<Msg>());
		// With a null recent, the result is an empty list with the input area shown, both invite
		// buttons hidden and nothing fetched.
		if (recent == null)
			return;

		FNChat.get(RecentManager.class).setCurrentRecent(recent);
		clearUnread();
		// The result may arrive after another setRecent call; ChatHistoryCallback drops it in that
		// case.
		FNChat.get(MsgManager.class).fetchHistory(recent, null, 50)
				.setCallback(new ChatHistoryCallback(this, recent));
	}

	/**
	 * 显示系统消息(只读)
	 * 
	 * @param msgs
	 */
	public void setSystemMsg(List<Msg> msgs) {
		// With recent null, incoming message changes are skipped and text sends and voice touches
		// are refused.
		recent = null;
		belowLayout.setVisibility(View.GONE);
		sendBar.reset();
		listView.setMsgs(msgs);
		PendingMessages.resetAddedCount();
	}

	final void clearUnread() {
		// Does nothing unless the config flag is on and a conversation is shown.
		if (UIConfigFull.isShouldClearUnRead && recent != null)
			FNChat.get(RecentManager.class).clearUnreadCount(recent);
	}

	public void release() {
		// Call when the view is discarded, because the constructor registered this listener with a
		// singleton.
		ChangeNotifier.getInstance().removeListener(changeListener);
		recorder.cancel();
		sendBar.reset();
		UIEnv.closeVoiceMsg();
	}
}
