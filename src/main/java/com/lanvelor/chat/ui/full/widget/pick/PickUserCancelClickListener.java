/*
 * Forwards a tap on the cancel button to the view's pick listener, and does nothing while no
 * listener is set.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import android.view.View;

class PickUserCancelClickListener implements View.OnClickListener {
	final PickUserView view;

	PickUserCancelClickListener(PickUserView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.pickListener != null)
			view.pickListener.onCancelClick();
	}
}
