/*
 * Row click handler that toggles one item. Items marked existing are skipped entirely. Otherwise
 * the flag flips, selectTime takes the current clock, the checkbox background is swapped to match,
 * and the adapter listener is told.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import android.view.View;
import android.widget.CheckBox;

import com.lanvelor.chat.ui.full.R;

class PickUserCheckListener implements View.OnClickListener {
	final PickUserAdapter adapter;
	private final PickUserItem pickUser;
	private final CheckBox checkBox;

	PickUserCheckListener(PickUserAdapter adapter, PickUserItem pickUser,
			CheckBox checkBox) {
		this.adapter = adapter;
		this.pickUser = pickUser;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		if (!this.pickUser.existing) {
			this.pickUser.selected = (!this.pickUser.selected);
			// Deselecting stamps the time too, so a user picked again later moves to the end of
			// getSelectedUsers' order.
			this.pickUser.selectTime = System.currentTimeMillis();
			if (this.pickUser.selected) {
				checkBox.setBackgroundResource(R.drawable.fnchat_ic_select_checkbox_checked);
			} else {
				checkBox.setBackgroundResource(R.drawable.fnchat_ic_select_checkbox);
			}
			if (adapter.adapterListener != null) {
				adapter.adapterListener.onSelectionChanged();
			}
		}
	}
}
