/*
 * List adapter that binds PickUserItem rows with nick, avatar and checkbox, and returns selections
 * in the order they were made. Each bound row gets a PickUserCheckListener that flips the item's
 * selected flag, stamps selectTime and notifies adapterListener. getSelectedUsers then sorts a
 * copy of the data by those stamps.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.callback.ChatLimits;
import com.lanvelor.chat.ui.full.widget.avatar.VipAvatarView;
import com.lanvelor.chat.ui.lib.util.quickadapter.FNBaseAdapterHelper;
import com.lanvelor.chat.ui.lib.util.quickadapter.FNQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PickUserAdapter extends FNQuickAdapter<PickUserItem> {
	private Context context;
	/**
	 * Set through setAdapterListener; PickUserCheckListener reads it after each toggle, and a null
	 * value means nobody is told.
	 */
	PickUserAdapterListener adapterListener;
	/**
	 * Read in bindView: true shows each row's checkbox, false hides it.
	 */
	private boolean selectable = true;

	public PickUserAdapter(Context context) {
		super(context, R.layout.fnchat_item_pick_user, new ArrayList<PickUserItem>());
		this.context = context;
	}

	public List<UserInfo> getSelectedUsers() {
		List<PickUserItem> items = getData();
		List<UserInfo> selectedUsers = new ArrayList<UserInfo>();
		if (items != null) {
			// Sorting a copy keeps the on-screen order. The sort is ascending by selectTime, so if
			// Bob was picked at t=100 and Ann at t=200, the result lists Bob first.
			List<PickUserItem> sortedItems = new ArrayList<PickUserItem>(items);
			Collections.sort(sortedItems, new PickUserTimeComparator(this));
			for (int i = 0; i < sortedItems.size(); i++) {
				PickUserItem item = sortedItems.get(i);
				if (item.selected) {
					selectedUsers.add(item.user);
				}
			}
		}
		return selectedUsers;
	}

	public void setAdapterListener(PickUserAdapterListener listener) {
		this.adapterListener = listener;
	}

	protected void bindView(FNBaseAdapterHelper helper, PickUserItem item) {
		TextView nickTextView = (TextView) helper.getView(R.id.fnchat_item_member_nick);
		VipAvatarView avatarView = (VipAvatarView) helper.getView(R.id.fnchat_item_member_avatar);
		CheckBox checkBox = (CheckBox) helper.getView(R.id.fnchat_item_member_checkbox);
		String nick = item.user.nick;
		// A null or whitespace-only nick falls back to the user label string plus the uuid.
		if ((nick == null) || (nick.trim().length() == 0)) {
			nick = this.context.getResources().getString(R.string.fnchat_user) + item.user.uuid;
		}
		// Names over 11 characters are cut to their first 11 plus "...", so a 15-character nick
		// shows as 14 characters. A nick of exactly 11 stays whole.
		if (nick.length() > 11) {
			nick = nick.substring(0, 11) + "...";
		}
		nickTextView.setText(nick);
		// The avatar is drawn at size 27 in the round shape through ChatLimits.
		ChatLimits.bindAvatar(27,VipAvatarView.SHAPE_ROUND,item.user, avatarView);

		checkBox.setVisibility(this.selectable ? View.VISIBLE : View.GONE);
		// Existing members get a fixed badge and a disabled checkbox, and the click listener also
		// refuses to toggle them.
		if (item.existing) {
			checkBox.setBackgroundResource(R.drawable.fnchat_cb_memberlist_exist);
			checkBox.setEnabled(false);
		} else {
			if (item.selected) {
				checkBox.setBackgroundResource(R.drawable.fnchat_ic_select_checkbox_checked);
			} else {
				checkBox.setBackgroundResource(R.drawable.fnchat_ic_select_checkbox);
			}
			checkBox.setEnabled(true);
		}
		// A fresh listener on every bind ties a reused row view to the item just bound and to its
		// checkbox.
		helper.getView().setOnClickListener(new PickUserCheckListener(this, item, checkBox));
	}

	public void setItems(List<PickUserItem> items) {
		replaceAll(items);
	}

	@Override
	protected void convert(FNBaseAdapterHelper helper, PickUserItem item) {
		bindView(helper, item);
	}
}
