/*
 * Presenter between ChatListView and the SDK managers, which holds the tab currently shown in
 * listType. Each load method sets listType first, so refresh() and the change listener reload that
 * same tab. Recents are read synchronously and pushed to the view at once. Groups and friends are
 * fetched through callback classes that later call view.setData. Friends are fetched page by page,
 * with pages collected in friends. The constructor registers two listeners, and
 * unregisterListeners must be called to detach them.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import android.content.Context;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.FNEntity;
import com.lanvelor.chat.lib.sdk.group.GroupManager;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.SingleType;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.lib.sdk.relation.RelationManager;
import com.lanvelor.chat.lib.sdk.relation.entity.RelationListConfig;
import com.lanvelor.chat.lib.sdk.relation.entity.RelationType;
import com.lanvelor.chat.ui.full.callback.PendingMessages;
import com.lanvelor.chat.ui.full.callback.PendingMessagesListener;
import com.lanvelor.chat.ui.full.dialog.CommonDialog;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeListener;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeNotifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The type Chat list presenter.
 */
public class ChatListController {
    /**
     * Used by the callbacks and dialogs for toasts and the delete dialog.
     */
    Context context;
    /**
     * Target of every setData call. The change listener also checks whether it is shown.
     */
    ChatListView view;

    /**
     * Null until the first load call, so refresh() does nothing before then.
     */
    ListType listType;

    /**
     * Collects friend pages across callbacks. It is cleared only by loadFriends, so next-page
     * loads append to it.
     */
    List<UserInfo> friends = new ArrayList<UserInfo>();
    /**
     * One-based page index. loadFriends resets it to 1 and loadNextFriends increments it before
     * each request.
     */
    private int page = 1;

    /**
     * Notified when pending messages change, and then redraws the view's adapter.
     */
    PendingMessagesListener refreshListener = new ChatListRefreshListener(this);

    /**
     * Holds a back reference, so this controller stays reachable from ChangeNotifier until
     * unregisterListeners runs.
     */
    private ChangeListener changeListener = new ChatChangeListener(this);

    /**
     * Instantiates a new Chat list presenter.
     *
     * @param c the c
     * @param v the v
     */
    public ChatListController(Context c, ChatListView v) {
        context = c;
        view = v;

        // Registration happens during construction, before any list type is chosen. The change
        // listener still acts only once listType is set.
        registerListeners();
    }

    private void registerListeners() {
        ChangeNotifier.getInstance().addListener(changeListener);
        PendingMessages.setListener(refreshListener);
    }

    /**
     * Builds the pinned single-chat helpdesk entry that heads the recent list. A new instance is
     * made on every load, and it is marked top and not notifying.
     */
    private Recent createSystemRecent() {
        Recent recent = new Recent();
        recent.toId = "chatlistcontroller_system_to_id";
        recent.chatType = ChatType.SINGLE;
        recent.toName = "";
        recent.subType = SingleType.HELPDESK.getValue();
        recent.isTop = true;
        recent.isNotify = false;

        return recent;
    }

    /**
     * Refresh.
     */
    public void refresh() {
        if (listType == ListType.Recent) {
            loadRecents();
        } else if (listType == ListType.Group) {
            loadGroups();
        } else if (listType == ListType.Friend) {
            loadFriends();
        }
    }

    /**
     * Select recent.
     *
     * @param recent the recent
     */
    public void selectRecent(Recent recent) {
        FNChat.get(RecentManager.class).setCurrentRecent(recent);
        FNChat.get(RecentManager.class).clearUnreadCount(recent);
    }

    /**
     * Load recents.
     */
    public void loadRecents() {
        // Set before loading so that change events and refresh() target the recent tab.
        listType = ListType.Recent;

        List<Recent> recents = FNChat.get(RecentManager.class).getRecents();
        // A null result becomes an empty list, so the pinned entry is still shown.
        if (recents == null) {
            recents = new ArrayList<Recent>();
        }

        // Channel sessions are removed in place through the iterator, which avoids a
        // ConcurrentModificationException during the loop.
        Iterator<Recent> iterator = recents.iterator();
        while (iterator.hasNext()) {
            Recent recent = iterator.next();
            if (recent.chatType == ChatType.CHANNEL) {
                iterator.remove();
            }
        }
        Recent recent = createSystemRecent();

        // Inserted at index 0 so the cut below always keeps it.
        recents.add(0, recent);

        // The list is capped at 20. For example, 25 non-channel recents plus the pinned entry make
        // 26, and only the pinned entry and the first 19 recents are shown.
        if (recents.size() > 20) {
            recents = recents.subList(0, 20);
        }

        // The entries are copied into a List<FNEntity> because List<Recent> is not assignable to
        // it, even though each Recent is.
        List<FNEntity> data = new ArrayList<FNEntity>();
        for (int i = 0; i < recents.size(); i++) {
            data.add(recents.get(i));
        }

        view.setData(data, ListType.Recent);
    }

    /**
     * 确认删除
     *
     * @param recent the recent
     */
    public void confirmDeleteRecent(Recent recent) {
        // Helpdesk single chats, including the pinned entry, return without a dialog, so they
        // cannot be deleted from here.
        if (recent.chatType == ChatType.SINGLE && recent.subType == SingleType.HELPDESK.getValue()) {
            return;
        }

        StatHelper.recordIfNotEmpty("", "");
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle("确定要删除会话？");
        dialog.setNegativeListener(null);
        // The recent is deleted only when the positive button is clicked.
        dialog.setPositiveListener(new RecentDeleteClickListener(this, recent));
        dialog.show();
    }

    /**
     * Load groups.
     */
    public void loadGroups() {
        listType = ListType.Group;

        // The result arrives asynchronously, and GroupListCallback sends it to the view.
        FNChat.get(GroupManager.class).fetchGroupList().setCallback(new GroupListCallback(this));
    }

    /**
     * Load friends.
     */
    public void loadFriends() {
        listType = ListType.Friend;

        // Both are reset so that FriendFirstPageCallback starts from an empty collection at page
        // 1.
        friends.clear();
        page = 1;

        RelationListConfig config = new RelationListConfig();
        config.isFollowedEach = true;
        FNChat.get(RelationManager.class).fetchRelationListWithConfig(RelationType.FOLLOW, page, config)
                .setCallback(new FriendFirstPageCallback(this));
    }

    /**
     * Load next friends.
     */
    public void loadNextFriends() {
        listType = ListType.Friend;

        RelationListConfig config = new RelationListConfig();
        config.isFollowedEach = true;
        // ++page requests the next page, so after page 1 the request asks for page 2.
        FNChat.get(RelationManager.class).fetchRelationListWithConfig(RelationType.FOLLOW, ++page, config)
                .setCallback(new FriendNextPageCallback(this));
    }

    /**
     * Unregister listeners.
     */
    public void unregisterListeners() {
        // Detaches both listeners that the constructor attached. The pending-message slot is set
        // to null.
        ChangeNotifier.getInstance().removeListener(changeListener);
        PendingMessages.setListener(null);
    }
}
