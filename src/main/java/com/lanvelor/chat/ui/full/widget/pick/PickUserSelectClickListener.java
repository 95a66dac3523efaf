/*
 * On the confirm tap, hands the adapter's currently selected users to the pick listener's
 * onSelectClick, if a listener is set.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import android.view.View;

class PickUserSelectClickListener implements View.OnClickListener {
	final PickUserView view;

	PickUserSelectClickListener(PickUserView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.pickListener != null)
			view.pickListener.onSelectClick(view.adapter.getSelectedUsers());
	}
}
