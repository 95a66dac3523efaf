/*
 * Passes the manager's current source to StatHelper.recordIfNotEmpty each time the user card
 * dialog it is attached to is dismissed, by any route.
 */
package com.lanvelor.chat.ui.full.dialog;

import android.content.DialogInterface;

import com.lanvelor.chat.ui.full.stat.StatHelper;

class DialogDismissListener implements DialogInterface.OnDismissListener {
	final ChannelDialogManager manager;

	DialogDismissListener(ChannelDialogManager manager) {
		this.manager = manager;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		StatHelper.recordIfNotEmpty(manager.source, "");
	}
}
