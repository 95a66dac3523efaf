/*
 * Delayed task that ends the trumpet display for its message: it hides the layout, dismisses the
 * popup and resets trumpetShowing.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import android.view.View;

import com.lanvelor.chat.lib.sdk.msg.entity.Msg;

class TrumpetHideTask implements Runnable{

    final EntranceManager panel;

	private final Msg msg;

	TrumpetHideTask(EntranceManager panel, Msg msg){
        this.panel = panel;
		this.msg = msg;
	}

	@Override
	public void run() {
		// Nothing is hidden while trumpets are still queued or another message has become current,
		// because a queued or newer trumpet takes over the layout.
		if(panel.trumpetQueue.size() == 0 && msg.msgId.equals(panel.trumpetMsgId)){
    		panel.entranceView.setLayoutTrumpetVisibility(View.INVISIBLE);
            panel.dismissPopup();
			panel.trumpetShowing = false;
		}
	}
}
