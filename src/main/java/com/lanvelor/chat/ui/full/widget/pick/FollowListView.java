/*
 * Picker for choosing among followed users: shows the create icon, wires FollowListPickListener,
 * and starts fetching the first page during construction.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import android.content.Context;

import com.lanvelor.chat.ui.full.R;

public class FollowListView extends PickUserView {
	FollowListViewListener viewListener;
	/**
	 * Field initializers run right after super(), so loader already exists when initView calls
	 * loadFirstPage.
	 */
	UserListLoader loader = new UserListLoader(getContext(), this);

	public FollowListView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		setSelectButtonSrc(R.drawable.fnchat_ic_select_create);
		setPickListener(new FollowListPickListener(this));
		this.loader.loadFirstPage();
	}

	public void setViewListener(FollowListViewListener viewListener) {
		this.viewListener = viewListener;
	}
}
