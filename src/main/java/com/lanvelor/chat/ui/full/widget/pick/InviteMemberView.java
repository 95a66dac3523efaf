/*
 * Picker for inviting users, with fetching left to the caller: call setExistingUsers, then
 * loadFirstPage, so the page callback marks present members as existing and their rows cannot be
 * toggled.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import android.content.Context;

import com.lanvelor.chat.ui.full.R;

import java.util.List;

public class InviteMemberView extends PickUserView {
	UserListLoader loader;
	InviteMemberViewListener viewListener;

	public InviteMemberView(Context context) {
		super(context);
		this.loader = new UserListLoader(getContext(), this);
		initView();
	}

	private void initView() {
		setSelectButtonSrc(R.drawable.fnchat_ic_select_invite);
		setIsNeedLoadMore(false);
		setPickListener(new InviteMemberPickListener(this));
	}

	public void loadFirstPage() {
		this.loader.loadFirstPage();
	}

	public void setExistingUsers(List<String> uuids) {
		this.loader.setExistingUuids(uuids);
	}

	public void setViewListener(InviteMemberViewListener viewListener) {
		this.viewListener = viewListener;
	}
}
