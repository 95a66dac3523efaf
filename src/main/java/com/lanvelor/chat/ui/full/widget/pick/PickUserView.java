/*
 * Base picker layout: inflates the pick-user view, puts a PickUserAdapter in a load-more list, and
 * attaches helper listeners for selection, load-more, search, select and cancel, each given this
 * view. Subclasses supply pickListener through setPickListener. allUsers holds the last list
 * passed to setUsers and is the source for keyword filtering. The empty text serves as the list's
 * empty view, and release detaches the listeners and clears the rows.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.full.widget.bar.FNChatSearchBar;
import com.lanvelor.chat.ui.lib.widget.common.listview.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class PickUserView extends RelativeLayout {
	PickUserAdapter adapter;
	private LoadMoreListView listView;
	private FNChatSearchBar searchBar;
	private TextView emptyText;
	private ImageView emptyIcon;
	private ImageView selectButton;
	private View bottomLayout;
	private View findFriendsLayout;
	private ImageView cancelButton;
	private View shader;
	PickUserListener pickListener;
	/**
	 * Last list given to setUsers; until then it is null, and filterUsers does nothing.
	 */
	private List<PickUserItem> allUsers;

	public PickUserView(Context context) {
		super(context);
		initView();
	}

	public PickUserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		// Inflating with this as the parent adds the layout's views as children here, so every
		// findViewById below depends on it coming first.
		LayoutInflater.from(getContext()).inflate(R.layout.fnchat_view_pick_user, this);
		this.listView = ((LoadMoreListView) findViewById(R.id.fnchat_pick_listview));
		this.searchBar = ((FNChatSearchBar) findViewById(R.id.fnchat_pick_layout_top));
		this.emptyText = ((TextView) findViewById(R.id.fnchat_pick_tv_fetching));
		this.emptyIcon = ((ImageView) findViewById(R.id.fnchat_pick_iv_empty));
		this.selectButton = ((ImageView) findViewById(R.id.fnchat_pick_btn_select));
		this.bottomLayout = findViewById(R.id.fnchat_pick_layout_bottom);
		this.findFriendsLayout = findViewById(R.id.fnchat_pick_layout_find_friends);
		this.cancelButton = ((ImageView) findViewById(R.id.fnchat_pick_btn_cancel));
		this.shader = findViewById(R.id.fnchat_pick_shader);
		this.adapter = new PickUserAdapter(getContext());
		this.adapter.setAdapterListener(new PickUserSelectionListener(this));
		this.listView.setOnLoadMoreListener(new PickUserLoadMoreListener(this));
		this.listView.setAdapter(adapter);
		this.emptyText.setText(getContext().getResources().getString(R.string.fnchat_fetching_followed_list));
		// With emptyText as the list's empty view, later setEmptyText calls change what the empty
		// state says.
		this.listView.setEmptyView(this.emptyText);
		this.searchBar.setListener(new PickUserSearchListener(this));
		this.selectButton.setOnClickListener(new PickUserSelectClickListener(this));
		this.cancelButton.setOnClickListener(new PickUserCancelClickListener(this));
	}

	/**
	 * Matches on nick as a case-sensitive substring after trimming; a null or blank keyword
	 * restores the full list. With nicks Ann, Bob and Annie, " Ann " trims to "Ann" and keeps Ann
	 * and Annie.
	 */
	void filterUsers(String keyword) {
		if (this.allUsers != null) {
			List<PickUserItem> items = new ArrayList<PickUserItem>();
			if ((keyword == null) || (keyword.trim().length() <= 0)) {
				items.addAll(this.allUsers);
			} else {
				String k = keyword.trim();
				for (PickUserItem item : this.allUsers) {
					// Users with a null nick never match a non-blank keyword.
					if ((item.user.nick != null) && (item.user.nick.contains(k))) {
						items.add(item);
					}
				}
			}
			// Only the adapter's rows change; allUsers stays intact, so clearing the search brings
			// everything back.
			this.adapter.setItems(items);
			if (items.size() == 0) {
				StatHelper.recordIfNotEmpty("", "");

				// The empty icon shows only when filtering leaves nothing, and the empty view's
				// text is replaced too.
				setEmptyVisible(true);
				setEmptyText("");
			} else {
				setEmptyVisible(false);
			}
		}
	}

	protected void setPickListener(PickUserListener listener) {
		this.pickListener = listener;
	}

	public void setSelectButtonBackground(int resId) {
		this.selectButton.setBackgroundResource(resId);
	}

	public void setSelectButtonSrc(int resId) {
		this.selectButton.setImageResource(resId);
	}

	public void setEmptyText(String text) {
		this.emptyText.setText(text);
	}

	/**
	 * Toggles only the icon; the empty text belongs to the list's empty view.
	 */
	public void setEmptyVisible(boolean visible) {
		this.emptyIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setIsNeedLoadMore(boolean isNeed) {
		this.listView.setIsNeedLoadMore(isNeed);
	}

	/**
	 * True hides the list and shows the find-friends layout; false does the reverse.
	 */
	public void setNoFollowVisible(boolean visible) {
		this.listView.setVisibility(visible ? View.GONE : View.VISIBLE);
		this.findFriendsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener listener) {
		this.listView.setOnLoadMoreListener(listener);
	}

	public void setSelection(int position) {
		this.listView.setSelection(position);
	}

	/**
	 * Keeps the caller's list object itself as allUsers, so later filtering reads that same list.
	 */
	public void setUsers(List<PickUserItem> users) {
		this.allUsers = users;
		this.adapter.setItems(this.allUsers);
	}

	public void reset() {
	}

	/**
	 * Listeners are dropped before the rows are cleared, so nothing is told about later clicks or
	 * selection changes.
	 */
	public void release() {
		this.pickListener = null;
		this.adapter.setAdapterListener(null);
		this.adapter.clear();
	}

	public void loadMoreComplete() {
		this.listView.loadMoreComplete();

	}
}
