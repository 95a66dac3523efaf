/*
 * Passes clicks on the frame's close button to the frame's CloseListener, and does nothing while
 * none is set.
 */
package com.lanvelor.chat.ui.full.frame.split;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final ChatUIView view;

	CloseClickListener(ChatUIView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.listener != null)
			view.listener.onClose();
	}

}
