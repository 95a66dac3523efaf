/*
 * Builds the split chat frame from the fnchat_frame layout and wires its parts together. Left-pane
 * events go to the right pane through LeftEventListener, member requests from the right pane go
 * back to the left pane through RightEventListener, and the close button calls the CloseListener.
 * The public methods delegate to the left view. release() frees both panes and nulls them, after
 * which those methods do nothing.
 */
package com.lanvelor.chat.ui.full.frame.split;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.group.entity.MinGroup;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.ui.full.R;

import java.util.List;

/**
 * 聊天框
 */
public class ChatUIView extends RelativeLayout {

	private View closeButton; // 关闭按钮
	ChatUILeftView leftView; // 左边视图
	ChatUIRightView rightView; // 右边视图
	/**
	 * Read by CloseClickListener on each click of the close button; while it is null, the click is
	 * ignored.
	 */
	CloseListener listener = null; // 事件监听

	public ChatUIView(Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.fnchat_frame, this);
		closeButton = findViewById(R.id.fnchat_frame_btn_close);
		// The layout must hold a ChatUILeftView and a ChatUIRightView under these ids, or the
		// casts or the setViewListener calls below fail.
		leftView = (ChatUILeftView) findViewById(R.id.fnchat_frame_layout_left);
		rightView = (ChatUIRightView) findViewById(R.id.fnchat_frame_layout_right);

		closeButton.setOnClickListener(new CloseClickListener(this));
		leftView.setViewListener(new LeftEventListener(this));
		rightView.setViewListener(new RightEventListener(this));
	}

	/**
	 * 选中当前会话
	 */
	public void selectCurrentChat() {
		if (leftView != null)
			leftView.selectRecentSingleChat();
	}

	/**
	 * 创建会话(单聊、群聊)
	 * 
	 * @param users
	 * @param callback
	 */
	public void createChat(List<UserInfo> users, FNCallback<MinGroup> callback) {
		if (leftView != null)
			leftView.createChat(users, callback);
	}

	public void release() {
		if (leftView != null) {
			leftView.release();
			leftView = null;
		}
		if (rightView != null) {
			rightView.release();
			rightView = null;
		}
	}

	/**
	 * 刷新近聊列表
	 */
	public void refresh() {
		if (leftView != null)
			leftView.refresh();
	}

	/**
	 * 设置事件监听
	 * 
	 * @param listener
	 */
	public void setListener(CloseListener listener) {
		this.listener = listener;
	}

}
