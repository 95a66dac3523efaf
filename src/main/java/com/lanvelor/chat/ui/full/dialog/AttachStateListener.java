/*
 * Toggles the soft keyboard with SHOW_FORCED each time the watched view, which
 * ChannelDialogManager sets to its horn input, is attached to a window. Detaching does nothing,
 * and the manager's input method manager is checked for null first.
 */
package com.lanvelor.chat.ui.full.dialog;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AttachStateListener implements View.OnAttachStateChangeListener {
	final ChannelDialogManager manager;

	AttachStateListener(ChannelDialogManager manager) {
		this.manager = manager;
	}

	@Override
	public void onViewAttachedToWindow(View view) {
		if (manager.inputMethodManager != null) {
			manager.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}

	@Override
	public void onViewDetachedFromWindow(View view) {

	}
}
