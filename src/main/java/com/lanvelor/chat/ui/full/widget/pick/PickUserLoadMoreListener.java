/*
 * Passes the list's load-more trigger to the pick listener's onLoadMore. With no pick listener
 * set, the trigger is dropped.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import com.lanvelor.chat.ui.lib.widget.common.listview.LoadMoreListView;

class PickUserLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final PickUserView view;

	PickUserLoadMoreListener(PickUserView view) {
		this.view = view;
	}

	@Override
	public void onLoadMore() {
		if (view.pickListener != null)
			view.pickListener.onLoadMore();
	}
}
