/*
 * Handles one page of the follow-list fetch for UserListLoader and shows it in the picker view. An
 * empty reply shows the no-follow layout and stops paging. A full page advances the loader's page
 * counter, while a short one stops paging. Users are wrapped as unselected, non-existing items,
 * then passed through the loader's exclusion filter, added to loader.users and handed to the view.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import com.lanvelor.chat.lib.sdk.FNCallbackSimple;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.ui.full.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class FollowListPageCallback extends FNCallbackSimple<List<UserInfo>> {
	final UserListLoader loader;

	FollowListPageCallback(UserListLoader loader) {
		super();
		this.loader = loader;
	}

	public void handleUsers(List<UserInfo> users) {
		// Load-more state is ended first, whatever the reply holds.
		this.loader.pickUserView.loadMoreComplete();
		// A null list and an empty list are handled the same way.
		if ((users == null) || (users.size() == 0)) {
			this.loader.pickUserView.setEmptyText("");
			this.loader.pickUserView.setNoFollowVisible(true);
			this.loader.pickUserView.setIsNeedLoadMore(false);
		} else {
			this.loader.pickUserView.setNoFollowVisible(false);
			// With pageSize 50, a reply of 50 users moves page from 1 to 2 for the next loadMore.
			// A reply of 30 is taken as the last page: load-more is switched off and page stays at
			// 1.
			if (users.size() < this.loader.pageSize) {
				this.loader.pickUserView.setIsNeedLoadMore(false);
			} else {
				this.loader.page++;
			}
			List<PickUserItem> items = new ArrayList<PickUserItem>();
			Iterator<UserInfo> it = users.iterator();
			while (it.hasNext()) {
				UserInfo userInfo = it.next();
				PickUserItem item = new PickUserItem();
				item.user = userInfo;
				item.selected = false;
				item.existing = false;
				items.add(item);
			}
			// filterExcluded can drop items and mark others existing, so the size checked below
			// can be smaller than the reply.
			items = this.loader.filterExcluded(items);
			this.loader.users.addAll(items);
			if (items.size() > 0) {
				// setUsers replaces the view's items with this page's items only, while
				// loader.users keeps every page.
				this.loader.pickUserView.setUsers(items);
			} else {
				// Everything on the page was excluded, so the list stays as it was and the
				// no-follow string becomes the empty text.
				this.loader.pickUserView.setEmptyText(this.loader.context
						.getResources().getString(R.string.fnchat_no_follow));
			}
		}
	}

	public void onFail(int code, String message) {
		// Failure also ends the load-more state, then shows the failure message as the empty text.
		this.loader.pickUserView.loadMoreComplete();
		this.loader.pickUserView.setEmptyText("" + message);
	}

	public void onSucc(List<UserInfo> data) {
		handleUsers(data);
	}
}
