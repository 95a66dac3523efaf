/*
 * Runnable that shows the oldest queued bangpai message, taken from the head of the panel's
 * bangpai queue, and does nothing when the queue is empty.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import com.lanvelor.chat.lib.sdk.msg.entity.Msg;

class PendingMsgTask implements Runnable {

    final EntranceManager panel;

	PendingMsgTask(EntranceManager panel) {
        this.panel = panel;
    }

    @Override
	public void run() {
		if (panel.bangpaiQueue.size() > 0) {
			Msg msg = panel.bangpaiQueue.get(0);
			panel.bangpaiQueue.remove(0);
			panel.showBangpaiTrumpet(msg);
		}
	}

}
