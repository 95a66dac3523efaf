/*
 * Negative-button handler for CommonDialog. It dismisses the dialog if it is showing, then runs
 * the caller's listener, which may be null, so that listener finds the dialog already closed.
 */
package com.lanvelor.chat.ui.full.dialog;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	final CommonDialog commonDialog;
	private final View.OnClickListener listener;

	NegativeClickListener(CommonDialog commonDialog, View.OnClickListener l) {
		this.commonDialog = commonDialog;
		this.listener = l;
	}

	@Override
	public void onClick(View v) {
		if (commonDialog.dialog != null && commonDialog.dialog.isShowing())
			commonDialog.dialog.dismiss();
		if (this.listener != null)
			this.listener.onClick(v);
	}
}
