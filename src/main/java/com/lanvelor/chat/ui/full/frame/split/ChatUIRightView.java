/*
 * Hosts the right pane and swaps among an empty placeholder, a ChatDetail used for both a
 * conversation and the system message list, and a group settings panel. The state field records
 * which one is shown, so switching between conversation and system messages reuses the ChatDetail
 * child without adding it again. The recent field holds the conversation last set. systemMsgShown
 * remembers whether system messages were on screen so SettingListener can return to them. Member
 * add and remove requests from the settings panel go out through viewListener.
 */
package com.lanvelor.chat.ui.full.frame.split;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgDir;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.callback.PendingMessages;
import com.lanvelor.chat.ui.full.widget.chatdetail.ChatDetail;
import com.lanvelor.chat.ui.full.widget.setting.SettingGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天框(右边视图)
 */
public class ChatUIRightView extends FrameLayout {

	private View emptyView; // 空白占位图
	private ChatDetail chatDetail;
	private SettingGroup settingGroup;
	Recent recent;

	private ViewState state;

	public ChatUIRightView(Context context) {
		super(context);
		init();
	}

	public ChatUIRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The placeholder is inflated once and added again by showEmptyPage.
		emptyView = View.inflate(getContext(), R.layout.fnchat_view_state_chatdetail_empty, null);
		addView(emptyView);
		state = ViewState.EmptyPage;
	}

	/**
	 * Called after a recent is removed in settings. If system messages are showing they are
	 * redrawn; otherwise a null selection, or one whose toId differs from the held recent, shows
	 * the chat detail, and a matching toId shows the empty page.
	 */
	final void refreshForRecent(Recent selected) {
		if (state == ViewState.SystemMsg) {
			showSystemMsgs();
		} else {
			if (selected == null || !selected.toId.equals(recent.toId)) {
				showChatDetail();
			} else {
				showEmptyPage();
			}
		}
	}

	/**
	 * 空列表页面
	 */
	final void showEmptyPage() {
		removeAllViews();
		addView(emptyView);
		state = ViewState.EmptyPage;
		systemMsgShown = false;
	}

	/**
	 * 设置聊天消息列表
	 */
	public void showChatDetail() {
		if (chatDetail == null)
			chatDetail = new ChatDetail(getContext());

		// ChatDetail is already the child in the Chat and SystemMsg states, so only the other
		// states swap the children.
		if (state != ViewState.SystemMsg && state != ViewState.Chat) {
			removeAllViews();
			addView(chatDetail);
		}
		chatDetail.setRecent(recent);
		state = ViewState.Chat;
		systemMsgShown = false;
	}

	/**
	 * 设置群设置
	 * 
	 * @param recent
	 */
	public void showSettingGroup(final Recent recent) {
		if (recent == null)
			return;

		// The settings view is built once and reused, but each call gives it a new SettingListener
		// bound to the recent passed in.
		if (settingGroup == null)
			settingGroup = new SettingGroup(getContext());

		settingGroup.setViewListener(new SettingListener(this, recent));
		settingGroup.setRecent(recent);

		removeAllViews();
		addView(settingGroup);
		state = ViewState.SettingGroup;
	}

	/**
	 * showSettingGroup leaves this flag unchanged, so onBack can tell whether system messages were
	 * showing before settings opened.
	 */
	boolean systemMsgShown;

	/**
	 * 设置系统消息列表
	 */
	public void showSystemMsgs() {
		if (chatDetail == null)
			chatDetail = new ChatDetail(getContext());

		if (state != ViewState.SystemMsg && state != ViewState.Chat) {
			removeAllViews();
			addView(chatDetail);
		}
		chatDetail.setSystemMsg(systemMsgs);
		state = ViewState.SystemMsg;
		systemMsgShown = true;
	}

	/**
	 * One list, refilled by setSystemMsgs and handed to ChatDetail.setSystemMsg.
	 */
	private List<Msg> systemMsgs = new ArrayList<Msg>();

	/**
	 * ChatDetail and SettingGroup are released and nulled, and later show calls build new ones;
	 * state and recent are left unchanged.
	 */
	public void release() {
		if (chatDetail != null) {
			chatDetail.release();
			chatDetail = null;
		}

		if (settingGroup != null) {
			settingGroup.release();
			settingGroup = null;
		}
	}

	/**
	 * 设置会话(置空会调用空列表占位图)
	 * 
	 * @param recent
	 */
	public void setRecent(Recent recent) {
		// A null recent keeps the previous recent field and only shows the placeholder.
		if (recent == null) {
			showEmptyPage();
		} else {
			this.recent = recent;
			showChatDetail();
		}
	}

	/**
	 * 设置系统消息
	 */
	public void setSystemMsgs() {
		// The list is rebuilt from PendingMessages on each call, so clearing it first avoids
		// duplicates; for example, two pending strings give two received CUSTOM9 messages.
		systemMsgs.clear();
		for (String message : PendingMessages.getMessages()) {
			Msg msg = new Msg();
			msg.content = message;
			msg.direct = MsgDir.RECEIVE;
			msg.msgType = MsgType.CUSTOM9;

			systemMsgs.add(msg);
		}
		showSystemMsgs();
	}

	MembersListener viewListener;

	/**
	 * 设置事件监听
	 * 
	 * @param listener
	 */
	public void setViewListener(MembersListener listener) {
		this.viewListener = listener;
	}

}
