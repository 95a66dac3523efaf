/*
 * Hosts the chat list screen: three tab buttons, an add-friends button and a ListView backed by
 * ChatListAdapter. Tab taps ask ChatListController to load recents, groups or friends. The
 * controller answers through setData, which marks the matching tab as selected and replaces the
 * adapter's items. Row selection goes out through ChatListEventRouter, and other row actions go
 * through the public viewListener that the host sets with setViewListener.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.FNEntity;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.R;

import java.util.List;

/**
 * 会话列表(最近会话、群组、好友)
 */
public class ChatListView extends FrameLayout implements View.OnClickListener {
    /**
     * Created last in the constructor, after the tab views and the adapter, because setData needs
     * both.
     */
    ChatListController presenter;
    ChatListViewListener viewListener;

    private ChatListAdapter adapter;
    private View recentTab;
    private View groupTab;
    private View friendTab;

    public ChatListView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.fnchat_view_chatlist, this);
        recentTab = findViewById(R.id.fnchat_chatlist_btn_recent);
        groupTab = findViewById(R.id.fnchat_chatlist_btn_group);
        friendTab = findViewById(R.id.fnchat_chatlist_btn_contacts);
        recentTab.setOnClickListener(this);
        groupTab.setOnClickListener(this);
        friendTab.setOnClickListener(this);
        findViewById(R.id.fnchat_chatlist_add_friends).setOnClickListener(new ChatListRefreshClickListener(this));

        adapter = new ChatListAdapter(context, this);
        adapter.actionListener = new ChatListEventRouter(this);
        ((ListView) findViewById(R.id.fnchat_chatlist_listview)).setAdapter(adapter);

        presenter = new ChatListController(context, this);
    }

    /**
     * 设置事件监听
     *
     * @param listener the listener
     */
    public void setViewListener(ChatListViewListener listener) {
        viewListener = listener;
    }

    /**
     * 加载最近会话
     */
    public void loadRecentList() {
        presenter.loadRecents();
    }

    /**
     * 选中当前会话并打开它
     */
    public void setCurrentRecentSelectionInSingleChat() {
        // The current recent is read before reloading, so the conversation reported as selected is
        // the one that was current before the reload.
        Recent current = FNChat.get(RecentManager.class).getCurrentRecent();
        presenter.loadRecents();
        // Nothing is opened when no conversation is current or no listener is set.
        if (current != null && viewListener != null) {
            viewListener.onRecentSelected(current);
        }
    }

    /**
     * 停止监听
     */
    public void stopPresenter() {
        // Call this when the view goes away, so the controller drops the listeners it registered.
        presenter.unregisterListeners();
    }

    void setData(List<FNEntity> data, ListType listType) {
        // Exactly one of the three tabs is marked for Recent, Group or Friend.
        recentTab.setSelected(listType == ListType.Recent);
        groupTab.setSelected(listType == ListType.Group);
        friendTab.setSelected(listType == ListType.Friend);
        // replaceAll swaps the whole item list, so the rows from the previous tab disappear.
        adapter.replaceAll(data);
    }

    void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Tabs are matched by identity. A tab is marked as selected only when the controller calls
        // setData back.
        if (v == recentTab) {
            presenter.loadRecents();
        } else if (v == groupTab) {
            presenter.loadGroups();
        } else if (v == friendTab) {
            presenter.loadFriends();
        }
    }
}
