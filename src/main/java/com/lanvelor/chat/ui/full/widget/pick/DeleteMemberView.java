/*
 * Picker for removing members: shows the delete icon on the select button, turns off paging, and
 * routes picker events through DeleteMemberPickListener.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import android.content.Context;

import com.lanvelor.chat.ui.full.R;

public class DeleteMemberView extends PickUserView {
	/**
	 * Set through setViewListener and read by DeleteMemberPickListener on each cancel or select.
	 */
	DeleteMemberViewListener listener;

	public DeleteMemberView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		setSelectButtonSrc(R.drawable.fnchat_ic_select_delete);
		setIsNeedLoadMore(false);
		setPickListener(new DeleteMemberPickListener(this));
	}

	public void setViewListener(DeleteMemberViewListener viewListener) {
		this.listener = viewListener;
	}
}
