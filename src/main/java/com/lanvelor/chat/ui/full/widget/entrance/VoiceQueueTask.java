/*
 * Runnable that shows the oldest queued trumpet message, taken from the head of the panel's
 * trumpet queue, and does nothing when the queue is empty.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import com.lanvelor.chat.lib.sdk.msg.entity.Msg;

class VoiceQueueTask implements Runnable {

    final EntranceManager panel;

	VoiceQueueTask(EntranceManager panel) {
        this.panel = panel;
    }

	@Override
	public void run() {
		if (panel.trumpetQueue.size() > 0) {
			Msg msg = panel.trumpetQueue.get(0);
			panel.trumpetQueue.remove(0);
			panel.showTrumpet(msg);
		}
	}

}
