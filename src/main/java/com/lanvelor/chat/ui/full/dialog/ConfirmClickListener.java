/*
 * Positive-button handler that closes the CommonDialog only when its trimmed input is non-empty or
 * dismissWhenEmpty is set. It then always runs the caller's listener if there is one.
 */
package com.lanvelor.chat.ui.full.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final CommonDialog commonDialog;
	private final View.OnClickListener listener;
	private final boolean dismissWhenEmpty;

	ConfirmClickListener(CommonDialog commonDialog, boolean dismissWhenEmpty, View.OnClickListener listener) {
		this.commonDialog = commonDialog;
		this.dismissWhenEmpty = dismissWhenEmpty;
		this.listener = listener;
	}

	public void onClick(View view) {
		// An empty input only closes the dialog when requested
		if (commonDialog.getInputText().trim().length() == 0) {
			if (this.dismissWhenEmpty)
				commonDialog.dialog.dismiss();
		} else {
			commonDialog.dialog.dismiss();
		}

		if (this.listener != null)
			this.listener.onClick(view);

	}
}
