/*
 * Follows a voice recording on the entrance view through its stages and records a statistics event
 * at start, stop and result for the SHIJIE, BANGPAI and DUIWU_TEMP channels. The result event also
 * carries the recorder's result string. A send is reported to ChatLimits.recordWorldSend with the
 * view's channel type.
 */
package com.lanvelor.chat.ui.full.widget.entrance.view;

import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.ui.full.callback.ChatLimits;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.full.widget.chat.recoder.RecorderListener;

class EntranceRecorderCallback implements RecorderListener {
	final ChatUIEntranceView entranceView;

	EntranceRecorderCallback(ChatUIEntranceView view) {
		super();
		entranceView = view;
	}

	@Override
	public void onRecordStart() {

		// The channel type is read again on every callback, so each stage is recorded under the
		// channel current at that stage.
		if (entranceView.channelType == ChannelType.SHIJIE) {
			StatHelper.recordIfNotEmpty("", "");

		} else if (entranceView.channelType == ChannelType.BANGPAI) {
			StatHelper.recordIfNotEmpty("", "");

		} else if (entranceView.channelType == ChannelType.DUIWU_TEMP) {
			StatHelper.recordIfNotEmpty("", "");

		}
	}

	@Override
	public void onRecordResult(String result) {
		if (entranceView.channelType == ChannelType.SHIJIE) {
			// The recorder's result string goes in as the third argument, so the result event
			// carries it.
			StatHelper.record("", "", result);

		} else if (entranceView.channelType == ChannelType.BANGPAI) {
			StatHelper.record("", "", result);

		} else if (entranceView.channelType == ChannelType.DUIWU_TEMP) {
			StatHelper.record("", "", result);

		}
	}

	@Override
	public void onRecordCancel() {
	}

	@Override
	public void onRecordSend() {
		// No channel filter here: the channel type from getChannelType() is passed on for every
		// channel, not only the three branched on elsewhere.
		ChatLimits.recordWorldSend(entranceView.getChannelType());
	}

	@Override
	public void onRecordStop() {
		if (entranceView.channelType == ChannelType.SHIJIE) {
			StatHelper.recordIfNotEmpty("", "");

		} else if (entranceView.channelType == ChannelType.BANGPAI) {
			StatHelper.recordIfNotEmpty("", "");

		} else if (entranceView.channelType == ChannelType.DUIWU_TEMP) {
			StatHelper.recordIfNotEmpty("", "");

		}
	}
}
