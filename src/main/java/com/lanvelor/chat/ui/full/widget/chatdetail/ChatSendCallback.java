/*
 * Reports the result of sending a message back to the ChatDetail screen, showing the returned
 * description as a toast when the send fails.
 */
package com.lanvelor.chat.ui.full.widget.chatdetail;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgStatus;
import com.lanvelor.chat.ui.lib.util.FNLog;

/**
 * 发送结果: 失败时提示原因
 */
class ChatSendCallback implements FNCallback<MsgStatus> {
	final ChatDetail owner;

	ChatSendCallback(ChatDetail owner) {
		this.owner = owner;
	}

	@Override
	public void callback(int code, String desc, MsgStatus status) {
		// Only code 1 counts as success and stays silent; every other code, including 0 or a
		// negative one, toasts desc.
		if (code != 1)
			FNLog.toast(owner.getContext(), desc);
	}
}
