/*
 * Hands each search-bar keyword straight to the view's filterUsers; unlike the other listeners
 * here, it needs no pick listener.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import com.lanvelor.chat.ui.full.widget.bar.FNChatSearchBar;

class PickUserSearchListener implements FNChatSearchBar.SearchListener {
	final PickUserView view;

	PickUserSearchListener(PickUserView view) {
		this.view = view;
	}

	@Override
	public void onSearch(String keyword) {
		view.filterUsers(keyword);
	}
}
