/*
 * Delayed task that hides the trumpet layout and clears the bangpai flag for the message it was
 * created with.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import android.view.View;

import com.lanvelor.chat.lib.sdk.msg.entity.Msg;

class TrumpetDismissTask implements Runnable {

    final EntranceManager panel;


	private final Msg msg;

	TrumpetDismissTask(EntranceManager panel, Msg msg) {
        this.panel = panel;
		this.msg = msg;
	}

	@Override
	public void run() {
		// A newer message replaces trumpetMsgId, so a stale task finds no match and leaves the
		// current display alone.
		if (panel.trumpetMsgId.equals(msg.msgId)) {
			panel.entranceView.setLayoutTrumpetVisibility(View.INVISIBLE);
			panel.bangpaiShowing = false;
		}
	}
}
