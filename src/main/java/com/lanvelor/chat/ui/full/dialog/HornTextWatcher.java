/*
 * Caps horn-message input at 30 characters: after each edit, any text past the 30th is cut off and
 * a toast says so.
 */
package com.lanvelor.chat.ui.full.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.lanvelor.chat.ui.lib.util.FNLog;

/**
 * 喇叭输入不超过 30 字
 */
class HornTextWatcher implements TextWatcher {
	private static final int MAX_LENGTH = 30;
	private final Context context;

	HornTextWatcher(ChannelDialogManager manager, Context context) {
		this.context = context;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > MAX_LENGTH) {
			// A paste making 34 characters deletes positions 30 to 34; that delete calls this
			// watcher again at length 30, which does nothing.
			s.delete(MAX_LENGTH, s.length());
			FNLog.toastCover(context, "喇叭消息不得超过30字符");
		}
	}
}
