package com.lanvelor.chat.ui.full.widget.pick;

import android.content.Context;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.relation.RelationManager;
import com.lanvelor.chat.lib.sdk.relation.entity.RelationType;
import com.lanvelor.chat.ui.full.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserListLoader {
	Context context;
	PickUserView pickUserView;
	private final int pageSize = 50;
	private List<String> excludedUuids = new ArrayList();
	private List<String> existingUuids = new ArrayList();
	List<PickUserItem> users = new ArrayList();
	int page = 1;

	public UserListLoader(Context context, PickUserView pickUserView) {
		this.context = context;
		this.pickUserView = pickUserView;
	}

	final List<PickUserItem> filterExcluded(List<PickUserItem> ultimateUsers) {
		List filteredUsers = new ArrayList();
		filteredUsers.addAll(ultimateUsers);
		if (this.excludedUuids != null) {
			for (Object excludedIterator = this.excludedUuids.iterator(); ((Iterator) excludedIterator)
					.hasNext();) {
				String uuid = (String) ((Iterator) excludedIterator).next();
				Iterator userIterator = ultimateUsers.iterator();
				while (userIterator.hasNext()) {
					PickUserItem temp = (PickUserItem) userIterator.next();
					if (uuid.equals(temp.user.uuid)) {
						filteredUsers.remove(temp);
					}
				}
			}
		}
		if (this.existingUuids != null) {
			for (Object existingIterator = this.existingUuids.iterator(); ((Iterator) existingIterator)
					.hasNext();) {
				String uuid2 = (String) ((Iterator) existingIterator).next();
				Iterator filteredIterator = filteredUsers.iterator();
				while (filteredIterator.hasNext()) {
					PickUserItem temp = (PickUserItem) filteredIterator.next();
					if (uuid2.equals(temp.user.uuid)) {
						temp.selected = false;
						temp.existing = true;
					}
				}
			}
			return filteredUsers;
		}
		return filteredUsers;
	}

	public void loadFirstPage() {
		this.pickUserView.setEmptyText(this.context.getResources().getString(
				R.string.fnchat_fetching_followed_list));
		this.page = 1;
		((RelationManager) FNChat.get(RelationManager.class)).fetchRelationList(
				RelationType.FOLLOW, this.page)
				.setCallback(new FollowListPageCallback(this));
	}

	public void setExistingUuids(List<String> list) {
		if (list != null) {
			this.existingUuids.clear();
			this.existingUuids.addAll(list);
		}
	}

	public void loadMore() {
		final int total = this.users.size();
		((RelationManager) FNChat.get(RelationManager.class)).fetchRelationList(
				RelationType.FOLLOW, this.page).setCallback(
				new FollowListMoreCallback(this, total));
	}
}
