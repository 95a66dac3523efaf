/*
 * Turns send-limit rejections from the entrance view into statistics events, split by the view's
 * channel type. Each callback reads entranceView.channelType when it runs, so the event follows
 * whichever channel the view holds at that moment.
 */
package com.lanvelor.chat.ui.full.widget.entrance.view;

import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.ui.full.callback.SendLimitCallback;
import com.lanvelor.chat.ui.full.stat.StatHelper;

class EntranceChannelListener implements SendLimitCallback {
	final ChatUIEntranceView entranceView;

	EntranceChannelListener(ChatUIEntranceView view) {
		super();
		entranceView = view;
	}

	@Override
	public void onLevelTooLow() {
		// Level-too-low rejections record only for ChannelType.SHIJIE; other types record nothing.
		if (entranceView.channelType == ChannelType.SHIJIE) {
				StatHelper.recordIfNotEmpty("", "");
		}
	}

	@Override
	public void onNotJoined() {
		// Not-joined rejections record for SHIJIE, BANGPAI and DUIWU_TEMP; any other channel type
		// falls through silently.
		if (entranceView.channelType == ChannelType.SHIJIE) {
			StatHelper.recordIfNotEmpty("", "");
		} else if (entranceView.channelType == ChannelType.BANGPAI) {
			StatHelper.recordIfNotEmpty("", "");
		} else if (entranceView.channelType == ChannelType.DUIWU_TEMP) {
			StatHelper.recordIfNotEmpty("", "");

		}
	}

	@Override
	public void onTooFrequent() {
		// Too-frequent rejections record only for SHIJIE.
		if (entranceView.channelType == ChannelType.SHIJIE) {
			StatHelper.recordIfNotEmpty("", "");
		}
	}
}
