/*
 * Fetches the FOLLOW relation list page by page through RelationManager and keeps the gathered
 * items for the picker view. loadFirstPage resets page to 1. The page callback advances page only
 * when a full page of pageSize arrives, so loadMore asks for the next one. filterExcluded drops
 * users whose uuid is in excludedUuids and marks those in existingUuids as existing and
 * unselected.
 */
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
	/**
	 * The page callback compares each reply with this size; a shorter reply counts as the last
	 * page.
	 */
	final int pageSize = 50;
	private List<String> excludedUuids = new ArrayList<String>();
	private List<String> existingUuids = new ArrayList<String>();
	/**
	 * Gathers filtered items across pages; loadMore hands its size to the more-page callback.
	 */
	List<PickUserItem> users = new ArrayList<PickUserItem>();
	/**
	 * Page number sent with the next request, starting at 1.
	 */
	int page = 1;

	public UserListLoader(Context context, PickUserView pickUserView) {
		this.context = context;
		this.pickUserView = pickUserView;
	}

	/**
	 * Builds a separate result list, so the input list keeps its members, but items marked
	 * existing are the same objects the caller holds. Removing from the copy while iterating the
	 * original avoids changing a list during its own iteration.
	 */
	final List<PickUserItem> filterExcluded(List<PickUserItem> items) {
		List<PickUserItem> filteredUsers = new ArrayList<PickUserItem>();
		filteredUsers.addAll(items);
		if (this.excludedUuids != null) {
			for (Iterator<String> excludedIterator = this.excludedUuids.iterator(); excludedIterator
					.hasNext();) {
				String uuid = excludedIterator.next();
				Iterator<PickUserItem> userIterator = items.iterator();
				while (userIterator.hasNext()) {
					PickUserItem item = userIterator.next();
					if (uuid.equals(item.user.uuid)) {
						filteredUsers.remove(item);
					}
				}
			}
		}
		if (this.existingUuids != null) {
			for (Iterator<String> existingIterator = this.existingUuids.iterator(); existingIterator
					.hasNext();) {
				String uuid = existingIterator.next();
				Iterator<PickUserItem> filteredIterator = filteredUsers.iterator();
				while (filteredIterator.hasNext()) {
					PickUserItem item = filteredIterator.next();
					// Existing users stay in the list but are forced unselected, matching the
					// disabled checkbox the adapter draws for them.
					if (uuid.equals(item.user.uuid)) {
						item.selected = false;
						item.existing = true;
					}
				}
			}
			return filteredUsers;
		}
		return filteredUsers;
	}

	public void loadFirstPage() {
		// The fetching message is put back before the request, since a failed fetch leaves its
		// message as the empty text.
		this.pickUserView.setEmptyText(this.context.getResources().getString(
				R.string.fnchat_fetching_followed_list));
		this.page = 1;
		FNChat.get(RelationManager.class).fetchRelationList(
				RelationType.FOLLOW, this.page)
				.setCallback(new FollowListPageCallback(this));
	}

	public void setExistingUuids(List<String> list) {
		// A null list keeps the previous uuids; otherwise the contents are replaced, not merged.
		if (list != null) {
			this.existingUuids.clear();
			this.existingUuids.addAll(list);
		}
	}

	public void loadMore() {
		// Count of items gathered so far, taken before the request and handed to the callback.
		final int total = this.users.size();
		FNChat.get(RelationManager.class).fetchRelationList(
				RelationType.FOLLOW, this.page).setCallback(
				new FollowListMoreCallback(this, total));
	}
}
