/*
 * Close-button handler for CommonDialog. It only dismisses the dialog and calls no caller
 * listener.
 */
package com.lanvelor.chat.ui.full.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final CommonDialog commonDialog;

	DismissClickListener(CommonDialog commonDialog) {
		this.commonDialog = commonDialog;
	}

	@Override
	public void onClick(View v) {
		if (commonDialog.dialog != null)
			commonDialog.dialog.dismiss();
	}
}
