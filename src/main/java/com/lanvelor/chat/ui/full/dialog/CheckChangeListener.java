/*
 * Saves the warn dialog's checkbox state under KEY_NO_MENTION_USE_HORN on every change.
 * ChannelDialogManager.canUseHorn reads this preference to decide whether to skip the confirmation
 * prompt.
 */
package com.lanvelor.chat.ui.full.dialog;

import android.widget.CompoundButton;

import com.lanvelor.chat.lib.sdk.system.SystemManager;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ChannelDialogManager manager;

	CheckChangeListener(ChannelDialogManager manager) {
		this.manager = manager;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		SystemManager.savePref("KEY_NO_MENTION_USE_HORN", isChecked);
	}
	
}
