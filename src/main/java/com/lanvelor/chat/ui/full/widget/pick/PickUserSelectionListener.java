/*
 * Whenever the adapter reports a selection change, reads the selected users afresh and passes them
 * to the pick listener, if there is one.
 */
package com.lanvelor.chat.ui.full.widget.pick;

class PickUserSelectionListener implements PickUserAdapterListener {
	final PickUserView view;

	PickUserSelectionListener(PickUserView view) {
		this.view = view;
	}

	@Override
	public void onSelectionChanged() {
		if (view.pickListener != null)
			view.pickListener.onSelectionChanged(view.adapter.getSelectedUsers());
	}
}
