/*
 * Appends the next page of followed users to the pick list. It ends the loading state and decides
 * whether more pages remain, then wraps each user as a PickUserItem, filters out excluded ones
 * through the loader and redraws the view from the loader's shared list.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import com.lanvelor.chat.lib.sdk.FNCallbackSimple;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.util.ArrayList;
import java.util.List;

// 关注列表的下一页: 追加到列表并保持滚动位置
class FollowListMoreCallback extends FNCallbackSimple<List<UserInfo>> {
	final UserListLoader loader;
	private final int total;

	FollowListMoreCallback(UserListLoader loader, int total) {
		super();
		this.loader = loader;
		this.total = total;
	}

	@Override
	public void onSucc(List<UserInfo> users) {
		this.loader.pickUserView.loadMoreComplete();
		// Fewer users than pageSize means this was the last page: with a page size of 20, a reply
		// of 12 users stops load-more. Only a full page advances page.
		if (users == null || users.size() < this.loader.pageSize) {
			this.loader.pickUserView.setIsNeedLoadMore(false);
		} else {
			this.loader.page++;
		}
		if (users == null || users.size() == 0)
			return;

		List<PickUserItem> items = new ArrayList<PickUserItem>();
		for (UserInfo userInfo : users) {
			PickUserItem item = new PickUserItem();
			item.user = userInfo;
			items.add(item);
		}
		this.loader.users.addAll(this.loader.filterExcluded(items));
		this.loader.pickUserView.setUsers(this.loader.users);
		this.loader.pickUserView.setSelection(total);
	}

	@Override
	public void onFail(int code, String message) {
		this.loader.pickUserView.loadMoreComplete();
		FNLog.toast(this.loader.context, message);
	}
}
